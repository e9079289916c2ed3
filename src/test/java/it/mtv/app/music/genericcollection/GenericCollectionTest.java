/*
 * Checks each row of the "home" collection screen against a table under Robolectric: the title the
 * row passes on, the description its item holds, an info button only when there is a description,
 * and the screen and id a tap opens.
 */
package it.mtv.app.music.genericcollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericCollectionTest {
    @Test
    public void homeRowsShowTitleAndDescriptionByTypeAndRouteByType() {
        Activity home = ListScreens.open(GenericCollectionActivity.class, "home");
        // Columns are the title, the description (null when the row has none), the simple name of
        // the screen a tap opens, and the id that screen is opened with.
        String[][] expected = {
                {"Aurora Blu", "SPECIALE", "PersonContextActivity", "p-aurora"},
                {"Hitlist", null, "ChartActivity", "c-hitlist"},
                {"Live in studio", "Ogni venerdi' alle 21:00", "FranchiseCollectionActivity", "f-live"},
                {"Awards", "La notte dei premi della musica.", "EventCollectionActivity", "e-awards"},
                {"Notizie", "Notizie", "WebViewActivity", "x-news"},
                {"Estate", "Le canzoni che hanno fatto ballare l'estate.", "PersonContextActivity", "pl-estate"}};
        for (int i = 0; i < expected.length; i++) {
            Intent opened = ListScreens.assertOpens(home, i, expected[i][0], expected[i][2], expected[i][3]);
            assertEquals(expected[i][0], opened.getStringExtra("title"));
            // the description sits behind the row's info button, shown only when there is one
            assertEquals(expected[i][1], ListScreens.items(home).get(i).getDescription());
            assertEquals(expected[i][1] != null, AppHost.texts(ListScreens.row(home, i)).contains("INFO"));
        }
        // Row 4, the web row, also hands its page URL to the web screen.
        assertEquals("http://web.example/news", ListScreens.tap(home, 4).getStringExtra("pageUrl"));
    }
}
