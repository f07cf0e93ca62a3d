package gallery;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

/**
 * The manifest's application class. It keeps the application context and a main-thread Handler
 * for the gallery classes.
 */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(getMainLooper());
    }
}
