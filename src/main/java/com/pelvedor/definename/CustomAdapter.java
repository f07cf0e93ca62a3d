/*
 * Feeds a grid with background images stored under assets/backgroundimages, loading each one
 * asynchronously through the Universal Image Loader singleton. The constructor configures that
 * singleton before any row is drawn. getView reuses row views through a ViewHolder kept in the
 * view's tag, so new rows are inflated only when no recycled view is passed in.
 */
package com.pelvedor.definename;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Entries are file names relative to backgroundimages; the constructor replaces this empty
	 * list with the caller's list.
	 */
	ArrayList<String> names = new ArrayList<String>();

	public CustomAdapter(Context context,ArrayList<String> names) {
		this.context=context;
		this.names = names;
		initImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public String getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids stay stable only while the list is unchanged.
		return position;
	}

	class ViewHolder {
		ImageView imageview;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (view == null) {
			viewholder = new ViewHolder();
			view = inflater.inflate(R.layout.custom_background, null);
			viewholder.imageview = view.findViewById(R.id.grid_item);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		
		ImageLoader.getInstance().displayImage("assets://backgroundimages/"+names.get(position),viewholder.imageview);
		return view;
	}

	public static void initImageLoader(Context context) {
		// Images are cached in memory and on disk, rotated by their EXIF data, decoded as RGB_565
		// and stretched to the target view size, with built-in Android icons shown while loading,
		// for an empty URI and on failure.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(android.R.drawable.stat_sys_download)
				.showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
				.showImageOnFail(android.R.drawable.stat_notify_error)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		// A lowered thread priority keeps loading behind UI work, and LIFO serves the newest
		// requests first, which favours rows just scrolled into view.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(defaultOptions).build();
		
		ImageLoader.getInstance().init(config);
	}
}
