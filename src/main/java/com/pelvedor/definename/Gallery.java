/*
 * Shows the pictures saved in an external-storage folder, named by the save_name string, as a grid
 * of thumbnails. onCreate fills stringArrayList with absolute paths through getFromSdcard and only
 * then hands that same list to ThumbnailAdapter. It also publishes the grid through the static
 * ViewImageActivity.gridView field. Tapping a cell stores its index in Utils.position, opens
 * ViewImageActivity and closes this screen.
 */
package com.pelvedor.definename;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class Gallery extends Activity {

	String nameofapplication;
	TextView noimagefound;
	GridView gridviewimage;
	Typeface typeface;
	ImageView backtomain;
	ArrayList<String> stringArrayList = new ArrayList<String>();
	DisplayImageOptions displayImageOptions;
	/**
	 * Public and static, so the last listing stays reachable without an instance of this activity.
	 */
	public static File[] listofFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gallery);
		init();
		// Must run before the adapter is created so the grid starts with the full list; a missing
		// folder leaves the list empty and the grid blank.
		getFromSdcard();
		nameofapplication = getResources().getString(R.string.app_name);

		initImageLoader(getApplicationContext());
		displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(0).showImageForEmptyUri(0)
				.showImageOnFail(Color.BLACK).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		gridviewimage.setAdapter(new ThumbnailAdapter(Gallery.this, stringArrayList));
		ViewImageActivity.gridView = gridviewimage;
		gridviewimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(getApplicationContext(),
						ViewImageActivity.class);
				// The position indexes stringArrayList, because the adapter shows that list in
				// order.
				Utils.position = position;
				startActivity(intent);
				finish();
			}
		});
		backtomain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				// Setting the flags to 0 clears any intent flags, so MainActivity starts with
				// default launch behaviour.
				intent.setFlags(0);
				startActivity(intent);
				// onBackPressed is overridden to call finish(), so this closes the gallery after
				// MainActivity is launched.
				onBackPressed();

			}
		});
	}

	private void init() {
		gridviewimage=findViewById(R.id.gridView1);
		noimagefound=findViewById(R.id.noimagefound);
		backtomain=findViewById(R.id.back_main);
		typeface = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
		TextView mycreationTitle = findViewById(R.id.mycreationTitle);
		mycreationTitle.setTypeface(typeface);
		// The label is hidden but keeps its space in the layout.
		noimagefound.setVisibility(View.INVISIBLE);
		


	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {

		finish();

	}

	public void getFromSdcard() {
		File file = new File(Environment.getExternalStorageDirectory(),getResources().getString(R.string.save_name));

		if (file.isDirectory()) {
			// listFiles gives no guaranteed order, so the grid follows whatever order the file
			// system returns.
			listofFile = file.listFiles();

			// listFiles() returns null when the directory can't be read
			if (listofFile != null) {
				for (File f : listofFile) {
					// Absolute paths are stored because ThumbnailAdapter decodes straight from
					// these strings.
					stringArrayList.add(f.getAbsolutePath());
				}
			}

		}
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// This configuration sets no default display options, unlike the one in CustomAdapter.
		ImageLoader.getInstance().init(config);
	}

}
