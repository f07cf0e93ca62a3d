/*
 * Shows a name one character per line, each beside a quote picked at random from the database rows
 * for that character, and lets the user style the text and background before capturing it as an
 * image. onCreate reads the "Name" extra and binds views in init. It then fills the two text views
 * and wires listeners for text size, a popup font list, a color picker, an asset background strip
 * and a gallery screen. The refresh button reruns the same fill loop. The next button renders
 * flEditor into Utils.bitmap, which Save_Image_Act reads, and then finishes this screen.
 */
package com.pelvedor.definename;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import gallery.MediaGalleryController;
import gallery.PhotoDisplayViewImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class NameMeaningActivity extends Activity implements AdapterView.OnItemClickListener {

    ImageView defaultback;
    public DatabaseActivity databaseActivity;
    ImageView backkkktomain;
    View mainview, defultbackView;
    ImageView btncolor;
    HorizontalListView background_scrollview;
    /**
     * Cycles 0→1→2→0 on each size, gallery, default-background or background-item tap.
     */
    int counter = 0;
    ImageView close;
    Cursor cursor;
    /**
     * Static so the static setImageBackground can reach it; it is null until an instance's init
     * assigns it.
     */
    static ImageView photo_image_frame;
    /**
     * i is the loop index shared by onCreate's loops; indexn holds the last random quote index
     * picked.
     */
    int i, indexn;
    TextView chartextView;
    TextView stringtextView1;
    RelativeLayout linearLayout;
    String[] fontNames;
    String[] fontFiles, backgroundName;
    ListView listView;
    PopupWindow windopopupwindow;
    Typeface face;
    SeekBar seekBar;
    FrameLayout frameLayout;
    String tvstring1, stringarray[];
    ImageView fontimageview, txtchangeimageview, galleryimageview, sizeimageview, nextimageview;
    /**
     * Scratch list, refilled for each character with every quote the database returns for it.
     */
    ArrayList<String> wordstringarraylist = new ArrayList<String>();
    /**
     * The name's characters, one string per entry, in order.
     */
    ArrayList<String> wordListstringarraylist = new ArrayList<String>();
    MediaGalleryController mediaGalleryController;
    Random random;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_meaning);
        // init must run first, because every later step touches the views it binds.
        init();

        // set value of seek bar and setOnSeekbarChangelistene method
        seekBar.setMax(25);
        // This runs before the listener is attached below, so it does not resize the text; the
        // start size stays the layout's own until the user moves the bar.
        seekBar.setProgress(10);

        //set fonts size on seek bar change
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekbar());

        fontimageview.setOnClickListener(new FontStyleChange()); //fontchange method

        //regenerate the quotes on refresh
        txtchangeimageview.setOnClickListener(new QuotesRefresh());

        //initialize database helper
        databaseActivity = new DatabaseActivity(this);

        //initialize random object to genrate randam quotes
        random = new Random();
        // Shared static value, reset each time this screen is created.
        Utils.AllP = 0;

       // get name from intent
       tvstring1 =    getIntent().getExtras().getString("Name");

       // convert name string to characher and store in array
        stringarray = tvstring1.split("");

        //store characters into arraylist
        wordListstringarraylist = new ArrayList<String>(Arrays.asList(stringarray));
        // drop the leading empty entry that split("") gives on older runtimes
        if (!wordListstringarraylist.isEmpty() && wordListstringarraylist.get(0).isEmpty()) {
            wordListstringarraylist.remove(0);
        }


        AssetManager assets = getAssets();

        //loadMadia
        loadMedia();

        try {
            // Both arrays come from the same folder listing. fontFiles keeps the file names used to
            // load a typeface, and fontNames gets the display names.
            fontFiles = assets.list("fonts");
            fontNames = assets.list("fonts");
        } catch (IOException e) {

            e.printStackTrace();
        }

        for (i = 0; i < fontFiles.length; i++) {
            // Drops the extension for display only, e.g. "Roboto.ttf" → "Roboto", while fontFiles
            // keeps "Roboto.ttf" for loading.
            fontNames[i] = fontNames[i].replaceAll(".ttf", "");
        }


        // For "Al B" this writes "A -", "l -", a blank, "B -" in chartextView and one quote or an
        // empty line per character in stringtextView1, so line n of both views refers to the same
        // character.
        for(i =0;i<wordListstringarraylist.size();i++)
        {

            // A space gets no label but still gets the newline below, so it leaves a blank line
            // between words.
            if(!wordListstringarraylist.get(i).equalsIgnoreCase(" "))
            {
                chartextView.append(wordListstringarraylist.get(i).concat(" -"));
            }

            cursor = databaseActivity.getList(wordListstringarraylist.get(i));
            // Cleared so quotes from the previous character cannot be picked for this one.
            wordstringarraylist.clear();

            if (cursor.moveToFirst()) {
                do {
                    wordstringarraylist.add(cursor.getString(cursor.getColumnIndex("quote")));
                } while (cursor.moveToNext());
                // Reached only when the cursor had a first row, so the list size is at least 1 and
                // nextInt gets a positive bound; a character with no rows gets just the newline.
                indexn = random.nextInt(wordstringarraylist.size());
                stringtextView1.append(wordstringarraylist.get(indexn));

            }
            // A new cursor is opened for each character, so each must be closed inside the loop.
            cursor.close();
            chartextView.append("\n");
            stringtextView1.append("\n");

        }

        //set adapter of background list
        try {

            backgroundName = getImage("backgroundimages");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter list is built from backgroundName in the same order, so a clicked position
        // indexes backgroundName directly.
        background_scrollview.setAdapter(new CustomAdapter(getApplicationContext(),new ArrayList<String>(Arrays.asList(backgroundName))));

        sizeimageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (counter == 2)
                    counter = 0;
                else
                    counter++;
                // Size shows the bar, gallery makes it INVISIBLE (still takes space) and default
                // background makes it GONE.
                seekBar.setVisibility(View.VISIBLE);
            }
        });

        //sent clicklistainer on color picler button and open color pickerbox using library in project and set color text color and text view
        btncolor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Colors apply only on "ok"; the selection listener is empty, so turning the wheel
                // does not recolor the text live.
                ColorPickerDialogBuilder
                        .with(NameMeaningActivity.this)
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                chartextView.setTextColor(selectedColor);
                                stringtextView1.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });

        galleryimageview.setOnClickListener(new View.OnClickListener() { //open gallery
            public void onClick(View v) {

                if (counter == 2)
                    counter = 0;
                else
                    counter++;
                seekBar.setVisibility(View.INVISIBLE);

                Intent im = new Intent(NameMeaningActivity.this, PhotoDisplayViewImage.class);
                startActivity(im);
            }
        });

        //default layout setting
        defaultback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (counter == 2)
                    counter = 0;
                else
                    counter++;

                seekBar.setVisibility(View.GONE);

                // Swaps the bottom button panel for the background strip; the close button swaps
                // them back.
                mainview.setVisibility(View.GONE);
                defultbackView.setVisibility(View.VISIBLE);
            }
        });

        //set the chosen background image on the frame
        background_scrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position1, long id) {


                if (counter == 2)
                    counter = 0;
                else
                    counter++;


                // Null or empty names are skipped, so such an item leaves the current background.
                if (backgroundName[position1] != null && backgroundName[position1].length() > 0) {

                    try {
                        InputStream stream = getAssets().open("backgroundimages/" + backgroundName[position1]);
                        // The drawable is fully read from the stream before the stream is closed
                        // on the next step.
                        photo_image_frame.setImageDrawable(Drawable.createFromStream(stream, null));
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


        // set setonclick listener on close button
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                defultbackView.setVisibility(View.GONE);
                mainview.setVisibility(View.VISIBLE);
            }
        });


        nextimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawing cache is enabled only long enough to build the bitmap from it.
                frameLayout.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(frameLayout.getDrawingCache());
                frameLayout.setDrawingCacheEnabled(false);

                // Save_Image_Act shows this bitmap in its init, so it must be set before that
                // activity starts.
                Utils.bitmap =b;

                startActivity(new Intent(NameMeaningActivity.this, Save_Image_Act.class));
                // Finishing removes this screen; the save screen's back button goes to
                // MainActivity, not here.
                finish();

            }
        });

        backkkktomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    private void init() {

        // Same asset font that Save_Image_Act uses for its title.
        face = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");

        mainview	=	findViewById(R.id.mainbottombutton);
        close = findViewById(R.id.close);
        TextView tv = findViewById(R.id.title_name_meaning);
        tv.setTypeface(face);
        chartextView = findViewById(R.id.textView1);
        stringtextView1 = findViewById(R.id.noimagefound);
        linearLayout = findViewById(R.id.linearlayout);

        tvstring1 =    getIntent().getExtras().getString("Name");

        frameLayout = findViewById(R.id.flEditor);

        sizeimageview = findViewById(R.id.size);
        txtchangeimageview = findViewById(R.id.btn_refresh);
        btncolor = findViewById(R.id.btncolor);
        galleryimageview = findViewById(R.id.galleryimageview);
        fontimageview = findViewById(R.id.fontimageview);
        defaultback = findViewById(R.id.defaultback);
        defultbackView = findViewById(R.id.defultbackView);
        photo_image_frame = findViewById(R.id.photo_image_frame);
        nextimageview = findViewById(R.id.next);
        backkkktomain = findViewById(R.id.backkkktomain);
        background_scrollview = findViewById(R.id.background_secrollview);
        seekBar = findViewById(R.id.seekBar);

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Works only after some instance's init has run, and it targets the view of the most recently
     * created instance.
     */
    public static void setImageBackground(Bitmap bm){
        photo_image_frame.setImageBitmap(bm);
    }

    private void loadMedia() {
        mediaGalleryController = new MediaGalleryController();

        // Starts MediaGalleryController's album load with the application context.
        mediaGalleryController.loadGalleryPhotosAlbums(
                getApplicationContext());
    }


    public void instant_option_pop(){

        LayoutInflater layoutInflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater1.inflate(R.layout.font_list, null);
        // Full-screen and focusable, so the list takes all touches while open.
        windopopupwindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        windopopupwindow.setContentView(popupView);
        // A background drawable set together with outside-touchable lets a tap outside the content
        // dismiss the popup.
        windopopupwindow.setBackgroundDrawable(new ColorDrawable());
        windopopupwindow.setOutsideTouchable(true);
        windopopupwindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
        listView = popupView.findViewById(R.id.listView);
        // Adapter rows follow the order of fontFiles and fontNames, so a row position indexes both
        // arrays.
        listView.setAdapter(new ListAdapter(NameMeaningActivity.this, fontFiles, fontNames));
        // The activity is the row listener, so a tap lands in onItemClick below.
        listView.setOnItemClickListener(this);

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // fontFiles still has the file extension, which the asset path needs.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[position]);
        chartextView.setTypeface(typeface);
        stringtextView1.setTypeface(typeface);
        // The popup is dismissed only after a font is applied; each font tap builds a new popup.
        windopopupwindow.dismiss();

    }
    @Override
    public void onBackPressed() {

        // Finishes and then lets the default back handling run.
        finish();
        super.onBackPressed();
    }



    // get background images into array
    private String[] getImage(String path) throws IOException {

        // Returns bare file names, not paths; callers prefix the folder themselves.
        return getAssets().list(path);

    }

    // class for set font  size on text view
    class FontSizeSeekbar implements SeekBar.OnSeekBarChangeListener {

        public void onStopTrackingTouch(SeekBar seekBar) {


        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            // Progress runs 0–25, so the text size runs 20–45 sp; e.g. progress 10 gives 30.
            int pro = (progress + 20);
            chartextView.setTextSize(pro);
            stringtextView1.setTextSize(pro);
        }
    }
    // class for set on click on font style text view
    class FontStyleChange implements View.OnClickListener {

        public void onClick(View v) {

            instant_option_pop();

        }
    }

    //class for set on click on refresh button. . change text nad add content every time
    class QuotesRefresh implements View.OnClickListener {

        public void onClick(View v) {
            // Both views are emptied first because the loop below only appends.
            chartextView.setText("");
            stringtextView1.setText("");

            // Same fill as in onCreate with fresh random picks, so characters with several quotes
            // may show different ones.
            for(int i =0;i<wordListstringarraylist.size();i++)
            {

                if(!wordListstringarraylist.get(i).equalsIgnoreCase(" "))
                {
                    chartextView.append(wordListstringarraylist.get(i).concat(" -"));
                }
                // Reuses the activity's cursor field; each cursor is closed before the next is
                // opened.
                cursor = databaseActivity.getList(wordListstringarraylist.get(i));
                wordstringarraylist.clear();

                if (cursor.moveToFirst()) {
                    do {
                        wordstringarraylist.add(cursor.getString(cursor.getColumnIndex("quote")));
                    } while (cursor.moveToNext());
                    indexn = random.nextInt(wordstringarraylist.size());
                    stringtextView1.append(wordstringarraylist.get(indexn));

                }
                cursor.close();
                chartextView.append("\n");
                stringtextView1.append("\n");

            }
        }


    }
}
