/*
 * Robolectric tests of the name card screen, NameMeaningActivity: its letter and quote columns,
 * the refresh, size, font, colour and background tools, and its back button. Helpers build the
 * card from a name extra and read a TextView's text. Expected quotes are read straight from
 * assets/quotes.txt, so the tests follow the shipped data. pickColour and find drive the colour
 * dialog by walking its view tree to the wheel and touching it.
 */
package com.pelvedor.definename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The name card and its tools. */
@RunWith(RobolectricTestRunner.class)
public class NameCardTest {

    static NameMeaningActivity card(String name) {
        // The name travels in the "Name" extra, which the card reads while it is being set up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameMeaningActivity.class).putExtra("Name", name);
        return Robolectric.buildActivity(NameMeaningActivity.class, intent).setup().get();
    }

    static String text(NameMeaningActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The shipped quotes of one letter, read from the data file. */
    static List<String> quotes(String letter) throws IOException {
        List<String> quotes = new ArrayList<>();
        // Each line holds a letter, a tab and a quote; substring(2) drops exactly one character
        // and the tab, so this helper only handles one-character letters.
        BufferedReader reader = new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("quotes.txt")));
        for (String line; (line = reader.readLine()) != null; )
            if (line.startsWith(letter + "\t"))
                quotes.add(line.substring(2));
        return quotes;
    }

    @Test
    public void cardHasOneLineAndOneQuotePerCharacter() throws IOException {
        NameMeaningActivity card = card("AB 7");
        // For "AB 7" each character gets a line of itself followed by " -", except the space,
        // which gives an empty line; 7 still gets its own line even though no quote exists for it.
        assertEquals("A -\nB -\n\n7 -\n", text(card, R.id.textView1));
        // Limit -1 keeps trailing empty strings: quote A, quote B, empty for the space, empty for
        // 7 and empty after the final newline make five pieces.
        String[] lines = text(card, R.id.noimagefound).split("\n", -1);
        assertEquals(5, lines.length);
        assertTrue(quotes("A").contains(lines[0]));
        assertTrue(quotes("B").contains(lines[1]));
        // a space and a character with no quotes keep their empty lines
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(lines).subList(2, 5));

        // The back button must finish the card.
        card.findViewById(R.id.backkkktomain).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void refreshRebuildsWithFreshRandomQuotes() throws IOException {
        NameMeaningActivity card = card("A");
        Set<String> seen = new HashSet<>();
        // The last assertion needs at least two different quotes among thirty refreshes, which
        // assumes A has more than one quote in the file.
        for (int i = 0; i < 30; i++) {
            card.findViewById(R.id.btn_refresh).performClick();
            assertEquals("A -\n", text(card, R.id.textView1));
            String quote = text(card, R.id.noimagefound);
            // Passing quote as the message shows the actual text when the check fails; the column
            // holds one quote followed by a newline.
            assertTrue(quote, quote.endsWith("\n") && quotes("A").contains(quote.trim()));
            seen.add(quote);
        }
        assertTrue(seen.size() > 1);
    }

    @Test
    public void seekBarSetsTextSize() {
        NameMeaningActivity card = card("AB");
        SeekBar seekBar = card.findViewById(R.id.seekBar);
        // The size button must make the seek bar visible before it is used.
        card.findViewById(R.id.size).performClick();
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(5);
        // Progress 5 is expected to mean 25sp on both columns; applyDimension turns that into
        // pixels with this display's density so it can be compared with getTextSize.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, card.getResources().getDisplayMetrics());
        assertEquals(size, ((TextView) card.findViewById(R.id.textView1)).getTextSize(), 0.01);
        assertEquals(size, ((TextView) card.findViewById(R.id.noimagefound)).getTextSize(), 0.01);
    }

    static boolean monospaced(TextView view) {
        // A font counts as monospaced when four narrow and four wide letters measure the same
        // width, which tells DejaVuSansMono apart from the default font.
        return view.getPaint().measureText("iiii") == view.getPaint().measureText("MMMM");
    }

    @Test
    public void fontListShowsEachFontInItselfAndSetsThePickedOne() throws IOException {
        NameMeaningActivity card = card("AB");
        TextView letters = card.findViewById(R.id.textView1);
        assertFalse(monospaced(letters));
        card.findViewById(R.id.fontimageview).performClick();
        PopupWindow popup = shadowOf(card.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listView);
        // The popup's list must hold one row for each file under assets/fonts, in the order list
        // returns them, so indexOf gives the monospaced font's row.
        List<String> fonts = Arrays.asList(card.getAssets().list("fonts"));
        assertEquals(fonts.size(), list.getAdapter().getCount());
        int mono = fonts.indexOf("DejaVuSansMono.ttf");
        TextView row = (TextView) list.getAdapter().getView(mono, null, list);
        // Each row shows its file name without the .ttf extension and is drawn in that font.
        assertEquals("DejaVuSansMono", row.getText().toString());
        assertTrue(monospaced(row));

        // Clicking the row must set the font on both columns, sharing one Typeface instance, and
        // close the popup.
        list.performItemClick(row, mono, 0);
        assertTrue(monospaced(letters));
        assertSame(letters.getTypeface(), ((TextView) card.findViewById(R.id.noimagefound)).getTypeface());
        assertFalse(popup.isShowing());
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        // Depth-first search; the loop condition also ends at views that are not groups, so a leaf
        // that isn't of the type returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Opens the colour dialog, touches its wheel at (x, y) as fractions of its size, presses button. */
    static void pickColour(NameMeaningActivity card, float x, float y, int button) {
        card.findViewById(R.id.btncolor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling the main looper lets the dialog lay out, so the wheel has a width and height
        // before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        assertTrue(wheel.getWidth() > 0);
        // A single ACTION_DOWN at the given fractions of the wheel's size, with down time, event
        // time and meta state all 0.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * wheel.getWidth(), y * wheel.getHeight(), 0));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedColourColoursBothColumnsAndCancelKeepsIt() {
        NameMeaningActivity card = card("AB");
        TextView letters = card.findViewById(R.id.textView1);
        TextView quotes = card.findViewById(R.id.noimagefound);
        // the right edge of the wheel: hue 0, full saturation
        pickColour(card, 1f, 0.5f, AlertDialog.BUTTON_POSITIVE);
        // OK must apply the picked red to both the letter and the quote column.
        assertEquals(Color.RED, letters.getCurrentTextColor());
        assertEquals(Color.RED, quotes.getCurrentTextColor());

        // Touching the bottom edge picks a different colour, but Cancel must leave both columns
        // red.
        pickColour(card, 0.5f, 1f, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Color.RED, letters.getCurrentTextColor());
        assertEquals(Color.RED, quotes.getCurrentTextColor());
    }

    @Test
    public void backgroundStripPutsTheTappedImageInTheFrame() throws IOException {
        NameMeaningActivity card = card("AB");
        View bar = card.findViewById(R.id.mainbottombutton);
        View panel = card.findViewById(R.id.defultbackView);
        // Opening the background panel hides the bottom bar; the close button at the end must
        // reverse both.
        card.findViewById(R.id.defaultback).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());

        HorizontalListView strip = card.findViewById(R.id.background_secrollview);
        String[] names = card.getAssets().list("backgroundimages");
        // The strip has one item for each file under assets/backgroundimages.
        assertEquals(names.length, strip.getAdapter().getCount());
        // Item 1 is clicked with no view; the frame's image is then checked by comparing its
        // top-left pixel with a fresh decode of the same asset.
        strip.performItemClick(null, 1, 1);
        ImageView frame = card.findViewById(R.id.photo_image_frame);
        int expected = BitmapFactory.decodeStream(card.getAssets().open("backgroundimages/" + names[1])).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0));

        card.findViewById(R.id.close).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
    }
}
