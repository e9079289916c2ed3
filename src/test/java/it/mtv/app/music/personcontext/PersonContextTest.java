/*
 * Opens the person screen for "p-aurora", checks that its rows list the three videos in order, and
 * checks that tapping one starts the video player on it.
 */
package it.mtv.app.music.personcontext;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.models.PlaylistItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonContextTest {
    @Test
    public void personItemsAreListedAndATapOpensThePlayerThere() {
        Activity person = ListScreens.open(PersonContextActivity.class, "p-aurora");
        String[] titles = {"Luce", "Mare aperto", "Aurora Blu live"};
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], AppHost.texts(ListScreens.row(person, i)).get(0));
        // The player gets the whole list of three plus the tapped index, not just the tapped item.
        Intent player = ListScreens.tap(person, 2);
        assertEquals("VideoPlayerActivity", ListScreens.screen(player));
        assertEquals(2, player.getIntExtra("currentVideoPosition", -1));
        List<PlaylistItem> items = player.getParcelableArrayListExtra("playlistItems");
        assertEquals(3, items.size());
        assertEquals("v-aurora-live", items.get(2).getVideoId());
    }
}
