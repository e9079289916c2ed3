/*
 * Walks a user through home, a person screen and the player, then reads the analytics hits back
 * from the log tagged "Music" and checks their exact order. Ads are switched off through a system
 * property, so the video plays as soon as it is prepared; tearDown clears that property.
 */
package it.mtv.app.music.utils.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.genericcollection.GenericCollectionActivity;
import it.mtv.app.music.models.QuizManager;
import it.mtv.app.music.videoplayer.FWVideoView;
import it.mtv.mtvmusic.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @After
    public void tearDown() {
        System.clearProperty("app.enableFreeWheel");
    }

    /**
     * Rows arrive asynchronously, so this waits until the list holds a child before clicking the
     * first one.
     */
    private static void tapFirstRow(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.playlistView);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
    }

    private static List<String> hits() {
        // Each log message holding " hit " is cut to start at "hit", so a message ending in " hit
        // screen[Home]" becomes "hit screen[Home]".
        return ShadowLog.getLogsForTag("Music").stream().map(log -> log.msg)
                .filter(msg -> msg.contains(" hit ")).map(msg -> msg.substring(msg.indexOf(" hit ") + 1))
                .collect(Collectors.toList());
    }

    @Test
    public void screensPagesAndEventsAreTracked() {
        System.setProperty("app.enableFreeWheel", "false");
        // Gives QuizManager a current menu with the "home" entry before the app starts.
        QuizManager.getInstance().setCurrent(ListScreens.menu(" Home ", "home", "{generic}"));
        AppHost.start();
        // The screen-name extra "Home" becomes the first hit, screen[Home].
        Activity home = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GenericCollectionActivity.class)
                .putExtra("mtvId", "home").putExtra("google_tracking_screename", "Home"));
        home.findViewById(R.id.menu_selector).performClick();
        home.findViewById(R.id.close_menu_btn).performClick();
        tapFirstRow(home);
        Activity aurora = AppHost.launch(AppHost.nextStarted());
        tapFirstRow(aurora);
        Activity player = AppHost.launch(AppHost.nextStarted());
        FWVideoView video = player.findViewById(R.id.videoView1);
        // The player sets its prepared listener and source asynchronously; firing the listener by
        // hand plays the part of the device's media player and triggers the video page hit.
        AppHost.waitFor(() -> shadowOf(video).getOnPreparedListener() != null && shadowOf(video).getVideoURIString() != null);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        AppHost.waitFor(() -> hits().size() >= 5);
        // a person context's videos carry no subtitle, so the page is video/<no subtitle>/<title>
        assertEquals(Arrays.asList("hit screen[Home]", "hit event[browse][menu][open]", "hit event[browse][menu][close]",
                "hit screen[personcontext/Aurora Blu]", "hit page[video//Luce]"), hits());
    }
}
