/*
 * Exercises the video player opened from a list row: prerolls and their countdown, pause, next,
 * previous, shuffle, seeking, the coming-next box, beacons, metadata errors, sharing and the
 * inline tablet player. setUp runs the splash once if the image loader or menu is missing, sets
 * the launch counter that decides prerolls, snapshots the request log and subscribes to error
 * events; tearDown undoes these. Screens are opened through controllers kept for tearDown. Every
 * tap first touches the player so its controls are shown, then idles the main looper so posted
 * work runs.
 */
package it.mtv.app.music.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.chart.ChartActivity;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.events.ErrorEvent;
import it.mtv.app.music.common.events.ErrorType;
import it.mtv.app.music.main.MainActivity;
import it.mtv.app.music.models.QuizManager;
import it.mtv.app.music.models.Trend;
import it.mtv.app.music.personcontext.PersonContextActivity;
import it.mtv.mtvmusic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The player from a tap on a playable row, its ads, controls, beacons, errors and share. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * Controllers of every screen opened here, in opening order; tearDown pauses, stops and
     * destroys each, and the last one belongs to the latest screen.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Error events received through onEvent while subscribed, in arrival order.
     */
    private final List<ErrorEvent> errors = new ArrayList<>();
    /**
     * The proxy port as found before the test, put back in tearDown because the metadata error
     * test points it at its own server.
     */
    private String proxyPort;
    /**
     * Size of the host's request log when the test began, so beacons counts only this test's
     * requests.
     */
    private int requestsBefore;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        proxyPort = System.getProperty("http.proxyPort");
        // The image loader and the menu entries are held by singletons that outlive a test, so the
        // splash runs only when one of them is missing; nextStarted then takes the intent the
        // splash started, so later calls see only the test's own launches.
        if (!ImageLoader.getInstance().isInited() || QuizManager.getInstance().getEntries() == null) {
            // the splash sets up the caches and the menu, then opens the first entry
            screens.add(Robolectric.buildActivity(MainActivity.class).setup());
            AppHost.nextStarted();
        }
        // launches 1 and 2 get no preroll; the tests that want one start the counter at 0
        BaseActivity.videoLaunchCount = 1;
        requestsBefore = AppHost.requests().size();
        // Subscribing lets EventBus deliver posted ErrorEvents to onEvent; tearDown unregisters so
        // a finished test stops collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> screen : screens)
            screen.pause().stop().destroy();
        System.setProperty("http.proxyPort", proxyPort);
        BaseActivity.videoLaunchCount = 0;
        for (String key : new String[] {"enableFreeWheel", "fwAdsURL", "autoplayVideoInTablet"})
            System.clearProperty("app." + key);
    }

    /**
     * EventBus finds this method by its name and its ErrorEvent parameter.
     */
    public void onEvent(ErrorEvent event) {
        errors.add(event);
    }

    @Test
    public void playsAPersonsVideosThroughPrerollNextPreviousShuffleAndCompletion() {
        // A count of 0 gives this first launch a preroll; next and previous are launches 1 and 2
        // without one, and the completion is launch 3, with one.
        BaseActivity.videoLaunchCount = 0;
        tapRow(list(PersonContextActivity.class, "p-aurora"), 1);
        Intent intent = AppHost.nextStarted();
        assertEquals(1, intent.getIntExtra("currentVideoPosition", -1));
        assertEquals(3, intent.getParcelableArrayListExtra("playlistItems").size());
        Activity player = open(intent);
        FWVideoView video = video(player);
        prepare(video, "v-mare", 200000);

        // launch 0: the ad stand-in's preroll (4 s) plays behind the curtain with its countdown
        // the countdown thread posts the text a moment after the box shows
        AppHost.idleUntil(() -> text(player, R.id.countdownTimer).startsWith("La pubblicità termina tra "));
        assertEquals(View.VISIBLE, player.findViewById(R.id.countdownContainer).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.curtain).getVisibility());
        assertFalse(video.isPlaying());
        // idleFor moves the main looper's clock past the 4 s slot.
        idleFor(4);
        assertTrue(video.isPlaying());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.curtain).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.countdownContainer).getVisibility());
        assertEquals("Mare aperto", shown(player, R.id.video_title));
        // On a phone the player has no fullscreen button.
        assertEquals(View.GONE, player.findViewById(R.id.fullscreen).getVisibility());

        tap(player, R.id.pause);
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.playbtn, icon(player, R.id.pause));
        tap(player, R.id.pause);
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.pausebtn, icon(player, R.id.pause));

        tap(player, R.id.next);
        // The progress view stays up until the next video is prepared.
        assertEquals(View.VISIBLE, player.findViewById(R.id.progress_fragment).getVisibility());
        prepare(video, "v-aurora-live", 200000);
        assertEquals(View.GONE, player.findViewById(R.id.progress_fragment).getVisibility());
        assertTrue(video.isPlaying());
        assertEquals("Aurora Blu live", shown(player, R.id.video_title));
        tap(player, R.id.prev);
        prepare(video, "v-mare", 200000);
        assertEquals("Mare aperto", shown(player, R.id.video_title));

        // shuffle keeps the current video and shows what comes next in the shuffled order
        tap(player, R.id.shuffle_button);
        assertEquals(R.drawable.icon_shuffle_on, icon(player, R.id.shuffle_button));
        assertTrue(Arrays.asList("Luce", "Aurora Blu live").contains(text(player, R.id.coming_next_video_title)));
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/v-mare.mp4"));
        tap(player, R.id.shuffle_button);
        assertEquals(R.drawable.icon_shuffle_off, icon(player, R.id.shuffle_button));
        // With shuffle off again, the coming-next title follows list order, so Aurora Blu live
        // comes after Mare aperto.
        assertEquals("Aurora Blu live", text(player, R.id.coming_next_video_title));

        // completion plays the next one (launch 3: a preroll first)
        shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
        prepare(video, "v-aurora-live", 200000);
        AppHost.waitFor(() -> player.findViewById(R.id.countdownContainer).getVisibility() == View.VISIBLE);
        idleFor(4);
        assertTrue(video.isPlaying());

        VideoPlayerController controller = (VideoPlayerController) player.getFragmentManager()
                .findFragmentById(R.id.video_player_fragment);
        // The controller holds a timer while playing; only stopping the player's screen clears it.
        assertNotNull(controller.timer);
        tap(player, R.id.close_player);
        assertTrue(player.isFinishing());
        // Closing only finishes the activity; its controller must be paused and stopped by hand
        // before the timer is released.
        screens.get(screens.size() - 1).pause().stop();
        assertNull(controller.timer);
    }

    @Test
    public void sharesTheVideoWithMailAndTheInstalledFacebookAndTwitter() {
        // Each install registers a share activity answering ACTION_SEND for text/plain, so the
        // chooser finds both apps.
        installShareApp("com.facebook.katana");
        installShareApp("com.twitter.android");
        // a dollar sign in the title goes into the texts as it is
        Activity player = play("p-marco", 2, "v-ritmo", 200000);
        // Sharing pauses the video and starts a chooser whose main intent is the mail, with the
        // Facebook and Twitter intents as initial intents in that order.
        tap(player, R.id.share_button);
        assertFalse(video(player).isPlaying());

        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Guarda questo video su Music: Ritmo da 1$", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Da Music", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail's stream must point to a non-empty file; the Facebook intent gets its own file,
        // named with an fb_ prefix.
        assertTrue(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        Object[] extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(2, extra.length);
        Intent facebook = (Intent) extra[0];
        Intent twitter = (Intent) extra[1];
        assertEquals("com.facebook.katana", facebook.getComponent().getPackageName());
        assertTrue(new File(((Uri) facebook.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getName().startsWith("fb_"));
        assertEquals("com.twitter.android", twitter.getComponent().getPackageName());
        assertEquals("Sto guardando Ritmo da 1$ su #Music", twitter.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletListsPlayTheTappedOrTheFirstVideoInline() {
        // With autoplay off, nothing plays until a row is tapped, and the tap plays the video
        // inline in the list instead of starting the player screen.
        System.setProperty("app.autoplayVideoInTablet", "false");
        Activity people = list(PersonContextActivity.class, "p-aurora");
        tapRow(people, 1);
        FWVideoView video = inlineVideo(people);
        prepare(video, "v-mare", 200000);
        assertTrue(video.isPlaying());
        assertEquals("Mare aperto", shown(people, R.id.video_title));
        // Inline, the player has no close button; fullscreen hides the list, and a second tap
        // brings it back.
        assertEquals(View.GONE, people.findViewById(R.id.close_player).getVisibility());
        tap(people, R.id.fullscreen);
        assertEquals(View.GONE, people.findViewById(R.id.playlistView).getVisibility());
        tap(people, R.id.fullscreen);
        assertEquals(View.VISIBLE, people.findViewById(R.id.playlistView).getVisibility());

        System.setProperty("app.autoplayVideoInTablet", "true");
        // With autoplay on, the chart plays its first video without a tap.
        Activity chart = list(ChartActivity.class, "c-hitlist");
        FWVideoView first = inlineVideo(chart);
        // a 4:3 video fills the 3:2 frame: the width is kept, the height scaled and cropped
        AppHost.waitFor(() -> String.valueOf(shadowOf(first).getVideoURIString()).endsWith("/v-luce.mp4"));
        // The frame is laid out at 900x600 before preparing, so the transform is worked out
        // against a 3:2 frame.
        chart.findViewById(R.id.video_frame_layout).layout(0, 0, 900, 600);
        prepare(first, "v-luce", 200000, new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 640;
            }

            @Override
            public int getVideoHeight() {
                return 480;
            }
        });
        float[] scale = new float[9];
        ((TextureView) chart.findViewById(R.id.texture_view)).getTransform(null).getValues(scale);
        // 640x480 scaled to the 900 width is 675 high, and against the 600 view height that is 675
        // / 600 = 1.125, while the width scale stays 1.
        assertEquals(Arrays.asList(1f, 1.125f), Arrays.asList(scale[Matrix.MSCALE_X], scale[Matrix.MSCALE_Y]));
        assertEquals("Luce", shown(chart, R.id.video_title));
        assertEquals("Aurora Blu", shown(chart, R.id.video_subtitle));
        // Chart rows also show the artist as subtitle, the position and the trend icon.
        assertEquals("1", shown(chart, R.id.chart_position));
        assertEquals(Trend.RISING.getIconRes(), icon(chart, R.id.trend));
    }

    @Test
    public void prerollsComeOnLaunchesZeroThreeSixUnlessAdsAreOffOrTheRequestFails() {
        // Count 0 with an ads URL that has no response: launch 0 asks for a preroll, the request
        // fails, and the video still plays.
        BaseActivity.videoLaunchCount = 0;
        System.setProperty("app.fwAdsURL", "stubs/ads/no-such-response.xml");
        Activity failed = play("p-aurora", 0, "v-luce", 200000);
        AppHost.waitFor(() -> video(failed).isPlaying());
        System.clearProperty("app.fwAdsURL");

        Activity player = play("p-aurora", 0, "v-luce", 200000);
        assertTrue(video(player).isPlaying());
        tap(player, R.id.next);
        prepare(video(player), "v-mare", 200000);
        assertTrue(video(player).isPlaying());
        // So far there have been the failed launch, the new player and one next. With ads off the
        // next launch leaves the counter at 3, so once ads are on again the following next is
        // launch 3 and waits behind a preroll.
        System.setProperty("app.enableFreeWheel", "false");
        tap(player, R.id.next);
        prepare(video(player), "v-aurora-live", 200000);
        assertTrue(video(player).isPlaying());
        assertEquals(3, BaseActivity.videoLaunchCount);
        System.clearProperty("app.enableFreeWheel");
        tap(player, R.id.next);
        prepare(video(player), "v-luce", 200000);
        assertFalse(video(player).isPlaying());
        AppHost.waitFor(() -> player.findViewById(R.id.countdownContainer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void previousAndNextWrapAroundThePlaylist() {
        // prepare() waits for the source of the expected video
        Activity player = play("p-aurora", 0, "v-luce", 200000);
        // From the first of three videos, previous wraps to the last, and next from the last wraps
        // back to the first.
        tap(player, R.id.prev);
        prepare(video(player), "v-aurora-live", 200000);
        tap(player, R.id.next);
        prepare(video(player), "v-luce", 200000);
    }

    @Test
    public void beaconsFireOnceWhenTheirSecondIsReached() {
        // Playing v-mare from 0 fires the start beacon. Each ffwd skips 15 s, so the first one
        // reaches 15 s and the second 30 s, and each beacon is counted exactly once.
        Activity player = play("p-aurora", 1, "v-mare", 200000);
        AppHost.waitFor(() -> beacons("v-mare&event=start") == 1);
        tap(player, R.id.ffwd);
        AppHost.waitFor(() -> beacons("v-mare&event=15s") == 1);
        assertEquals(0, beacons("v-mare&event=30s"));
        tap(player, R.id.ffwd);
        AppHost.waitFor(() -> beacons("v-mare&event=30s") == 1);
        assertEquals(1, beacons("v-mare&event=start"));
        assertEquals(1, beacons("v-mare&event=15s"));
    }

    @Test
    public void comingNextShowsOnlyInTheLastTenSeconds() {
        // With a duration of 200000 ms, progress 975 of 1000 is 195000 ms, 5 s before the end, so
        // the box shows with Luce, wrapped from the start of the list.
        Activity player = play("p-aurora", 2, "v-aurora-live", 200000);
        View box = player.findViewById(R.id.coming_next_container);
        seek(player, 975);
        AppHost.waitFor(() -> box.getVisibility() == View.VISIBLE);
        assertEquals("Luce", text(player, R.id.coming_next_video_title));
        // Rewinding 5 s leaves about 10 s and hides the box; progress 955 is 191000 ms, 9 s before
        // the end, and shows it again.
        tap(player, R.id.rew);
        AppHost.waitFor(() -> box.getVisibility() == View.GONE);
        seek(player, 955);
        AppHost.waitFor(() -> box.getVisibility() == View.VISIBLE);
    }

    @Test
    public void seekBarAndSkipButtonsMapToTheDuration() {
        // A duration of 240000 ms maps the 0..1000 bar at 240 ms per step, so 250 gives 60000 ms,
        // shown as 01:00.
        Activity player = play("p-aurora", 1, "v-mare", 240000);
        seek(player, 250);
        assertEquals(60000, video(player).getCurrentPosition());
        assertEquals("01:00", text(player, R.id.time_current));
        // ffwd adds 15 s (75000) and rew takes off 5 s (70000); the bar then shows 70000 * 1000 /
        // 240000 = 291.6, truncated to 291.
        tap(player, R.id.ffwd);
        assertEquals(75000, video(player).getCurrentPosition());
        tap(player, R.id.rew);
        assertEquals(70000, video(player).getCurrentPosition());
        assertEquals(291, ((SeekBar) player.findViewById(R.id.mediacontroller_progress)).getProgress());
        assertEquals("04:00", text(player, R.id.time));
    }

    @Test
    public void metadataErrorsReport404AsNoContentAndOthersAsNoNetwork() throws Exception {
        // The third row of p-duo fails before playing, as NO_CONTENT with a dialog.
        tapRow(list(PersonContextActivity.class, "p-duo"), 2);
        open(AppHost.nextStarted());
        AppHost.waitFor(() -> errors.size() == 1);
        assertEquals(ErrorType.NO_CONTENT, errors.get(0).type);
        assertEquals("Video not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Activity player = play("p-aurora", 0, "v-luce", 200000);
        // A one-element array lets the handler's lambda read a status that the test changes
        // between taps.
        int[] status = {404};
        // Port 0 takes any free loopback port; the server answers every path with that status and
        // no body (length -1).
        HttpServer service = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        service.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        service.start();
        try {
            // With the proxy port on this server, the next video's request gets the chosen status:
            // 404 gives NO_CONTENT and 503 gives NO_NETWORK.
            System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
            tap(player, R.id.next);
            AppHost.waitFor(() -> errors.size() == 2);
            assertEquals(ErrorType.NO_CONTENT, errors.get(1).type);
            status[0] = 503;
            tap(player, R.id.next);
            AppHost.waitFor(() -> errors.size() == 3);
            assertEquals(ErrorType.NO_NETWORK, errors.get(2).type);
        } finally {
            // stop(0) closes the server at once, even when an assertion has failed.
            service.stop(0);
        }
    }

    /**
     * Builds whichever activity the intent names, runs it to resumed with that intent, and keeps
     * its controller for tearDown; an unknown class name fails the test.
     */
    private <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A list screen as the app opens it (BaseActivity.openPersonContext / openChart), with its rows in. */
    private Activity list(Class<? extends Activity> screen, String mtvId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("mtvId", mtvId);
        Activity list = open(intent);
        RecyclerView rows = list.findViewById(R.id.playlistView);
        // Waits until the adapter holds more than two rows, then measures and lays out the list at
        // 720x1280 so view holders exist; without a layout, findViewHolderForAdapterPosition in
        // tapRow finds none.
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return list;
    }

    private static void tapRow(Activity list, int row) {
        RecyclerView rows = list.findViewById(R.id.playlistView);
        // Idling afterwards runs the work that the click posts to the main looper.
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    /** Taps the person's row and lets the player's video prepare (no preroll on this launch). */
    private Activity play(String person, int row, String videoId, int duration) {
        tapRow(list(PersonContextActivity.class, person), row);
        // The player is the activity the row tap started, taken from the host's queue.
        Activity player = open(AppHost.nextStarted());
        prepare(video(player), videoId, duration);
        return player;
    }

    private static FWVideoView video(Activity screen) {
        return screen.findViewById(R.id.videoView1);
    }

    /** The player added to the list's video_player_container, its texture given a surface as a device would. */
    private static FWVideoView inlineVideo(Activity list) {
        // Waits for the player to be added inside the list's container, then calls the texture's
        // listener directly with a 640x360 surface.
        AppHost.waitFor(() -> list.findViewById(R.id.video_player_container).findViewById(R.id.videoView1) != null);
        TextureView texture = list.findViewById(R.id.texture_view);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return video(list);
    }

    /** Waits for the video's source, then prepares it as the device's media player would. */
    private static void prepare(FWVideoView video, String videoId, int duration) {
        prepare(video, videoId, duration, new MediaPlayer());
    }

    private static void prepare(FWVideoView video, String videoId, int duration, MediaPlayer media) {
        // String.valueOf turns a URI that is not yet set into "null", so the wait keeps polling
        // instead of throwing; the duration is set before onPrepared fires.
        AppHost.waitFor(() -> String.valueOf(shadowOf(video).getVideoURIString()).endsWith("/" + videoId + ".mp4"));
        shadowOf(video).setDuration(duration);
        shadowOf(video).getOnPreparedListener().onPrepared(media);
        idle();
    }

    /** A touch on the player shows its controls. */
    private static void touch(Activity screen) {
        View player = (View) screen.findViewById(R.id.video_frame_layout).getParent();
        // An ACTION_DOWN at (1, 1) goes to the parent of video_frame_layout; idling lets the
        // controls appear before they are read or clicked.
        player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
    }

    private static void tap(Activity screen, int id) {
        touch(screen);
        screen.findViewById(id).performClick();
        idle();
    }

    /** The user drags the seek bar to progress (0..1000). */
    private static void seek(Activity screen, int progress) {
        touch(screen);
        SeekBar bar = screen.findViewById(R.id.mediacontroller_progress);
        // Calls the bar's listener directly with fromUser true, as a drag would, instead of moving
        // the bar.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle();
    }

    /** A text of the controls, which a touch brings up. */
    private static String shown(Activity screen, int id) {
        touch(screen);
        return text(screen, id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(Activity screen, int id) {
        // The shadow records which drawable resource the image was created from, so icons are
        // compared by resource id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock; idleFor moves
        // the clock so delayed tasks such as countdowns run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void installShareApp(String packageName) {
        ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            // The literal type "text/plain" is well formed, so the checked exception is only
            // turned into a test failure.
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    /** The beacon requests (URL part) the feed stand-in received during this test. */
    private int beacons(String part) {
        int count = 0;
        List<String> all = AppHost.requests();
        // Only requests after requestsBefore count, and a request matches when its URL holds the
        // beacon path with the video id and event, such as "v-mare&event=15s".
        for (String request : all.subList(requestsBefore, all.size()))
            if (request.contains("beacons.example/beacon?video=" + part))
                count++;
        return count;
    }

}
