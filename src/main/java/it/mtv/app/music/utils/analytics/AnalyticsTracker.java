/*
 * Process-wide singleton that records each screen, page or event hit as an info line in the app
 * log.
 */
package it.mtv.app.music.utils.analytics;

import android.content.Context;

import it.mtv.app.music.utils.log.Logger;

/**
 * Tracks screens, pages and events. No analytics service is reachable from this app, so each hit
 * is recorded in the app log (Logger, info level) as "hit screen[...]", "hit page[...]" or
 * "hit event[category][action][label]".
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    /**
     * The one tracker of the process; the context is not needed to record hits.
     */
    public static synchronized AnalyticsTracker getInstance(Context context) {
        // Created lazily on first use; the synchronized getter keeps two threads from creating two
        // instances.
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void trackScreen(String screenName) {
        // Goes through Logger, so a hit appears only when the Logger's level and class filters let
        // info messages from AnalyticsTracker through.
        Logger.info("hit screen[" + screenName + "]");
    }

    public void trackPage(String page) {
        Logger.info("hit page[" + page + "]");
    }

    public void trackEvent(String category, String action, String label) {
        Logger.info("hit event[" + category + "][" + action + "][" + label + "]");
    }
}
