/*
 * Opens an event collection through ListScreens and taps each row, checking that its content type
 * routes it to the expected screen with the expected mtvId.
 */
package it.mtv.app.music.eventcollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import it.mtv.app.music.common.playlist.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventCollectionTest {
    @Test
    public void eventRowsRouteByContentType() {
        Activity event = ListScreens.open(EventCollectionActivity.class, "e-awards");
        String[][] expected = {
                {"Aurora Blu", "PersonContextActivity", "p-aurora"},
                {"Il meglio degli Awards", "PersonContextActivity", "pl-awards"},
                {"Backstage", "WebViewActivity", "x-backstage"},
                {"Hitlist", "ChartActivity", "c-hitlist"}};
        for (int i = 0; i < expected.length; i++)
            ListScreens.assertOpens(event, i, expected[i][0], expected[i][1], expected[i][2]);
        // Row 2 is tapped a second time because the intent from assertOpens was already consumed;
        // the web row also carries its page URL.
        assertEquals("http://web.example/backstage", ListScreens.tap(event, 2).getStringExtra("pageUrl"));
    }
}
