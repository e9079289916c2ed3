/*
 * Checks the chart screen and its parsing. Rows show position, title, artists and a trend icon,
 * and a tap builds a player intent only for rows with a video. ChartFragment.parseItem derives
 * trend, artists and video from the current and previous chart JSON.
 */
package it.mtv.app.music.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.Trend;
import it.mtv.mtvmusic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    @Test
    public void chartRowsShowPositionArtistsTrendAndATapPlaysTheVideosOnly() {
        Activity chart = ListScreens.open(ChartActivity.class, "c-hitlist");
        Object[][] expected = {
                {"1", "Luce", "Aurora Blu", R.drawable.icon_up},
                {"2", "Notte fonda", "Marco Venti - Aurora Blu", R.drawable.icon_down},
                {"3", "Orizzonte", "I Fari", R.drawable.icon_newentry},
                {"4", "Mare aperto", "Aurora Blu", R.drawable.icon_stabile},
                {"5", "Vento", "Marco Venti", R.drawable.icon_down},
                {"6", "Stelle cadenti", "Il Duo", R.drawable.icon_newentry}};
        for (int i = 0; i < expected.length; i++) {
            View row = ListScreens.row(chart, i);
            // The first three columns are the row's visible texts in order; the fourth is checked
            // as the resource of the trend icon.
            assertEquals(Arrays.asList(expected[i]).subList(0, 3), AppHost.texts(row));
            ImageView trend = row.findViewById(R.id.trend);
            assertEquals(expected[i][3], shadowOf(trend.getDrawable()).getCreatedFromResId());
        }
        // rows 3 and 6 have no video: no player; row 4 is the third of the four videos
        assertNull(ListScreens.tap(chart, 2));
        assertNull(ListScreens.tap(chart, 5));
        Intent player = ListScreens.tap(chart, 3);
        assertEquals("VideoPlayerActivity", ListScreens.screen(player));
        // Rows 0, 1, 3 and 4 have videos, so the playlist holds those four, and row 3, Mare
        // aperto, sits at index 2 in it.
        assertEquals(2, player.getIntExtra("currentVideoPosition", -1));
        List<String> videos = new ArrayList<>();
        for (PlaylistItem item : player.<PlaylistItem>getParcelableArrayListExtra("playlistItems"))
            videos.add(item.getVideoId());
        assertEquals(Arrays.asList("v-luce", "v-notte", "v-mare", "v-vento"), videos);
        // The play invitation is visible on row 3, which has a video, and gone on row 2, which has
        // none.
        assertEquals(View.VISIBLE, ListScreens.row(chart, 3).findViewById(R.id.play_invitation).getVisibility());
        assertEquals(View.GONE, ListScreens.row(chart, 2).findViewById(R.id.play_invitation).getVisibility());
    }

    @Test
    public void trendArtistsAndVideoFallbacks() throws Exception {
        // The fragment is never attached; getItemsArray and parseItem are called on it directly.
        ChartFragment chart = new ChartFragment();
        JSONObject current = new JSONObject("{ChartItems:[{'mtvi:id':a,Title:A,PersonContexts:[{Name:X},{Name:Y}]},"
                + "{'mtvi:id':b,Title:B,RelatedItem:{'mtvi:id':vb,'mtvi:contentType':'Standard:Episode',PersonContexts:[]}},"
                + "{'mtvi:id':c,RelatedItem:{'mtvi:id':vc,'mtvi:contentType':'Standard:Video'}}]}");
        // The second doc is the previous chart: a non-object entry, then c, a, and c again.
        JSONObject previous = new JSONObject("{ChartItems:['bad',{'mtvi:id':c},{'mtvi:id':a},{'mtvi:id':c}]}");
        // no previous chart: new
        assertEquals(Trend.NEW, chart.parseItem(chart.getItemsArray(response(current)).getJSONObject(0), 1).getTrend());
        // a bad previous entry is skipped, the first match counts
        JSONArray rows = chart.getItemsArray(response(current, previous));
        List<PlaylistItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            items.add(chart.parseItem(rows.getJSONObject(i), i + 1));
        List<Object> seen = new ArrayList<>();
        for (PlaylistItem item : items)
            seen.addAll(Arrays.asList(item.getTrend(), item.getSubtitle(), item.getVideoId()));
        // artists: the item's own persons, none, none to read; a video only of the video types
        assertEquals(Arrays.asList(Trend.RISING, "X - Y", null, Trend.NEW, "", null, Trend.FALLING, null, "vc"), seen);
        // c has no Title, so parseItem supplies this fixed one.
        assertEquals("♪♩♪", items.get(2).getTitle());
    }

    private static JSONObject response(JSONObject... docs) throws Exception {
        // Wraps the docs as response.docs, the shape getItemsArray reads, with the current chart
        // first.
        return new JSONObject().put("response", new JSONObject().put("docs", new JSONArray(Arrays.asList(docs))));
    }
}
