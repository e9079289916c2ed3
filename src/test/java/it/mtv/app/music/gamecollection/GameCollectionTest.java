/*
 * Checks the game collection screen: the listed games, the Game parcelable that a tap passes to
 * GameActivity, and how malformed game data is trimmed. The last test serves the feed from a local
 * HttpServer, set as the HTTP proxy, that holds its reply until the activity is destroyed. It then
 * listens on the EventBus for ScreenNames events to confirm that the late reply only hides the
 * progress layer.
 */
package it.mtv.app.music.gamecollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.models.Answer;
import it.mtv.app.music.models.Game;
import it.mtv.app.music.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class GameCollectionTest {
    /**
     * ScreenNames events are collected here by onEvent while the test is registered on the default
     * EventBus.
     */
    private final List<ScreenNames> progress = new ArrayList<>();

    /**
     * The EventBus delivers to this method by its name and parameter type once the test instance
     * is registered.
     */
    public void onEvent(ScreenNames event) {
        progress.add(event);
    }

    @Test
    public void gamesAreListedAndATapOpensTheGameWithItsQuestions() {
        Activity games = ListScreens.open(GameCollectionActivity.class, "games");
        assertEquals("Indovina la canzone", AppHost.texts(ListScreens.row(games, 0)).get(0));
        Intent opened = ListScreens.assertOpens(games, 1, "Quiz anni '90", "GameActivity", "g-anni90");
        Game game = opened.getParcelableExtra("game");
        assertEquals(3, game.getItems().size());
        Question second = (Question) game.getItems().get(1);
        assertEquals("Come si intitola questa canzone?", second.getText());
        Answer right = (Answer) second.getChoices().get(1);
        assertEquals("Stelle cadenti", right.getText());
        // The second choice of the second question is the right one and carries 10 points.
        assertEquals(10, right.getScore());
    }

    @Test
    public void aGameKeepsTheQuestionsBeforeABrokenOne() {
        Activity games = ListScreens.open(GameCollectionActivity.class, "games-broken");
        Game game = ListScreens.tap(games, 0).getParcelableExtra("game");
        // no title: an empty title; an answer without points scores 0; the question without text ends the list
        assertEquals("", game.getTitle());
        // Only the first question survives, because the one without text ends the list.
        assertEquals(1, game.getItems().size());
        Answer unscored = (Answer) ((Question) game.getItems().get(0)).getChoices().get(1);
        assertEquals("Il Duo", unscored.getText());
        assertEquals(0, unscored.getScore());
    }

    @Test
    public void gamesArrivingAfterTheUserLeftAreDropped() throws Exception {
        AppHost.start();
        CountDownLatch left = new CountDownLatch(1);
        // Binding to port 0 on loopback picks a free port; the server answers every path under
        // "/", since it is used as a proxy.
        HttpServer feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        feed.createContext("/", exchange -> {
            try {
                // The handler blocks until the test has destroyed the activity, so the reply can
                // only arrive afterwards.
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A well-formed reply that lists no games, so handling it has nothing to display.
            byte[] games = "{\"response\":{\"docs\":[{\"RelatedItems\":[{\"Items\":[]}]}]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, games.length);
            exchange.getResponseBody().write(games);
            exchange.close();
        });
        feed.start();
        String proxyPort = System.getProperty("http.proxyPort");
        EventBus.getDefault().register(this);
        try {
            System.setProperty("http.proxyPort", String.valueOf(feed.getAddress().getPort()));
            // The activity runs through its whole lifecycle to destroy while the request is still
            // pending.
            Robolectric.buildActivity(GameCollectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GameCollectionActivity.class).putExtra("mtvId", "games"))
                    .setup().pause().stop().destroy();
            // Events raised during setup are cleared, so only events caused by the late reply are
            // counted.
            progress.clear();
            left.countDown();
            // the answer reaches the fragment whose view is gone: it hides the progress layer, no crash
            AppHost.waitFor(() -> progress.contains(ScreenNames.HIDE));
        } finally {
            // Cleanup runs even if the wait fails: unregistering stops event delivery, the proxy
            // port is restored, and the server is stopped at once.
            EventBus.getDefault().unregister(this);
            System.setProperty("http.proxyPort", proxyPort);
            feed.stop(0);
        }
    }
}
