/*
 * Gives the tests a device-like host: a local FeedServer started once per JVM, and every
 * MediaPlayer source prepared as a 30 s clip. Helpers turn the main looper until a condition
 * holds, pick up and launch started activities, read the visible texts and save a screenshot. Call
 * start before anything reaches the feed, because requests reads the server that start sets.
 */
package it.mtv.app.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feedserver.FeedServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part that a device would play: the feed stand-in behind the JVM proxy settings, media that
 * "decodes", the main looper turned until the app's work arrives, activities started as Android starts them.
 */
public final class AppHost {
    /**
     * Null until the first start; later calls reuse the same server.
     */
    private static FeedServer server;

    private AppHost() {
    }

    /**
     * Starts the feed stand-in once per JVM and makes every data source decode as a 30 s clip. Screens of an
     * earlier test are left on the app-wide event bus by Robolectric: they are taken off it.
     */
    public static void start() {
        if (server == null)
            server = FeedServer.start();
        try {
            // typesBySubscriber is the bus's private map keyed by registered subscriber, so it is
            // read through reflection.
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied first because unregister removes entries from the very map being
            // walked.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet()))
                EventBus.getDefault().unregister(subscriber);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // MediaInfo(30000, 0) gives every data source a 30000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** The requests the feed stand-in received, oldest first. */
    public static List<String> requests() {
        return server.requests();
    }

    /** Idles the main looper until the condition holds (background requests answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 s of real time, while SystemClock.sleep below moves Robolectric's
        // clock 20 ms per round so that delayed app messages come due.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            SystemClock.sleep(20);
        }
    }

    /** Like waitFor, but the app's clock stands still (the countdown threads tick in real time). */
    public static void idleUntil(BooleanSupplier condition) {
        // The condition is tested before any idling, so a condition already true returns at once.
        // 500 rounds of 20 ms give about 10 s, and Thread.sleep leaves the app's clock where it
        // is.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i >= 500)
                throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The array holds the result because a lambda cannot assign a local.
        // getNextStartedActivity removes each intent it returns, so every intent is seen only
        // once.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The component's class name must name an Activity on the test classpath; setup drives
            // the activity through its lifecycle up to visible.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so texts inside a GONE or INVISIBLE
        // parent are left out.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are skipped, and a parent's own text comes before its children's, giving
        // depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Lays the window out at phone size, draws it and writes a PNG. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 720×1280 whatever its current size, so the
        // PNG always has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes under target, relative to the working directory; the folder is not created
        // here.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
