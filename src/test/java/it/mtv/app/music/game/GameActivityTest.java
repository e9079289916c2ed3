/*
 * Plays the quiz end to end on Robolectric. openGame follows the app path from the splash through
 * the games menu entry and the collection to GameActivity, and stores its controller in screen and
 * game. play waits for a question's video, prepares it and lets the answers appear; answer seeks
 * to a playback position, taps a choice and idles. Scores depend on the position reached in a 30 s
 * video and are checked on the game-over screen and the leaderboard. The @After hook clears the
 * test-device list and the connection-failure setting, so they do not leak into other tests.
 */
package it.mtv.app.music.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.h;
import com.google.android.gms.games.internal.d;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.main.MainActivity;
import it.mtv.app.music.models.QuizItem;
import it.mtv.app.music.models.QuizManager;
import it.mtv.mtvmusic.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Maps an answer index from 0 to 2 to the view ids of the three choice buttons that answer
     * clicks.
     */
    private static final int[] ANSWERS = {R.id.answer_1, R.id.answer_2, R.id.answer_3};

    /**
     * Set by openGame and used to pause and resume the game activity.
     */
    private ActivityController<GameActivity> screen;
    private GameActivity game;

    @After
    public void clear() {
        // Each test that sets app.gameTestDevices relies on this cleanup to leave the property
        // unset for the next test.
        System.clearProperty("app.gameTestDevices");
        h.setConnectionFailure(null);
    }

    @Test
    public void quizFromTheCollectionToGameOverAndPlayAgain() throws Exception {
        openGame("Indovina la canzone");
        assertEquals("1/3", text(R.id.question_number));
        assertEquals("Chi canta questa canzone?", text(R.id.question_text));
        assertTrue(shown(R.id.progress_fragment));

        play("v-luce");
        assertEquals("Aurora Blu", text(R.id.answer_2));
        answer(12000, 1);                // right, 18 s left: 180
        play("v-notte");
        assertEquals("2/3", text(R.id.question_number));
        answer(25500, 0);                // right, 4.5 s left: 45
        play("v-mare");
        assertEquals("In che anno e' uscito questo video?", text(R.id.question_text));
        answer(0, 0);                    // wrong: 0
        idle(2000);
        assertTrue(shown(R.id.game_over_screen));
        // 180 + 45 + 0 = 225 across the three questions.
        assertEquals("225", text(R.id.final_score));
        String board = game.getString(R.string.leaderboard_MtvMusic);
        // The same 225 must be the last score submitted to the leaderboard named by the string
        // resource.
        assertEquals(Long.valueOf(225), last(d.getSubmittedScores(board)));

        click(R.id.game_over_leaderboard);
        Intent leaderboard = AppHost.nextStarted();
        assertEquals(d.ACTION_VIEW_LEADERBOARD, leaderboard.getAction());
        assertEquals(board, leaderboard.getStringExtra(d.EXTRA_LEADERBOARD_ID));

        click(R.id.share_result);
        Intent chooser = AppHost.nextStarted();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ho fatto 225 punti a Indovina la canzone"));
        // The shared image is read from the stream URI's path and must not be empty.
        File image = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.length() > 0);

        click(R.id.game_over_play_again);
        // idle(0) runs only the tasks already due, which is enough for the game to restart.
        idle(0);
        assertFalse(shown(R.id.game_over_screen));
        assertEquals("1/3", text(R.id.question_number));
        for (String video : new String[] {"v-luce", "v-notte", "v-mare"}) {
            play(video);
            answer(29000, 1);            // 1 s left: 10 for the right answer of question 1 only
        }
        idle(2000);
        // Only the first question's right answer is index 1, so the round totals 10.
        assertEquals("10", text(R.id.final_score));

        GameController controller = (GameController) game.getFragmentManager().findFragmentById(R.id.game_fragment);
        assertTrue(controller.apiClient.d());
        click(R.id.game_back);           // signs out and returns
        assertFalse(controller.apiClient.d());
        assertTrue(game.isFinishing());
    }

    @Test
    public void aTapScoresOnceByTheTimeLeftAndATestDeviceEndsAfterTwoAnswers() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        System.setProperty("app.gameTestDevices", "f00d,a1b2c3");
        openGame("Indovina la canzone");
        play("v-luce");
        answer(12000, 1);                // right, 18 s left: 180
        // The right answer is marked and its button background takes the right-answer highlight
        // colour.
        assertTrue(shown(R.id.answer_2_correct));
        assertEquals(game.getColor(R.color.answer_right_highlight),
                ((ColorDrawable) game.findViewById(R.id.answer_2).getBackground()).getColor());
        click(R.id.answer_1);            // only the first tap counts
        idle(1000);
        // The second tap neither marks answer_1 as wrong nor changes the score; the answers hide
        // after the one-second idle.
        assertFalse(shown(R.id.answer_1_wrong));
        assertFalse(shown(R.id.answer_container));
        play("v-notte");
        assertFalse(shown(R.id.answer_2_correct));
        answer(0, 1);                    // wrong
        assertTrue(shown(R.id.answer_2_wrong));
        idle(2000);
        assertTrue(shown(R.id.game_over_screen));
        // Only the first question scored, so the total is 180.
        assertEquals("180", text(R.id.final_score));
        click(R.id.game_over_back_to_list_game);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aVideoErrorStillShowsTheAnswersAndAVideoNotAvailableReachesTheUser() {
        openGame("Quiz anni '90");
        VideoView video = game.findViewById(R.id.game_video_view);
        // The first video of this quiz must be requested before the error can be raised on it.
        AppHost.waitFor(() -> String.valueOf(shadowOf(video).getVideoURIString()).endsWith("/v-ritmo.mp4"));
        // The error listener is called directly, the way the player would report a failure.
        shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(shown(R.id.progress_fragment));
        // After the error the answers still appear after the same 3 s wait that play uses.
        idle(3000);
        assertTrue(shown(R.id.answer_container));
        assertEquals("Marco Venti", text(R.id.answer_1));
        answer(0, 0);                    // the next video has been withdrawn
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Video not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aMetadataErrorReachesTheUser() throws Exception {
        openGame("Indovina la canzone");
        play("v-luce");
        String port = System.getProperty("http.proxyPort");
        // A socket bound to port 0 gets a free port and is closed at the end of the try block, so
        // a proxy set to that port refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            answer(0, 1);                // the network fails before the next video's metadata
            AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            // The proxy port is restored in finally, so a failed wait does not break the requests
            // of later tests.
            System.setProperty("http.proxyPort", port);
        }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Unexpected error"));
    }

    @Test
    public void aConnectionFailureShowsTheErrorDialogAndLeavesThePlayerSignedOut() {
        h.setConnectionFailure(new ConnectionResult(1, null)); // Play services missing: nothing resolves it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        System.setProperty("app.gameTestDevices", "a1b2c3");
        String board = RuntimeEnvironment.getApplication().getString(R.string.leaderboard_MtvMusic);
        // Counting the submissions before the game lets the final assertion show that no score was
        // added while signed out.
        int submitted = d.getSubmittedScores(board).size();
        openGame("Indovina la canzone");
        play("v-luce");
        answer(0, 1);
        play("v-notte");
        answer(0, 0);
        idle(2000);
        // The dialog is found by its fragment tag after the game ends.
        DialogFragment failure = (DialogFragment) game.getFragmentManager().findFragmentByTag("errordialog");
        assertTrue(failure.getDialog().isShowing());
        int shown = ShadowDialog.getShownDialogs().size();
        screen.pause().resume();         // connects again: ignored while the dialog is up
        idle(0);
        // An unchanged count of shown dialogs proves the resume did not raise a second dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        click(R.id.game_over_leaderboard);
        assertEquals(game.getString(R.string.google_play_services_user_not_logged_in),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        failure.getDialog().dismiss();
        idle(0);
        assertNull(game.getFragmentManager().findFragmentByTag("errordialog"));
        screen.pause().resume();
        idle(0);
        // Once the error dialog is dismissed and its fragment removed, a new pause and resume
        // shows two more dialogs.
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertEquals(submitted, d.getSubmittedScores(board).size());
    }

    /** Splash, games menu entry, the collection, a tap on the game: the quiz screen as the app opens it. */
    private void openGame(String title) {
        // The app host must start before the splash runs, and the splash's started intent leads to
        // the home screen.
        AppHost.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<BaseActivity> home = open(AppHost.nextStarted());
        // The menu entry whose URL is "{gamecollection}" is opened the way the home screen opens
        // menu items.
        for (Object entry : QuizManager.getInstance().getEntries())
            if ("{gamecollection}".equals(((QuizItem) entry).getUrl()))
                home.get().openMenuItem((QuizItem) entry, false);
        Intent games = AppHost.nextStarted();
        // The screen being left is paused and stopped by hand because Robolectric does not do it
        // when another activity is built.
        home.pause().stop();
        ActivityController<BaseActivity> collection = open(games);
        View root = collection.get().getWindow().getDecorView();
        AppHost.waitFor(() -> AppHost.texts(root).contains(title));
        View row = find(root, title);
        // The matching text view is usually not the clickable view, so the loop climbs parents
        // until it reaches the one with a click listener, the row itself.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        Intent quiz = AppHost.nextStarted();
        collection.pause().stop();
        screen = open(quiz);
        game = screen.get();
    }

    /** Starts the activity the intent names; the caller stops the one it leaves, as Android does. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            // setup runs create, start and resume on the activity class named in the intent's
            // component, with that intent attached.
            return Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an AssertionError so the test fails at this point.
            throw new AssertionError(e);
        }
    }

    /** The question's video arrives and the device prepares it; the answers show. */
    private void play(String videoId) {
        VideoView video = game.findViewById(R.id.game_video_view);
        AppHost.waitFor(() -> String.valueOf(shadowOf(video).getVideoURIString()).endsWith("/" + videoId + ".mp4"));
        // The 30 s duration is the base for the time-left scores, so 12000 ms played leaves 18 s.
        shadowOf(video).setDuration(30000);
        assertTrue(video.isPlaying());
        // The prepared callback is called directly because the shadow does not fire it; the
        // progress layer must hide in response.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertFalse(shown(R.id.progress_fragment));
        // The answers appear 3 s after preparation.
        idle(3000);
        assertTrue(shown(R.id.answer_container));
    }

    /** The video has played playedMs when the player taps an answer. */
    private void answer(int playedMs, int answer) {
        ((VideoView) game.findViewById(R.id.game_video_view)).seekTo(playedMs);
        // The one-second idle that follows lets the answer highlight and the move to the next
        // question take place.
        click(ANSWERS[answer]);
        idle(1000);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        game.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // The progress view belongs to a fragment, so it is reached through the fragment manager;
        // every other id is looked up in the activity.
        View view = id == R.id.progress_fragment
                ? game.getFragmentManager().findFragmentById(id).getView() : game.findViewById(id);
        return view.getVisibility() == View.VISIBLE;
    }

    private static Long last(List<Long> values) {
        // Returns null for an empty list, so an assertion against it fails rather than throwing.
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // text, or null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
