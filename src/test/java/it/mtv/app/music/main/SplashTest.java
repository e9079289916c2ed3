/*
 * Drives the splash MainActivity under Robolectric. It loads the main menu, opens the first entry
 * as a collection screen and finishes. Before that it shows an interstitial, or, with the
 * interstitial off, plays prerolls behind a countdown. System properties set by a test switch the
 * interstitial, the feed URL and the menu id. tearDown clears them because they are JVM-wide and
 * would carry into the next test. A failed menu load keeps the splash open and starts nothing.
 */
package it.mtv.app.music.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.genericcollection.GenericCollectionActivity;
import it.mtv.mtvmusic.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private MainActivity splash;

    @After
    public void tearDown() {
        System.clearProperty("app.enableInterstitial");
        System.clearProperty("app.feedUrl");
        System.clearProperty("app.main_menu_id");
    }

    /**
     * The host is started before the splash is built, since setup() takes the splash through
     * create, start and resume in one go; the field keeps the latest splash for the assertions.
     */
    private MainActivity startSplash() {
        AppHost.start();
        return splash = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashLoadsTheMenuAndOpensTheFirstEntry() {
        startSplash();
        Intent first = AppHost.nextStarted();
        assertEquals(GenericCollectionActivity.class.getName(), first.getComponent().getClassName());
        // The first entry is the "home" collection, which the launched screen then fills with the
        // Hitlist row.
        assertEquals("home", first.getStringExtra("mtvId"));
        assertTrue(splash.isFinishing());
        assertTrue(splash.interstitialAd.isShown());
        assertEquals("/1234567/music_interstitial", splash.interstitialAd.getAdUnitId());
        Activity home = AppHost.launch(first);
        AppHost.waitFor(() -> AppHost.texts(home.getWindow().getDecorView()).contains("Hitlist"));
    }

    @Test
    public void withoutTheInterstitialThePrerollsPlayWithTheirCountdownThenTheMenuOpens() throws Exception {
        System.setProperty("app.enableInterstitial", "false");
        startSplash();
        // With the interstitial off, no ad object is created at all.
        assertNull(splash.interstitialAd);
        TextView countdown = splash.findViewById(R.id.countdownTimer);
        View countdownBox = splash.findViewById(R.id.countdownContainer);
        // the 4 s preroll of stubs/ads/ad-response.xml starts: no playhead yet, so the placeholder
        AppHost.idleUntil(() -> countdownBox.getVisibility() == View.VISIBLE
                && countdown.getText().toString().equals("Music inizia tra pochi secondi"));
        // Moving the main looper's clock on by 1.5 s advances the countdown text; until the slot
        // ends, no activity may have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppHost.idleUntil(() -> countdown.getText().toString().equals("Music inizia tra 2 secondi"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // the slot ends: the countdown goes and the menu opens its first entry
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent first = AppHost.nextStarted();
        assertEquals(GenericCollectionActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(View.GONE, countdownBox.getVisibility());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aMenuFeedErrorIsLoggedAndAWrongMenuReachesTheUser() {
        // no such feed: the HTTP error is only logged, the splash stays
        System.setProperty("app.feedUrl", "http://feeds.example/feeds/missing");
        startSplash();
        AppHost.waitFor(() -> ShadowLog.getLogsForTag("Music").stream()
                .anyMatch(log -> log.msg.contains("Error loading menu[HTTP status 404")));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // a menu id the feed does not hold: no entries, the parse error is shown as a dialog
        System.clearProperty("app.feedUrl");
        // The second splash in the same test uses the default feed with a menu id the feed does
        // not hold; the field now points at this new splash.
        System.setProperty("app.main_menu_id", "nomenu");
        startSplash();
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
