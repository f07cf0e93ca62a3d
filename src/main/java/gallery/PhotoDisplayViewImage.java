/*
 * Shows the loaded albums as a single-column list and hands the chosen album to the folder screen
 * through static fields in Utils. On create it binds views, reads a face-down preference, gets the
 * accelerometer, sets up the shared image loader before the adapter that receives it, fills the
 * list from MediaGalleryController.photoAlbumsSorted and registers itself as the load listener.
 * When a load finishes, didMediaLoaded refills the adapter from that same list.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvedor.definename.R;
import com.pelvedor.definename.Utils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Lists the albums in MediaGalleryController.photoAlbumsSorted in a one-column grid. Picking an
 * album opens FolderImageActivity.
 */
public class PhotoDisplayViewImage extends Activity implements NotificationCenter {
    ImageView backImageimageview;
    ImageLoader imageLoader;
    TextView maintitletextview;
    SharedPreferences msharedpreference;
    Sensor sensor;
    boolean FaceDownOnOff;
    SensorManager sensorManager;
    AlbumListAdapter mAdapt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_display_view_image);
        init();
        msharedpreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        FaceDownOnOff = msharedpreference.getBoolean("faceDownAction", false);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        maintitletextview.setTypeface(Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf"));
        // Must run before initRecyclerViewAlbum, since the adapter is built with the imageLoader
        // field, which stays null until this call.
        initImageLoader();

        initRecyclerViewAlbum();




        backImageimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shared photo counter that MediaGalleryController increments for each
                // photo it loads.
                Utils.AllP = 0;
                finish();
            }
        });

    }

    private void init() {

        backImageimageview = findViewById(R.id.backImageimageview);
        maintitletextview = findViewById(R.id.mainTitletextview);
    }

    private void initRecyclerViewAlbum() {

        final GridRecyclerView recyclerView = findViewById(R.id.imagerecyclerview);
        recyclerView.setVisibility(View.VISIBLE);
        GridLayoutManager mLayoutManager = new GridLayoutManager(ApplicationLoader.applicationContext, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapt  = new AlbumListAdapter(PhotoDisplayViewImage.this, imageLoader);
        recyclerView.setAdapter(mAdapt);
        // Shows whatever the shared list holds right now, which may be empty before any load has
        // finished.
        mAdapt.addAll(MediaGalleryController.photoAlbumsSorted);
        // A load still running tells this screen when it ends.
        MediaGalleryController.listener = this;

    }

    @Override
    public void didMediaLoaded() {
        // Called from the controller's posted task on the UI thread, so updating the adapter here
        // is allowed.
        mAdapt.addAll(MediaGalleryController.photoAlbumsSorted);
    }

    /**
     * Passes the album's position, name, photo count and image path through static Utils fields
     * rather than Intent extras, so FolderImageActivity must read them from Utils; finishing
     * afterwards drops this screen from the back stack.
     */
    public void selectAlbumData(int albumPosition, String buckname, int totalimg, String imgpath) {

        Intent mintent = new Intent(PhotoDisplayViewImage.this, FolderImageActivity.class);

        Utils.imagePo = albumPosition;
        Utils.buckname1 = buckname;
        Utils.totalimg = totalimg;
        Utils.imgPath = imgpath;

        startActivity(mintent);
        finish();
    }

    private void initImageLoader() {

        // The weak memory cache lets the garbage collector reclaim bitmaps; RGB_565 takes 2 bytes
        // per pixel instead of 4, and images fade in over 300 ms.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisc(true)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .displayer(new FadeInBitmapDisplayer(300))
                                .build()
                )
                .build();

        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // caller of getInstance.
        imageLoader.init(config);
    }
    @Override
    public void onBackPressed() {
        // Leaves without resetting Utils.AllP, unlike the back button.
        finish();

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
