/*
 * Shared helpers that drive list screens the way the app reaches them. menu seeds QuizManager with
 * a single entry, open starts the app host and launches the screen, and row, tap and assertOpens
 * inspect and click RecyclerView rows. Taps are read back through Robolectric's record of started
 * activities, so each tap consumes the intent it produced. Every helper expects the screen to use
 * R.id.playlistView, and items expects a BaseListFragment in R.id.fragment_container.
 */
package it.mtv.app.music.common.playlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.QuizItem;
import it.mtv.app.music.models.QuizManager;
import it.mtv.mtvmusic.R;

import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The list screens as the list tests drive them: opened as the menu opens them, their rows, what a tap starts. */
public final class ListScreens {
    private ListScreens() {
    }

    /** Makes the entry the only one of the menu, as MenuLoader keeps the entries; returns it. */
    public static QuizItem menu(String id, String title, String subtitle) {
        // The first argument becomes the title and the second the id, so menu(" Home ", "home",
        // ...) gives an entry titled " Home " with id "home" and URL "{generic}".
        QuizItem entry = new QuizItem();
        entry.setTitle(id);
        entry.setId(title);
        entry.setUrl(subtitle);
        QuizManager.getInstance().setEntries(Arrays.asList(entry));
        return entry;
    }

    /** Opens a list screen with the extras the app passes and the menu entries MenuLoader keeps; waits for rows. */
    public static Activity open(Class<?> screen, String mtvId) {
        // The menu is seeded before AppHost.start so the started app finds the entry already in
        // place.
        menu(" Home ", "home", "{generic}");
        AppHost.start();
        Activity activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("mtvId", mtvId).putExtra("title", mtvId));
        RecyclerView list = activity.findViewById(R.id.playlistView);
        // Waiting for at least one laid-out child, not just an adapter, ensures the feed has
        // loaded and rows exist before callers index them.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return activity;
    }

    /** The row at the position, scrolled into view. */
    public static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.playlistView);
        // RecyclerView binds holders only for positions on screen, so the row is scrolled into
        // view and the helper waits until a holder exists for it.
        list.scrollToPosition(position);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row and returns the intent it starts, or null when it starts none. */
    public static Intent tap(Activity activity, int position) {
        row(activity, position).performClick();
        AppHost.waitFor(() -> true);
        // getNextStartedActivity removes the intent it returns, so each tap sees only what that
        // tap started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks the row's first text, taps it and checks the screen and mtvId it opens; returns what it starts. */
    public static Intent assertOpens(Activity activity, int position, String title, String screen, String mtvId) {
        assertEquals(title, AppHost.texts(row(activity, position)).get(0));
        Intent opened = tap(activity, position);
        assertEquals(screen, screen(opened));
        assertEquals(mtvId, opened.getStringExtra("mtvId"));
        return opened;
    }

    /** The simple name of the screen the intent opens. */
    public static String screen(Intent intent) {
        // The greedy regex removes everything up to the last dot; for example
        // "it.mtv.app.music.chart.ChartActivity" becomes "ChartActivity".
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The parsed items of the screen's list. */
    @SuppressWarnings("unchecked")
    public static List<PlaylistItem> items(Activity activity) {
        return ((BaseListFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container)).getItems();
    }
}
