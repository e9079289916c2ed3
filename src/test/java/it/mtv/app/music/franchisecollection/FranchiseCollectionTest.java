/*
 * Opens a franchise collection and taps each row, checking the target screen, the mtvId and that
 * the row title is passed on as the title extra.
 */
package it.mtv.app.music.franchisecollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.common.playlist.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FranchiseCollectionTest {
    @Test
    public void franchiseRowsRouteByContentType() {
        Activity franchise = ListScreens.open(FranchiseCollectionActivity.class, "f-unplugged");
        String[][] expected = {
                {"Aurora Blu", "PersonContextActivity", "p-aurora"},
                {"Festival d'estate", "EventCollectionActivity", "e-summer"},
                {"Dance", "ChartActivity", "c-dance"}};
        for (int i = 0; i < expected.length; i++) {
            Intent opened = ListScreens.assertOpens(franchise, i, expected[i][0], expected[i][1], expected[i][2]);
            // The title extra must match the row's first text, so the opened screen shows the same
            // name the user tapped.
            assertEquals(expected[i][0], opened.getStringExtra("title"));
        }
    }
}
