/*
 * Feeds a RecyclerView with one row per photo album, showing its cover thumbnail, bucket name and
 * a photo count looked up from MediaStore when the row is bound. addAll replaces the album list
 * and refreshes the view; onCreateViewHolder inflates the row and fills in the holder's views, and
 * bindGridFeedItem loads the cover through Universal Image Loader and stores the counted total
 * back into the album entry with setI. Tapping a row records its index in Utils.album_pos and
 * passes that album's index, name, stored count and cover path to the hosting
 * PhotoDisplayViewImage, so the adapter must be created with that activity as its context.
 */
package gallery;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvedor.definename.R;
import com.pelvedor.definename.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    ImageLoader imageLoader;
    int position;
    Context acontext;
    AssetManager asset;
    Typeface face;
    int VIEW_TYPE = 0;
    CellFeedViewHolder cellFeedViewHolder = null;
    int index = 0;
    int itemCount = 0;
    int photoCount = 0;

    /**
     * Backing list, replaced wholesale by addAll and read by position in every bind and click.
     */
    private ArrayList<MediaGalleryController.AlbumEntry> photoAlbumsSorted = new ArrayList<>();

    public AlbumListAdapter(Context acontext, ImageLoader imageLoader) {

        this.imageLoader = imageLoader;


        this.acontext = acontext;
        asset = acontext.getAssets();
        // Loaded once here and applied to both text views of every holder that is created.
        face = Typeface.createFromAsset(asset, "font/AvenirLTStd-Medium.otf");


    }

    public void addAll(ArrayList<MediaGalleryController.AlbumEntry> albumEntry) {
        // Clearing first makes addAll a replacement rather than an append, so calling it again
        // never duplicates rows.
        photoAlbumsSorted.clear();
        photoAlbumsSorted.addAll(albumEntry);
        itemCount = photoAlbumsSorted.size();
        notifyDataSetChanged();
    }

    /**
     * Its views are looked up and assigned in onCreateViewHolder, not in this constructor.
     */
    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        TextView tvBucketName, numberOfimage;
        LinearLayout ll_album;


        public CellFeedViewHolder(final View v) {
            super(v);


        }
    }


    @Override
    public int getItemCount() {


        return photoAlbumsSorted.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindGridFeedItem(position, (CellFeedViewHolder) holder);

    }


    private void bindGridFeedItem(final int position, final CellFeedViewHolder holder) {

        // RGB_565 stores two bytes per pixel, and IN_SAMPLE_POWER_OF_2 decodes at reduced sizes
        // such as 1/2 or 1/4, which both cut thumbnail memory; the transparent placeholder stops a
        // recycled row from showing its previous cover while the new one loads.
        imageLoader.displayImage(photoAlbumsSorted.get(position).coverPhoto.thumbPath, holder.ivPhoto, new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build());

        // A MediaStore query runs on every bind, and its result is saved into the entry so the
        // click handler can pass it on through getI.
        int image = photoCountByAlbum(photoAlbumsSorted.get(position).bucketName);
        photoAlbumsSorted.get(position).setI(image);

        holder.tvBucketName.setText(photoAlbumsSorted.get(position).bucketName);
        holder.ll_album.setTag(image);
        holder.numberOfimage.setText("" + image);

        if (photoAlbumsSorted.get(position).bucketName == "All Photos") {

            holder.numberOfimage.setText("" + Utils.AllP);

        }


        // Even rows use list_thumb_1 and odd rows use list_thumb_2, so rows 0, 2 and 4 share one
        // background.
        if (position % 2 == 0) {
            holder.ll_album.setBackgroundDrawable(acontext.getResources().getDrawable(R.drawable.list_thumb_1));
        } else {
            holder.ll_album.setBackgroundDrawable(acontext.getResources().getDrawable(R.drawable.list_thumb_2));
        }

        this.position = position;
        holder.ll_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A label that is not a number makes parseInt throw; the exception is only logged
                // and photoCount keeps its previous value.
                try {
                    photoCount = Integer.parseInt(holder.numberOfimage.getText().toString());


                } catch (Exception ex) {
                    Log.e("Number Ex", ex.toString());
                }


                Utils.album_pos = position;
                // Both branches pass the same data for the clicked row, because the else branch
                // runs only when position is 0.
                if (Utils.album_pos != 0) {

                    ((PhotoDisplayViewImage) acontext).selectAlbumData(position, photoAlbumsSorted.get(position).bucketName, photoAlbumsSorted.get(position).getI(), photoAlbumsSorted.get(position).coverPhoto.thumbPath);

                } else {

                    ((PhotoDisplayViewImage) acontext).selectAlbumData(0, photoAlbumsSorted.get(0).bucketName, photoAlbumsSorted.get(0).getI(), photoAlbumsSorted.get(0).coverPhoto.thumbPath);


                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the application context styles the row with the application's theme
        // rather than the activity's.
        View v = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.item_album_list, parent, false);

        // This field only ever refers to the most recently created holder.
        cellFeedViewHolder = new CellFeedViewHolder(v);
        cellFeedViewHolder.ivPhoto = v.findViewById(R.id.iv_coverphoto);
        cellFeedViewHolder.tvBucketName = v.findViewById(R.id.tv_bucketname);
        cellFeedViewHolder.tvBucketName.setTypeface(face);
        cellFeedViewHolder.numberOfimage = v.findViewById(R.id.tv_imae);
        cellFeedViewHolder.numberOfimage.setTypeface(face);
        cellFeedViewHolder.ll_album = v.findViewById(R.id.linear);
        return cellFeedViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, because every row uses the same layout and holder type.
        return VIEW_TYPE;
    }

    private int photoCountByAlbum(String bucket) {
        try {
            // Counts the images whose BUCKET_DISPLAY_NAME equals bucket, passing it as a selection
            // argument so the name is never parsed as SQL; the sort order has no effect on the
            // count.
            Cursor imagecursor = acontext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{bucket},
                    "datetaken DESC");
            if (imagecursor.getCount() > 0) {
                int count = imagecursor.getCount();
                imagecursor.close();
                return count;
            }
            imagecursor.close();
            return 0;

        } catch (Exception e) {
            // Any failure, including a null cursor, is printed and counted as 0.
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public void onClick(View v) {
    }


}
