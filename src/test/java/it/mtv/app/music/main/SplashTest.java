package it.mtv.app.music.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.genericcollection.GenericCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashLoadsTheMenuAndOpensTheFirstEntry() {
        AppHost.start();
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent first = AppHost.nextStarted();
        assertEquals(GenericCollectionActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("home", first.getStringExtra("mtvId"));
        assertTrue(splash.isFinishing());
        Activity home = AppHost.launch(first);
        AppHost.waitFor(() -> AppHost.texts(home.getWindow().getDecorView()).contains("Hitlist"));
    }
}
