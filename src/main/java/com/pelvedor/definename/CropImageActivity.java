/*
 * Loads one photo into a square cropping view and hands the cropped result back through a static
 * setter on NameMeaningActivity. onCreate picks the source: a URI held in Utils, decoded near
 * screen size and, for camera shots, reoriented by Bitsadjuster and copied; otherwise a fixed
 * temp_photo.jpg file. findById has to run before the bitmap is set, because it fills the
 * cropImageView field that receives it.
 */
package com.pelvedor.definename;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class CropImageActivity extends Activity {

    /**
     * Image shown for cropping; when it is still null after the chosen load path, onCreate
     * finishes the activity.
     */
    Bitmap bmp;
    CropImageView cropImageView;
    ImageView btnDone;
    Uri selected;
    Boolean isFromCrop = false;
    static String packageName;

    private File mFileTemp;
    ImageView backImageF;
    private DisplayMetrics metrics;
    int screenHeight;
    int screenWidth;

    int theme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_crop_image);
        findById();
        backImageF = findViewById(R.id.backImageF);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        theme = settings.getInt("lock_theme", 0);
        metrics = this.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        packageName = this.getPackageName();

        isFromCrop = getIntent().getBooleanExtra("isFromCrop", false);


        backImageF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CropImageActivity.this.finish();
            }
        });

        if(Utils.selectedImageUri != null){

            File imageFile = new File(Utils.selectedImageUri.toString());
            // minBound gets the screen height and maxBound the screen width. For example, a
            // 4000x3000 file on a 1080x1920 screen gives 3000/1/2 = 1500, which is below 1920, so
            // the loop stops at scale 1 and the full image is decoded.
            bmp = BitmapCompression.decodeFile(imageFile, screenHeight, screenWidth);
            selected = Utils.selectedImageUri;
            if(Utils.gallery){
                bmp = BitmapCompression.decodeFile(imageFile, screenHeight, screenWidth);
                // The flag is cleared once used, so a later launch only takes this branch if it is
                // set again.
                Utils.gallery = false;
            }
            if(Utils.camera){
                try {
                    // If this throws, bmp keeps the plain decode from above; copy() turns the
                    // result into a mutable ARGB_8888 bitmap.
                    bmp = Bitsadjuster.getCorrectlyOrientedImage(this.getApplicationContext(), selected, screenHeight);
                    bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Utils.camera = false;
            }
        }
        else{
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // The temp file is looked up on external storage when it is mounted, otherwise in
                // the app's private files directory.
                mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            } else {
                mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
            }
            bmp = Bitsadjuster.decodeFile(mFileTemp, screenHeight, screenWidth);
            bmp = Bitsadjuster.adjustImageOrientation(mFileTemp, bmp);
            // The guard keeps copy() from being called on a null bitmap.
            if (bmp != null)
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

        }

        // With no image loaded there is nothing to crop, so the screen closes.
        if (bmp == null)
            finish();

        cropImageView.setImageBitmap(bmp);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        if (isFromCrop) {
            CropImageActivity.this.finish();
        } else {
            CropImageActivity.this.finish();
        }
    }

    /**
     * used to find views with their id and attach listeners to views
     */
    public void findById() {
        cropImageView = findViewById(R.id.cropImageView);
        // A fixed 5:5 ratio keeps the crop frame square.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(5, 5);
        btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropped bitmap reaches NameMeaningActivity through a static method, so no
                // result Intent is returned.
                NameMeaningActivity.setImageBackground(cropImageView.getCroppedImage());
                finish();
            }
        });

    }
}
