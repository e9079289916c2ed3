/*
 * Runs the list screens under a large landscape configuration, where a preview pane sits beside a
 * vertical list. The test opens the generic, chart, game and event screens in turn through
 * ListScreens. For each one it waits until the preview title fills in, then checks the visible
 * preview fields and what a click on the preview starts.
 */
package it.mtv.app.music.common.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.chart.ChartActivity;
import it.mtv.app.music.eventcollection.EventCollectionActivity;
import it.mtv.app.music.gamecollection.GameCollectionActivity;
import it.mtv.app.music.genericcollection.GenericCollectionActivity;
import it.mtv.app.music.main.MainActivity;
import it.mtv.mtvmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers give an 800dp smallest width in landscape, which selects the tablet layout that
 * contains the image_preview views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletListTest {
    @Test
    public void listsShowThePreviewOfTheFirstItemBesideAVerticalList() {
        // the splash sets up the image loader the preview pane uses
        AppHost.start();
        // Setting up MainActivity runs the splash, and nextStarted consumes the activity it
        // starts, so later reads of started intents see only the taps made in this test.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.nextStarted();
        Activity home = ListScreens.open(GenericCollectionActivity.class, "home");
        // The preview is filled after the list, so its title is polled until it has text.
        AppHost.waitFor(() -> ((TextView) home.findViewById(R.id.image_preview_title)).length() > 0);
        assertEquals("Aurora Blu", text(home, R.id.image_preview_title));
        // The generic list has no chart positions, so the position view stays hidden; on the chart
        // screen below it shows "1".
        assertEquals(View.GONE, home.findViewById(R.id.image_preview_chart_position).getVisibility());
        assertEquals(LinearLayoutManager.VERTICAL,
                ((LinearLayoutManager) ((RecyclerView) home.findViewById(R.id.playlistView)).getLayoutManager()).getOrientation());
        // a list that does not play inline opens the previewed item
        home.findViewById(R.id.image_preview).performClick();
        Intent opened = AppHost.nextStarted();
        assertEquals("p-aurora", opened.getStringExtra("mtvId"));

        Activity chart = ListScreens.open(ChartActivity.class, "c-hitlist");
        AppHost.waitFor(() -> ((TextView) chart.findViewById(R.id.image_preview_title)).length() > 0);
        assertEquals("Luce", text(chart, R.id.image_preview_title));
        assertEquals("Aurora Blu", text(chart, R.id.image_preview_subtitle));
        assertEquals("1", text(chart, R.id.image_preview_chart_position));

        Activity games = ListScreens.open(GameCollectionActivity.class, "games");
        AppHost.waitFor(() -> ((TextView) games.findViewById(R.id.image_preview_title)).length() > 0);
        assertEquals("Indovina la canzone", text(games, R.id.image_preview_title));
        games.findViewById(R.id.image_preview).performClick();
        assertEquals("g-indovina", AppHost.nextStarted().getStringExtra("mtvId"));

        // an event with no members: its preview opens nothing
        Activity empty = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), EventCollectionActivity.class)
                .putExtra("mtvId", "e-empty"));
        // With no members the list never gets children, so this waits only for the adapter instead
        // of using ListScreens.open.
        RecyclerView none = empty.findViewById(R.id.playlistView);
        AppHost.waitFor(() -> none.getAdapter() != null);
        empty.findViewById(R.id.image_preview).performClick();
        // A null next activity shows that a click on an empty preview starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // The helper also asserts visibility, so every text it reads is on screen as well as set.
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }
}
