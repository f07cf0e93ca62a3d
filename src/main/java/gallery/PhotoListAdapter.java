/*
 * Grid adapter for one album's photos: each cell shows a Glide-loaded image from the entry's
 * thumbPath and a checkbox. Checking a box marks the photo selected, stores its path in
 * Utils.selectedImageUri, opens CropImageActivity and finishes the hosting activity, so one tap
 * ends the picker. The photo list is static, so addAll replaces the contents seen by every
 * instance.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedor.definename.CropImageActivity;
import com.pelvedor.definename.R;
import com.pelvedor.definename.Utils;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Static, so it is shared by all adapter instances; addAll clears and refills it.
     */
    public static  ArrayList<MediaGalleryController.PhotoEntry> photos = new ArrayList<>();
    int VIEW_TYPE = 0;
    CellFeedViewHolder cellFeedViewHolder = null;
    int counter = 0;
    int itemCount = 0;
    ImageLoader imageLoader;
    Context acontext;
    int pendingIndex;
    public PhotoListAdapter(Context acontext, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.acontext=acontext;
    }

    /**
     * Copies the given entries instead of keeping the caller's list, so later changes to that list
     * show only after another addAll.
     */
    public void addAll(ArrayList<MediaGalleryController.PhotoEntry> list) {
        photos.clear();
        photos.addAll(list);
        itemCount = photos.size();
        notifyDataSetChanged();
    }

    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        FrameLayout flGridCell;
        CheckBox imgQueueMultiSelected;

        public CellFeedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CellFeedViewHolder  holder1 = (CellFeedViewHolder) holder;
        bindGridFeedItem(position, holder1);

        // Detaching the old listener before setChecked keeps a recycled cell from firing the
        // previous row's handler while its state is restored.
        holder1.imgQueueMultiSelected.setOnCheckedChangeListener(null);

        holder1.imgQueueMultiSelected.setChecked(photos.get(position).isSelected());
        holder1.imgQueueMultiSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Selection is stored on the entry so that rebinding a recycled cell restores its
                // checkbox.
                photos.get(holder1.getAdapterPosition()).setSelected(isChecked);

                // Parses the file path as a Uri; a plain path such as /sdcard/x.jpg gives a Uri
                // with no scheme.
                Utils.selectedImageUri = Uri.parse(photos.get(position).path);
                Log.e("ssssssss","ssssssssss"+photos.get(position).path);
                // The cast below needs the adapter to be built with an Activity context, not the
                // application context.
                acontext.startActivity(new Intent(acontext, CropImageActivity.class));
                ((Activity)acontext).finish();


            }
        });
    }


    private void bindGridFeedItem(int position, CellFeedViewHolder holder) {

        // thumbPath holds the content URI string set by PhotoEntry, which Glide loads directly.
        Glide.with(acontext).load(photos.get(position).thumbPath).into(holder.ivPhoto);
        holder.imgQueueMultiSelected.setTag(position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns VIEW_TYPE for every position, so this branch runs for every
        // cell.
        if (viewType == VIEW_TYPE) {
            try {

                View view = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.row_video_grid, parent, false);
                cellFeedViewHolder = new CellFeedViewHolder(view);

                cellFeedViewHolder.flGridCell = view.findViewById(R.id.flGridCell);

                // Cell height is one third of the screen width, e.g. a 1080 px wide screen gives
                // 360 px cells.
                cellFeedViewHolder.flGridCell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtilites.getScreenWidth() / 3));

                cellFeedViewHolder.ivPhoto = view.findViewById(R.id.ivPhoto);


                cellFeedViewHolder.imgQueueMultiSelected = view.findViewById(R.id.checkBox1);
                cellFeedViewHolder.imgQueueMultiSelected.setOnClickListener(this);

            } catch (Exception e) {
                // Inflation or lookup failures are rethrown unchecked, so a cell fails loudly
                // instead of returning a half-built holder.
                throw new RuntimeException(e);
            }
        }
        return cellFeedViewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @Override
    public void onClick(View v) {

    }
}
