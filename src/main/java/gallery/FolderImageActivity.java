/*
 * Shows one album's photos as a three-column grid and returns to PhotoDisplayViewImage when back
 * is pressed. onCreate sets up a full-screen window, reads the faceDownAction preference, looks up
 * the accelerometer, configures the Universal Image Loader singleton, then gives PhotoListAdapter
 * the photos of the album that Utils.imagePo selects from the static
 * MediaGalleryController.photoAlbumsSorted list.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedor.definename.R;
import com.pelvedor.definename.Utils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Three-column grid of the photos in the album at Utils.imagePo in
 * MediaGalleryController.photoAlbumsSorted.
 */
public class FolderImageActivity extends Activity {
    PhotoListAdapter photoListAdapter;
    ImageLoader imageLoader;
    TextView maintitletext;
    RecyclerView imagerecyclerview;
    ImageView backImageFimageview;
    Typeface face;
    /**
     * Holds the faceDownAction preference, which is false when it has never been saved.
     */
    boolean FaceDownOnOff;

    SharedPreferences aSharedPreference;
    SensorManager sensorManager;
    /**
     * Default accelerometer; getDefaultSensor returns null on a device that has none.
     */
    Sensor sensor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_folder_image);
        aSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        FaceDownOnOff = aSharedPreference.getBoolean("faceDownAction", false);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        maintitletext=findViewById(R.id.mainTitletextview);
        face = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
        maintitletext.setTypeface(face);

        // Must run before the adapter is built, because the adapter is handed imageLoader.
        initImageLoader();
        imagerecyclerview = findViewById(R.id.imagerecyclerview);


        backImageFimageview=findViewById(R.id.backImageimageview);
        backImageFimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imagerecyclerview.setLayoutManager(new GridLayoutManager(ApplicationLoader.applicationContext, 3));
        photoListAdapter = new PhotoListAdapter(this, imageLoader);
        imagerecyclerview.setAdapter(photoListAdapter);
        // Utils.imagePo must be a valid index into photoAlbumsSorted, which must already be
        // loaded, or get throws IndexOutOfBoundsException.
        photoListAdapter.addAll(MediaGalleryController.photoAlbumsSorted.get(Utils.imagePo).photos);

    }

    @Override
    public void onResume() {

        super.onResume();

    }


    private void initImageLoader() {

        // WeakMemoryCache lets the garbage collector reclaim cached bitmaps once nothing else
        // holds them, and the default options fade each image in over 400 ms.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new FadeInBitmapDisplayer(400)).build()).build();


        // getInstance returns the process-wide ImageLoader singleton.
        imageLoader = ImageLoader.getInstance();

        imageLoader.init(configuration);

    }


    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this activity, a new PhotoDisplayViewImage is
        // started explicitly.
        Intent backmain = new Intent(getApplicationContext(), PhotoDisplayViewImage.class);
        startActivity(backmain);
        finish();
    }
}
