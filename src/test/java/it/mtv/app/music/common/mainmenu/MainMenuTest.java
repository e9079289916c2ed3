/*
 * Drives the sliding main menu from the real start-up path. home() sets up MainActivity, launches
 * the screen it starts and waits for Hitlist. The tests then open the menu through its selector,
 * tap entries and the close button, and check which screens start and what the selector and back
 * button show. animate advances the looper clock so that the slide animations finish before
 * visibility is checked.
 */
package it.mtv.app.music.common.mainmenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.greenrobot.event.EventBus;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.main.MainActivity;
import it.mtv.mtvmusic.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @After
    public void tearDown() {
        // Clears the test-device list so that later tests build ad requests without it.
        System.clearProperty("app.googleAdsTestDevices");
    }

    /** The splash loads the menu and opens Home, as the user starts the app. */
    private Activity home() {
        AppHost.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity home = AppHost.launch(AppHost.nextStarted());
        AppHost.waitFor(() -> AppHost.texts(home.getWindow().getDecorView()).contains("Hitlist"));
        return home;
    }

    private static void animate() {
        // 600 ms of looper time lets the menu's slide animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static ListView openMenu(Activity screen) {
        screen.findViewById(R.id.menu_selector).performClick();
        animate();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.menu_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.menu_selector).getVisibility());
        return screen.findViewById(R.id.menu);
    }

    private static void assertMenuShut(Activity screen) {
        assertEquals(View.GONE, screen.findViewById(R.id.menu_container).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.menu_selector).getVisibility());
    }

    @Test
    public void theSelectorOpensTheMenuAndAnotherEntryOpensItsScreen() {
        // A comma-separated list; the ad request receives it split into two ids.
        System.setProperty("app.googleAdsTestDevices", "dev-a,dev-b");
        Activity home = home();
        // The selector shows MENU and then the current entry's title, spaces included.
        assertEquals(Arrays.asList("MENU", " Home "), AppHost.texts(home.findViewById(R.id.menu_selector)));

        ListView menu = openMenu(home);
        assertEquals(Arrays.asList("dev-a", "dev-b"),
                ((PublisherAdView) home.findViewById(R.id.googleAd)).getRequest().getTestDevices());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < menu.getCount(); i++)
            rows.add(AppHost.texts(menu.getAdapter().getView(i, null, menu)).get(0));
        assertEquals(Arrays.asList(" Home ", " Classifiche ", " Eventi ", " Programmi ", " Music Quiz ",
                " Guida TV ", " News "), rows);
        assertTrue(menu.getChildAt(0).findViewById(R.id.main_menu_item).isSelected());
        assertFalse(menu.getChildAt(1).findViewById(R.id.main_menu_item).isSelected());

        // Tapping Classifiche, index 1, starts its screen; the tracking name is the title trimmed,
        // while the new screen's selector keeps the spaces.
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        Intent charts = AppHost.nextStarted();
        assertEquals("it.mtv.app.music.chartcollection.ChartCollectionActivity", charts.getComponent().getClassName());
        assertEquals("charts", charts.getStringExtra("mtvId"));
        assertEquals("Classifiche", charts.getStringExtra("google_tracking_screename"));
        // The menu also slides shut after it starts another screen.
        animate();
        assertMenuShut(home);
        assertEquals(Arrays.asList("MENU", " Classifiche "), AppHost.texts(AppHost.launch(charts).findViewById(R.id.menu_selector)));
    }

    @Test
    public void theCurrentEntryAndCloseSlideTheMenuShutAndBackLeavesAContentScreen() {
        Activity home = home();
        ListView menu = openMenu(home);
        // Tapping the current entry, index 0, starts nothing and only closes the menu.
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        animate();
        assertMenuShut(home);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        openMenu(home);
        home.findViewById(R.id.close_menu_btn).performClick();
        animate();
        assertMenuShut(home);
        // The close button also logs a browse, menu, close hit under the Music tag.
        assertTrue(ShadowLog.getLogsForTag("Music").stream()
                .anyMatch(log -> log.msg.contains("hit event[browse][menu][close]")));

        // a menu entry's screen has no back button; a content screen shows it beside its title
        assertEquals(View.GONE, home.findViewById(R.id.back).getVisibility());
        ((ViewGroup) home.findViewById(R.id.playlistView)).getChildAt(1).performClick();
        Activity chart = AppHost.launch(AppHost.nextStarted());
        // AppHost.launch leaves home running, so home is unregistered from the bus by hand.
        EventBus.getDefault().unregister(home); // covered, so stopped
        // The content screen's selector lists the menu entry it came from, followed by its own
        // title.
        assertEquals(Arrays.asList("MENU", " Home ", "Hitlist"), AppHost.texts(chart.findViewById(R.id.menu_selector)));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.back).getVisibility());
        chart.findViewById(R.id.back).performClick();
        // Back finishes the content screen.
        assertTrue(chart.isFinishing());
    }
}
