/*
 * Builds an album list from the device's external image store on a low-priority background thread,
 * then notifies one static listener on the UI thread. Rows are read newest-first by date taken.
 * Each photo goes into a catch-all album at position 0 and into an album for its bucket, found
 * through a map keyed by bucket id. Results live in the static photoAlbumsSorted list, which
 * screens read directly, so that list is shared state cleared at the start of every load.
 * PhotoEntry and AlbumEntry are plain holders, and an album keeps its photos both in order and by
 * image id.
 */
package gallery;

import android.R;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pelvedor.definename.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads every image in MediaStore into albums on a background thread. It fills the static
 * photoAlbumsSorted list, then calls the listener's didMediaLoaded on the UI thread.
 */
public class MediaGalleryController {
    /**
     * Column set requested from MediaStore; the loader reads the ID, bucket id and name, data path
     * and date taken by their column indexes.
     */
    public static final String[] projectionPhotos = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.ORIENTATION};


    /**
     * Single receiver of the load-finished callback; it is static, so the last screen that assigns
     * itself replaces any earlier one, and when it is null the callback is skipped.
     */
    static NotificationCenter listener;

    /**
     * Output of the last load: "All Photos" at index 0, the first camera-folder bucket at index 1
     * if one exists, then the other buckets in the order their newest photo appears.
     */
    public static  ArrayList<AlbumEntry> photoAlbumsSorted = new ArrayList<>();
    Context context;
    /**
     * Starts the load and returns at once; results arrive later through photoAlbumsSorted and
     * listener. The given context is stored, while the query itself uses
     * ApplicationLoader.applicationContext.
     */
    public void loadGalleryPhotosAlbums(Context context) {
this.context=context;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Path prefix used to spot camera photos, e.g. a DCIM directory of
                // /storage/emulated/0/DCIM gives /storage/emulated/0/DCIM/Camera/; the trailing
                // slash keeps a sibling folder such as Camera2 from matching.
                String cameraFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";

                // Cleared first so a repeat load does not append a second copy of every album to
                // the previous results.
                photoAlbumsSorted.clear();
                System.out.println("1111111111111111111");
                // Bucket id of the album placed at index 1; it stays null until a camera-folder
                // bucket is found, which limits that placement to one album.
                Integer index = null;
                Cursor cursor = null;
                AlbumEntry allPhotosAlbum = null;
                try {
                    HashMap<Integer, AlbumEntry> albumsMap = new HashMap<>();

                    // Sorting by DATE_TAKEN descending makes each album's cover, its first photo,
                    // also its newest, and appends albums in the order of their newest photo.
                    cursor = MediaStore.Images.Media.query(ApplicationLoader.applicationContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                    if (cursor != null) {
                        int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                        int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                        int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                        while (cursor.moveToNext()) {
                            int imageId = cursor.getInt(imageIdColumn);
                            int bucketId = cursor.getInt(bucketIdColumn);
                            String bucketName = cursor.getString(bucketNameColumn);
                            String path = cursor.getString(dataColumn);
                            long dateTaken = cursor.getLong(dateColumn);

                            // Rows without a file path are skipped entirely, so they join no album
                            // and are not counted in Utils.AllP.
                            if (path == null || path.length() == 0) {
                                continue;
                            }

                            // Content URI built from the row's image id, e.g. id 42 gives the
                            // images URI with /42 appended; PhotoEntry stores its string form as
                            // thumbPath.
                            Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getLong(cursor));

                            PhotoEntry photoEntry = new PhotoEntry(bucketId, imageId, dateTaken, path, 0, false,contentUri);

                            // The catch-all album is created lazily on the first kept row, so an
                            // empty store leaves photoAlbumsSorted empty; it uses bucket id 0 and
                            // that first photo as cover.
                            if (allPhotosAlbum == null) {
                                allPhotosAlbum = new AlbumEntry(0, "All Photos", photoEntry, false, 11111);

                                photoAlbumsSorted.add(0, allPhotosAlbum);
                            }
                            if (allPhotosAlbum != null) {
                                allPhotosAlbum.addPhoto(photoEntry);
                            }

                            AlbumEntry albumEntry = albumsMap.get(bucketId);
                            if (albumEntry == null) {
                                // A bucket's first row creates its album with that row as cover;
                                // later rows of the same bucket find it again in albumsMap.
                                albumEntry = new AlbumEntry(bucketId, bucketName, photoEntry, false, 11111);
                                albumsMap.put(bucketId, albumEntry);
                                // The first camera album is placed right after "All Photos"
                                if (index == null && cameraFolder != null && path!=null && path.startsWith(cameraFolder)) {
                                    // Inserting at 1 is valid because All Photos already sits at
                                    // 0; albums added earlier move one place down.
                                    photoAlbumsSorted.add(1, albumEntry);
                                    index = bucketId;
                                } else {
                                    photoAlbumsSorted.add(albumEntry);

                                }
                            }
                            // Every kept row is added twice, once to All Photos and once to its
                            // own bucket album.
                            albumEntry.addPhoto(photoEntry);
                            // Shared photo counter kept in Utils; the album screen's back button
                            // sets it back to 0.
                            Utils.AllP++;

                        }
                    }
                } finally {
                    // The cursor is closed even if reading rows throws, and errors from close are
                    // swallowed; an exception from the query or the loop still ends the thread
                    // before the listener is notified.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {

                        }
                    }
                }
                try {
                    // The callback is posted so the listener runs on the UI thread and may touch
                    // views; listener is read when the posted task runs, not when the scan ends.
                    AndroidUtilites.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.didMediaLoaded();

                            }
                        }
                    });
                } catch (Exception e) {
                }


            }
        });

        // Low priority keeps the scan from competing with UI work.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    ArrayList<R.integer> integers = new ArrayList<>();

    /**
     * Reads the current row's _ID as a decimal string, e.g. 42 gives "42"; getColumnIndexOrThrow
     * throws IllegalArgumentException if the column is absent.
     */
    public static String getLong(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
    }

    /**
     * photos keeps insertion order, newest first under the loader's sort, and photosByIds indexes
     * the same entries by image id; a repeated id replaces the map entry but appears twice in the
     * list.
     */
    public static class AlbumEntry {
        public int bucketId;
        public String bucketName = "";
        public PhotoEntry coverPhoto;
        public ArrayList<PhotoEntry> photos = new ArrayList<>();
        public  HashMap<Integer, PhotoEntry> photosByIds = new HashMap<>();
        public boolean isVideo = false;
        public int i;
        public AlbumEntry(int bucketId, String bucketName, PhotoEntry coverPhoto, boolean isVideo, int sortOrder) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.coverPhoto = coverPhoto;
            this.isVideo = isVideo;
            this.i = sortOrder;
        }

        public int getI() {
            return i;
        }

        public void setI(int i) {
            this.i = i;
        }
        public void addPhoto(PhotoEntry photoEntry) {
            photos.add(photoEntry);
            photosByIds.put(photoEntry.imageId, photoEntry);
        }
    }

    /**
     * thumbPath holds the string form of the content URI passed in, not a file path, and
     * isSelected is the checkbox state kept by the photo grid.
     */
    public static class PhotoEntry {
        public int bucketId;
        public int imageId;
        public long dateTaken;
        public String path;
        public int orientation;
        public boolean isVideo;
        public String thumbPath = "";
        private boolean isSelected;
        public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientation, boolean isVideo,Uri uri) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.dateTaken = dateTaken;
            this.path = path;
            this.orientation = orientation;
            this.isVideo = isVideo;
            this.thumbPath =String.valueOf(uri);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }



}
