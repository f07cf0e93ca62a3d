/*
 * Displays the frame captured by NameMeaningActivity (Utils.bitmap) and saves it as a JPEG. The
 * save button shows a progress dialog and, after a 2-second delay, runs save. save renders the
 * frame layout through its drawing cache and crops away fully transparent borders. It then writes
 * the file into an external-storage folder named by R.string.save_name, registers it with
 * MediaStore and opens Gallery. The back button goes to MainActivity.
 */
package com.pelvedor.definename;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class Save_Image_Act extends Activity {

    Uri mImageUri;
    ImageView backimageview, ivimageview; //ivimageview set in this imageview bitmap object
    Typeface typeface;
    ImageView saveimageview;//save view
    FrameLayout framelayoutofsave_act;
    /**
     * Holds the last capture; the next save recycles it before drawing again.
     */
    Bitmap iconbitmap;
    private File mFileTemp;
    /**
     * Set to true only after the JPEG has been written.
     */
    boolean isPhotosave = false;
    PowerManager.WakeLock mWakeLock;
    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save__share_);
        init();
        // Created once and reused for every save tap.
        pd = new ProgressDialog(this, R.style.MyAlertDialogStyle);
//		<!-----------  this work for save image from frame ---------->
        saveimageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pd.setTitle("Loading");
                pd.setMessage("Please wait ...");
                pd.show();

                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.parseColor("#ffffff")));
                pd.setIndeterminate(false);
                // postDelay for show loader . means for spending time to rendering to show porgress dailog
                Handler handler1 = new Handler();
                // The Handler is built on the main thread, so save runs there 2000 ms later, after
                // the dialog has had time to draw; each tap within the delay queues another save.
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        save();
                        pd.dismiss();
                    }
                }, 2000);
            }

        });

        framelayoutofsave_act = findViewById(R.id.framelayoutofsave_act);
        backimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Save_Image_Act.this, MainActivity.class));
                finish();
            }
        });

    }




    private void init() {

        typeface = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
        TextView tv = findViewById(R.id.textView123);
        tv.setTypeface(typeface);
        backimageview = findViewById(R.id.backtoimageview);
        ivimageview = findViewById(R.id.ivimageview);
        // NameMeaningActivity sets this bitmap just before starting this activity.
        ivimageview.setImageBitmap(Utils.bitmap);//set bitmap of capture frame in imageview
        saveimageview = findViewById(R.id.saveimageview);

    }

    /* Crops the bitmap to the bounds of its non-transparent pixels; returns null if it is fully transparent */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // The min values start past the last pixel and the max values at -1, so the first visible
        // pixel overwrites all four; e.g. opaque pixels only at (1,1) and (2,1) give a crop at
        // (1,1) that is 2 wide and 1 high.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The alpha is the top byte of the ARGB color int.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // No pixel was visible, so the max values never rose above the min values.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    //    <!---------this for save image into sdcard and add into gallery----------->
    public void save() {

        Log.e("method", "method");
        // mkdirs leaves an existing folder in place.
        File dir = new File(android.os.Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.save_name));//save folder name
        dir.mkdirs();

        File file1 = new File(dir,
                "Image-" + System.currentTimeMillis() + ".jpg");// get file directory and name
        if (file1.exists())
            file1.delete();

        try {
            // Frees the previous capture before a new one replaces it.
            if (iconbitmap != null) {
                iconbitmap.recycle();
                iconbitmap = null;
            }
            framelayoutofsave_act.setDrawingCacheEnabled(true);
            framelayoutofsave_act.refreshDrawableState();
            framelayoutofsave_act.buildDrawingCache();
            iconbitmap = Bitmap.createBitmap(framelayoutofsave_act.getWidth(), framelayoutofsave_act.getHeight(), Bitmap.Config.RGB_565);
            iconbitmap = Bitmap.createBitmap(framelayoutofsave_act.getDrawingCache());
            // A fully transparent capture returns null here, which makes compress throw; the catch
            // below then shows the toast.
            iconbitmap = CropBitmapTransparency(iconbitmap);
            FileOutputStream out = new FileOutputStream(file1);
            try {
                // JPEG has no alpha channel; quality 100 is the highest setting.
                iconbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // The stream is closed and the cache disabled even when compress throws.
                out.close();
                framelayoutofsave_act.setDrawingCacheEnabled(false);
            }
            isPhotosave = true;

            addImageGallery(file1);

            startActivity(new Intent(this, Gallery.class));// go for gallery activity
            // Reached only when writing succeeded; on an exception the user stays on this screen
            // and is told.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
        }

        try {
            // Sent whether or not the save succeeded, and any failure is ignored.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + dir)));
        } catch (Exception e) {

        }


    }

    private void addImageGallery(File file) {

        try {

            ContentValues values = new ContentValues();
            // Registers the row by absolute path and type; errors are ignored, so save still goes
            // on to Gallery.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
        }

    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still showing when the activity is destroyed, so its window is not left
        // attached.
        if (pd != null && pd.isShowing()) {
            pd.cancel();
        }
    }
}
