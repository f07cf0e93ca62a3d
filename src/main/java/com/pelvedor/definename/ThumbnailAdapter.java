/*
 * Fills a grid with square thumbnails of image files given as paths. Each bind decodes the whole
 * file on the calling thread and then cuts a centred 110 by 110 pixel thumbnail from it. Nothing
 * is cached between binds.
 */
package com.pelvedor.definename;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * This list is static and replaced by every two-argument constructor. The one-argument
	 * constructor takes it as its items, so that adapter follows the most recently built one.
	 */
	static ArrayList<String> sharedItems = new ArrayList<String>();
	ArrayList<String> items = new ArrayList<String>();

	public ThumbnailAdapter(Context context) {
		this.context = context;
		// This shares the list object itself, so changes made through either adapter show in both.
		this.items = sharedItems;
	}

	public ThumbnailAdapter(Context context, ArrayList<String> stringArrayList) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = stringArrayList;
		sharedItems = stringArrayList;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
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
			view = inflater.inflate(R.layout.custom_gallery_grid_item, null);
			viewholder.imageview = view.findViewById(R.id.grid_item);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}

		// The file is decoded at full size before scaling, so memory use per bind follows the size
		// of the source image.
		Bitmap bmp = BitmapFactory.decodeFile(items.get(position));

		// extractThumbnail scales and then centre-crops. A 400x300 image is scaled to about
		// 147x110, and its middle 110x110 is kept.
		bmp = ThumbnailUtils.extractThumbnail(bmp, 110, 110);

		viewholder.imageview.setImageBitmap(bmp);

		return view;
	}

}
