/*
 * Robolectric tests of saving a card, the My creations grid and the single-image viewer. saveCard
 * drives the card's next button and the save screen, then idles the main looper through two
 * seconds of fake time so work posted with a delay runs. folder() is the DefineName directory on
 * external storage where saves are expected and where creations() writes test files. view opens My
 * creations and taps an image to reach the viewer that the later tests delete from and share.
 */
package com.pelvedor.definename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** Saving a card, My creations and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "DefineName");
    }

    /** Saves a card of name as the user does and returns the screen that saving opens. */
    static Intent saveCard(String name) {
        NameMeaningActivity card = NameCardTest.card(name);
        // The next button must finish the card and start the save screen.
        card.findViewById(R.id.next).performClick();
        assertTrue(card.isFinishing());
        Save_Image_Act save = PhotoBackgroundTest.open(Save_Image_Act.class, shadowOf(card).getNextStartedActivity());
        save.findViewById(R.id.saveimageview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null when saving started no screen, which the failed-save test relies on.
        return shadowOf(save).getNextStartedActivity();
    }

    @Test
    public void eachSaveAddsAJpegToTheFolderAndTheMediaStore() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.register();
        // The first save is expected to open My creations, the Gallery activity.
        assertEquals(Gallery.class.getName(), saveCard("ANN").getComponent().getClassName());
        saveCard("BOB");
        File[] saved = folder().listFiles();
        // Each save must add its own file, so two saves leave exactly two files in the folder.
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertTrue(file.getName().endsWith(".jpg"));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            // inJustDecodeBounds reads only the header, enough to learn the MIME type without
            // decoding pixels.
            assertEquals("image/jpeg", options.outMimeType);
            // The row is matched by absolute path in _data, so saving must register exactly the
            // path it wrote.
            Cursor row = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[]{file.getAbsolutePath()}, null);
            assertEquals(1, row.getCount());
        }
    }

    @Test
    public void failedSaveToastsAndStays() throws Exception {
        // a file where the save folder should be
        assertTrue(folder().createNewFile());
        // A plain file named DefineName keeps the directory from being created, so the save must
        // start nothing and show its toast.
        assertEquals(null, saveCard("ANN"));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveScreenBackOpensHome() {
        NameMeaningActivity card = NameCardTest.card("A");
        card.findViewById(R.id.next).performClick();
        Save_Image_Act save = PhotoBackgroundTest.open(Save_Image_Act.class, shadowOf(card).getNextStartedActivity());
        save.findViewById(R.id.backtoimageview).performClick();
        // Back on the save screen must start the home screen and finish.
        assertEquals(MainActivity.class.getName(), StartTest.started(save));
        assertTrue(save.isFinishing());
    }

    static File[] creations(int count) throws Exception {
        folder().mkdirs();
        // Files are named Image-0.jpg onward; the returned array is in listFiles order, which the
        // tests expect the grid to follow when they index into it.
        for (int i = 0; i < count; i++)
            MediaStoreProvider.writeJpeg(new File(folder(), "Image-" + i + ".jpg"), Color.BLUE);
        return folder().listFiles();
    }

    /** Opens My creations and taps the image at position; returns the viewer. */
    static ViewImageActivity view(int position) {
        Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView1);
        // Position is passed as both the clicked position and the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return PhotoBackgroundTest.open(ViewImageActivity.class, shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void myCreationsGridsSavedImagesAndOpensTheTappedOne() throws Exception {
        creations(3);
        Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        assertEquals(3, ((GridView) gallery.findViewById(R.id.gridView1)).getAdapter().getCount());
        gallery.findViewById(R.id.back_main).performClick();
        assertEquals(MainActivity.class.getName(), StartTest.started(gallery));
        assertTrue(gallery.isFinishing());

        view(2);
        // Tapping position 2 must leave it in Utils.position for the viewer to use.
        assertEquals(2, Utils.position);
    }

    @Test
    public void myCreationsWithoutSaveFolderIsEmpty() {
        // Starts with no folder at all; the grid must then be empty rather than fail.
        assertFalse(folder().exists());
        Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        assertEquals(0, ((GridView) gallery.findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void viewerDeletesTheShownFileAndReturnsToMyCreations() throws Exception {
        File[] files = creations(2);
        ViewImageActivity viewer = view(1);
        viewer.findViewById(R.id.delete_button).performClick();
        // Delete must remove only the file at the tapped position, leaving the other.
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        assertEquals(Gallery.class.getName(), StartTest.started(viewer));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerToastsWhenTheFileIsAlreadyGone() throws Exception {
        File[] files = creations(1);
        ViewImageActivity viewer = view(0);
        // The file is removed before the viewer's delete runs, so that delete fails and the viewer
        // must stay open.
        files[0].delete();
        viewer.findViewById(R.id.delete_button).performClick();
        // The expected toast text includes its trailing space.
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void viewerSharesAContentUriThroughAChooserAndBackReturns() throws Exception {
        File[] files = creations(2);
        ViewImageActivity viewer = view(0);
        viewer.findViewById(R.id.share_gallery).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The image must be shared as a content uri under the app's FileProvider authority, and
        // that uri must open.
        assertEquals("com.pelvedor.definename.fileprovider", uri.getAuthority());
        assertNotNull(viewer.getContentResolver().openInputStream(uri));
        // Passing the file list as the message shows the actual files if the path doesn't end with
        // the shown file's name.
        assertTrue(Arrays.asList(files).toString(), uri.getPath().endsWith("/" + files[0].getName()));

        viewer.findViewById(R.id.backtoimageview).performClick();
        assertEquals(Gallery.class.getName(), StartTest.started(viewer));
    }
}
