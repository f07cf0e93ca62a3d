package gallery;

/**
 * Told by MediaGalleryController, on the UI thread, once the albums are loaded.
 */
public interface NotificationCenter {

    void didMediaLoaded();
}
