/*
 * Opens the chart list screen and checks that each row shows its chart title with an INFO label.
 * It also checks that tapping row 1 starts ChartActivity with that chart's mtvId and title as
 * extras.
 */
package it.mtv.app.music.chartcollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartCollectionTest {
    @Test
    public void chartsAreListedAndATapOpensThatChart() {
        Activity charts = ListScreens.open(ChartCollectionActivity.class, "charts");
        assertEquals(Arrays.asList("Hitlist", "INFO"), AppHost.texts(ListScreens.row(charts, 0)));
        assertEquals(Arrays.asList("Dance", "INFO"), AppHost.texts(ListScreens.row(charts, 1)));
        // Index 1 is the second row, Dance, so its id c-dance is passed on.
        Intent chart = ListScreens.tap(charts, 1);
        assertEquals("ChartActivity", ListScreens.screen(chart));
        assertEquals("c-dance", chart.getStringExtra("mtvId"));
        assertEquals("Dance", chart.getStringExtra("title"));
    }
}
