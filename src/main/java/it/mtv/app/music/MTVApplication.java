/*
 * Application subclass whose onCreate maps four typeface names to two bundled Open Sans assets
 * through FontManager, then creates the AnalyticsTracker that getTracker hands out.
 */
package it.mtv.app.music;

import android.app.Application;

import it.mtv.app.music.utils.analytics.AnalyticsTracker;
import it.mtv.app.music.utils.ui.FontManager;

public class MTVApplication extends Application {

    private String label = "";
    /**
     * Null until onCreate assigns it, so getTracker returns null if it is called earlier.
     */
    public AnalyticsTracker tracker;

    public synchronized AnalyticsTracker getTracker() {
        return tracker;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Regular weight backs DEFAULT and SANS_SERIF, and ExtraBold backs DEFAULT_BOLD and SERIF.
        FontManager.setDefaultFont(getApplicationContext(),
            "DEFAULT",
            "fonts/OpenSans-Regular.ttf");
        FontManager.setDefaultFont(getApplicationContext(),
            "DEFAULT_BOLD",
            "fonts/OpenSans-ExtraBold.ttf");
        FontManager.setDefaultFont(getApplicationContext(),
            "SANS_SERIF",
            "fonts/OpenSans-Regular.ttf");
        FontManager.setDefaultFont(getApplicationContext(),
            "SERIF",
            "fonts/OpenSans-ExtraBold.ttf");

        tracker = AnalyticsTracker.getInstance(this);

    }
}
