/*
 * Runs the app's start-up path end to end: MainActivity is set up, and the activity it starts is
 * launched through AppHost. The test then waits for that screen's texts before printing them and
 * writing the screenshot. Native graphics mode makes the saved PNG show the rendered pixels.
 */
package it.mtv.app.music;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the splash in its host, Robolectric, against the feed stand-in, lets it load the
 * menu and open the first entry's screen, then prints that screen and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent first = AppHost.nextStarted();
        Activity screen = AppHost.launch(first);
        // More than three visible texts is taken as the sign that the feed content has been bound.
        AppHost.waitFor(() -> AppHost.texts(screen.getWindow().getDecorView()).size() > 3);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView()))
            System.out.println("  " + text);
        System.out.println("Saved " + AppHost.screenshot(screen, "first-screen"));
    }
}
