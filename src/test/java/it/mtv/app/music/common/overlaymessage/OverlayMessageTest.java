/*
 * Checks the row info overlay on the home collection screen. The overlay stays GONE at start, and
 * a tap on row 3's info button slides it in with that row's title and description. Its close
 * button slides it out again. Each slide gets 500 ms of looper time before visibility is checked.
 */
package it.mtv.app.music.common.overlaymessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.genericcollection.GenericCollectionActivity;
import it.mtv.app.music.models.QuizManager;
import it.mtv.mtvmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OverlayMessageTest {
    @Test
    public void theInfoButtonOfARowWithADescriptionSlidesInTheOverlayAndCloseSlidesItOut() {
        // the menu entries as MenuLoader keeps them; Home is the current one
        QuizManager.getInstance().setCurrent(ListScreens.menu(" Home ", "home", "{generic}"));
        AppHost.start();
        // Launched straight from an intent, skipping the splash; the menu was set just above.
        Activity home = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GenericCollectionActivity.class)
                .putExtra("mtvId", "home").putExtra("google_tracking_screename", "Home"));
        RecyclerView list = home.findViewById(R.id.playlistView);
        // Rows are bound only after the feed answers, and row 3 must exist before its button is
        // tapped.
        AppHost.waitFor(() -> list.getChildCount() > 3);
        View overlay = home.findViewById(R.id.message_screen);
        assertEquals(View.GONE, overlay.getVisibility());
        // Hitlist has no description: no info button
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_info).getVisibility());

        list.getChildAt(3).findViewById(R.id.tv_info).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay's visible texts are row 3's title followed by its description.
        assertEquals(Arrays.asList("Awards", "La notte dei premi della musica."), AppHost.texts(overlay));

        home.findViewById(R.id.close_message_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
