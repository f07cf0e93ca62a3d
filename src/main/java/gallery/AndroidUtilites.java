/*
 * Holds the display density and provides helpers for dp conversion, screen width and posting work
 * to ApplicationLoader.applicationHandler.
 */
package gallery;

import android.content.res.Resources;

public class AndroidUtilites {

    public static float density = 1;

    static {
        // Read once, when the class is first used, so ApplicationLoader.applicationContext must
        // already be set by then.
        density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
    }


    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        // Rounds up: at density 2.625, dp(10) is ceil(26.25), which gives 27 pixels.
        return (int) Math.ceil(density * value);
    }


    public static int getScreenWidth()
    {
        return Resources.getSystem().getDisplayMetrics().widthPixels;

    }


    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }


}
