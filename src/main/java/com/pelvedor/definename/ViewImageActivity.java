/*
 * Shows gallery images full-screen in a ViewPager whose swiping is blocked, opening at
 * Utils.position, with buttons to go back, delete the current file or share it. onCreate calls
 * init to look up the views, then builds one ImageView per item counted by ThumbnailAdapter and
 * hands that list to PagerViewAdpt. Gallery.listofFile and Utils.position are static state shared
 * with the gallery screen, and every file path used here comes from Gallery.listofFile. The delete
 * and share handlers are installed from onPageScrolled, so they act on the position that callback
 * last reported.
 */
package com.pelvedor.definename;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewImageActivity extends Activity {
    Context mycontext;
    ViewPager viewpager;
    ImageView back_to_gallery,delete,share_gallery;
    String nameofapplication;
    ImageView imageView;
    /**
     * Pages for the ViewPager, one per adapter item, in the order they are added.
     */
    List<ImageView> imageViewList;
    public static GridView gridView;
    Typeface typeface;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        // init must follow setContentView, because findViewById only finds views in the inflated
        // layout.
        init();

        mycontext = this;

          final ThumbnailAdapter adpt=new ThumbnailAdapter(mycontext);

          imageViewList=new ArrayList<ImageView>();

           for (int i = 0; i < adpt.getCount(); i++) {
            imageView=new ImageView(ViewImageActivity.this);
            // CENTER shows the bitmap at its own size, centred in the page, without scaling it.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageViewList.add(imageView);

            // Decoded at full size with default options; if decoding fails the result is null and
            // the page stays empty.
            Bitmap bitmap=BitmapFactory.decodeFile(Gallery.listofFile[Utils.position].toString(),new BitmapFactory.Options());
            imageView.setImageBitmap(bitmap);
        nameofapplication=getResources().getString(R.string.app_name);



               back_to_gallery.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       // Opens a new Gallery and finishes this screen, so going back from Gallery
                       // does not return here.
                       Intent  button_click=new Intent(getApplicationContext(),Gallery.class);
                       startActivity(button_click);
                       finish();
                       }
               });





        }

        // consume all touches so the pages cannot be swiped
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The page list must be complete before the adapter is set, since the adapter is given
        // this list directly.
        viewpager.setAdapter(new PagerViewAdpt(imageViewList));
        viewpager.setCurrentItem(Utils.position);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            public void onPageScrollStateChanged(int state) {
            }

            // Each call replaces the delete and share listeners with new ones bound to this
            // position, so until the first call the buttons have no click handlers.
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                delete.setOnClickListener(new View.OnClickListener() {
                    // Built once when the listener is created, so it names the file at the
                    // position captured at that moment.
                    File fdelete = new File(Gallery.listofFile[position].toString());

                    @Override
                    public void onClick(View v) {

                        if (fdelete.exists()) {
                            fdelete.delete();
                            String[] paths = {fdelete.toString()};
                            // Asks the media scanner to rescan the deleted path so the media store
                            // can update for the removed file; the callback only logs the path and
                            // URI.
                            MediaScannerConnection.scanFile(getApplicationContext(), paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                    Log.i("ExternalStorage", "Scanned " + path + ":");

                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });
                            // Relaunches Gallery and finishes this screen instead of updating the
                            // pager in place.
                            startActivity(new Intent(ViewImageActivity.this, Gallery.class));


                            finish();


                        } else {


                            Toast.makeText(getApplicationContext(), "file not Deleted ", Toast.LENGTH_LONG).show();
                        }

                    }

                });



                share_gallery.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        File shareFile = new File(Gallery.listofFile[position].toString());

                         Log.w("file","file :: "+shareFile);


                        // The authority must match a FileProvider declared for this package, or
                        // getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(ViewImageActivity.this, getPackageName() + ".fileprovider", shareFile);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is always PNG, whatever format the shared file actually
                        // has.
                        intent.setType("image/png");

                        intent.putExtra(Intent.EXTRA_STREAM,uri);
                        startActivity(Intent.createChooser(intent, "Share"));
                    }
                });




            }

            @Override
            public void onPageSelected(int position) {
            }
        });


    }

    /**
     * Loads the font and looks up the share, back and delete buttons and the pager; it must run
     * after setContentView.
     */
    private void init() {

        typeface = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");

        share_gallery=findViewById(R.id.share_gallery) ;

        viewpager = findViewById(R.id.displayimage);

        back_to_gallery = findViewById(R.id.backtoimageview);

        delete = findViewById(R.id.delete_button);


    }
}
