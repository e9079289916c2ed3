/*
 * Checks the progress layer and the error dialogs of GenericCollectionActivity. Progress shows
 * from create until content arrives. A 404 from the feed, an unknown collection and missing extras
 * each end in an alert dialog whose message the test reads. The app.feedUrl system property
 * switches the feed base URL, and tearDown clears it.
 */
package it.mtv.app.music.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.genericcollection.GenericCollectionActivity;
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

@RunWith(RobolectricTestRunner.class)
public class ErrorAndProgressTest {
    @After
    public void tearDown() {
        System.clearProperty("app.feedUrl");
    }

    /**
     * Builds the screen with the collection id used as both mtvId and tracking name.
     */
    private ActivityController<GenericCollectionActivity> generic(String mtvId) {
        return Robolectric.buildActivity(GenericCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GenericCollectionActivity.class)
                        .putExtra("mtvId", mtvId).putExtra("google_tracking_screename", mtvId));
    }

    private static String waitForDialog(AlertDialog previous) {
        // Robolectric keeps the last dialog shown, so a new dialog is spotted when the latest one
        // differs from the previous; null means none has been shown yet.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theProgressLayerHidesWhenTheContentIsInAndFeedAndParseErrorsReachTheUser() {
        // the menu entries as MenuLoader keeps them; Home is the current one
        QuizManager.getInstance().setCurrent(ListScreens.menu(" Home ", "home", "{generic}"));
        AppHost.start();
        ActivityController<GenericCollectionActivity> home = generic("home").create();
        // After create alone, the progress layer is already VISIBLE.
        View progress = home.get().getFragmentManager().findFragmentById(R.id.progress_fragment).getView();
        assertEquals(View.VISIBLE, progress.getVisibility());
        home.start().resume().visible();
        // It turns GONE once the content is bound, which needs the looper that waitFor turns.
        AppHost.waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(AppHost.texts(home.get().getWindow().getDecorView()).contains("Hitlist"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.pause().stop();

        // the feed answers 404
        System.setProperty("app.feedUrl", "http://feeds.example/feeds/missing");
        generic("home").setup();
        assertTrue(waitForDialog(null).startsWith("HTTP status 404 from [http://feeds.example/feeds/missing/bpe46y"));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Kept as the previous dialog so that the next wait can spot a new one.
        first.dismiss();

        // the feed holds no such collection: the empty answer cannot be parsed into rows
        System.clearProperty("app.feedUrl");
        generic("nothing").setup();
        assertTrue(waitForDialog(first).startsWith("Index 0 out of range"));

        // a list screen started with no extras names no collection: the same error, no crash
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // No intent extras at all, so there is no mtvId, and the same message comes back.
        Robolectric.buildActivity(GenericCollectionActivity.class).setup();
        assertTrue(waitForDialog(second).startsWith("Index 0 out of range"));
    }
}
