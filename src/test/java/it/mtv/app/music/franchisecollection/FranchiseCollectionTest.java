package it.mtv.app.music.franchisecollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.AppHost;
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
                {"MTV Summer Festival", "EventCollectionActivity", "e-summer"},
                {"Dance", "ChartActivity", "c-dance"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], AppHost.texts(ListScreens.row(franchise, i)).get(0));
            Intent opened = ListScreens.tap(franchise, i);
            assertEquals(expected[i][1], ListScreens.screen(opened));
            assertEquals(expected[i][2], opened.getStringExtra("mtvId"));
            assertEquals(expected[i][0], opened.getStringExtra("title"));
        }
    }
}
