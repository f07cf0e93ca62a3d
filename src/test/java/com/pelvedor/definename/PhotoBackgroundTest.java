/*
 * Robolectric tests of the photo background flow: album list, album photos, crop, and the result
 * landing in the card. deviceImages registers MediaStoreProvider with three JPEGs, and albums runs
 * the main looper until the gallery loader's results are on screen. open checks that a started
 * intent names the expected activity before building it. Some tests reset
 * MediaGalleryController.photoAlbumsSorted and Utils.AllP, the static album list and count that
 * the loader fills.
 */
package com.pelvedor.definename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gallery.FolderImageActivity;
import gallery.MediaGalleryController;
import gallery.PhotoDisplayViewImage;

/** A photo of the device, picked from its album and cropped, becomes the card's background. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBackgroundTest {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early when the intent names another activity, instead of building a screen of the
        // wrong type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the loader has counted the three device images and the list shows its three rows. */
    static RecyclerView albums(PhotoDisplayViewImage screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.imagerecyclerview);
        // Up to 500 rounds of 10 ms, about five seconds, letting a background loader post its
        // results; both the adapter's row count and Utils.AllP must reach 3.
        for (int i = 0; i < 500 && (list.getAdapter().getItemCount() < 3 || Utils.AllP < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        return list;
    }

    static String row(RecyclerView list, int position) {
        // Reads one laid-out row's album name and image count as a single string, for example
        // "Trips 2"; position is the child's index on screen.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_bucketname)).getText() + " "
                + ((TextView) list.getChildAt(position).findViewById(R.id.tv_imae)).getText();
    }

    /** Three device images: two in Trips, one in Pets. */
    static void deviceImages() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.register();
        // Folder names give separate bucket_ids, so Trips and Pets become two albums; the dates
        // also name the files 3.jpg, 2.jpg and 1.jpg.
        media.addImage("Trips", Color.RED, 3);
        media.addImage("Trips", Color.GREEN, 2);
        media.addImage("Pets", Color.BLUE, 1);
    }

    @Test
    public void checkedPhotoIsCroppedIntoTheCard() throws Exception {
        deviceImages();
        NameMeaningActivity card = NameCardTest.card("AB");
        card.findViewById(R.id.galleryimageview).performClick();
        PhotoDisplayViewImage albumScreen = open(PhotoDisplayViewImage.class, shadowOf(card).getNextStartedActivity());
        RecyclerView list = albums(albumScreen);
        // An All Photos row counting every image comes first, then one row per album.
        assertEquals("All Photos 3", row(list, 0));
        assertEquals("Trips 2", row(list, 1));
        assertEquals("Pets 1", row(list, 2));

        // Tapping the Trips row must open a grid of just its two photos.
        list.getChildAt(1).performClick();
        FolderImageActivity photos = open(FolderImageActivity.class, shadowOf(albumScreen).getNextStartedActivity());
        RecyclerView grid = photos.findViewById(R.id.imagerecyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());

        ((CheckBox) grid.getChildAt(0).findViewById(R.id.checkBox1)).setChecked(true);
        // Checking a photo's box must start the crop screen at once.
        CropImageActivity crop = open(CropImageActivity.class, shadowOf(photos).getNextStartedActivity());
        crop.findViewById(R.id.btnDone).performClick();
        assertTrue(crop.isFinishing());
        Bitmap background = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.photo_image_frame)).getDrawable()).getBitmap();
        // The crop result is square, and its centre, allowing for JPEG error, is red, so the
        // grid's first photo is the red one with dateTaken 3.
        assertEquals(background.getWidth(), background.getHeight());
        int middle = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        assertTrue(Color.red(middle) > 240 && Color.green(middle) < 16 && Color.blue(middle) < 16);
    }

    @Test
    public void albumListOpenedWhileLoadingFillsWhenLoadingEnds() throws Exception {
        deviceImages();
        // With the shared list and count cleared, the album screen opens with nothing loaded, as
        // if loading were still running.
        MediaGalleryController.photoAlbumsSorted.clear();
        Utils.AllP = 0;
        PhotoDisplayViewImage albumScreen = Robolectric.buildActivity(PhotoDisplayViewImage.class).setup().get();
        assertEquals(0, ((RecyclerView) albumScreen.findViewById(R.id.imagerecyclerview)).getAdapter().getItemCount());
        // Loading starts only after the screen is open; albums then checks that the open screen
        // fills in when the results arrive.
        new MediaGalleryController().loadGalleryPhotosAlbums(RuntimeEnvironment.getApplication());
        albums(albumScreen);
    }

    @Test
    public void backButtonsClose() throws Exception {
        deviceImages();
        PhotoDisplayViewImage albumScreen = Robolectric.buildActivity(PhotoDisplayViewImage.class).setup().get();
        new MediaGalleryController().loadGalleryPhotosAlbums(RuntimeEnvironment.getApplication());
        albums(albumScreen).getChildAt(0).performClick();
        FolderImageActivity photos = open(FolderImageActivity.class, shadowOf(albumScreen).getNextStartedActivity());
        // The back button of the photo grid must finish it.
        photos.findViewById(R.id.backImageimageview).performClick();
        assertTrue(photos.isFinishing());

        albumScreen = Robolectric.buildActivity(PhotoDisplayViewImage.class).setup().get();
        albumScreen.findViewById(R.id.backImageimageview).performClick();
        assertTrue(albumScreen.isFinishing());
        // Leaving the album screen must reset the shared image count to 0.
        assertEquals(0, Utils.AllP);

        // The crop screen takes its photo from Utils.selectedImageUri, here set to the first
        // album's cover path.
        Utils.selectedImageUri = Uri.parse(MediaGalleryController.photoAlbumsSorted.get(0).coverPhoto.path);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        crop.findViewById(R.id.backImageF).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cropOpenedWithoutAPhotoCloses() {
        // With no photo selected, the crop screen must finish during setup.
        Utils.selectedImageUri = null;
        assertTrue(Robolectric.buildActivity(CropImageActivity.class).setup().get().isFinishing());
    }
}
