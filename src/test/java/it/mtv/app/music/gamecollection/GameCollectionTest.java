package it.mtv.app.music.gamecollection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.models.Answer;
import it.mtv.app.music.models.Game;
import it.mtv.app.music.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCollectionTest {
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
        assertEquals(10, right.getScore());
    }

    @Test
    public void aGameKeepsTheQuestionsBeforeABrokenOne() {
        Activity games = ListScreens.open(GameCollectionActivity.class, "games-broken");
        Game game = ListScreens.tap(games, 0).getParcelableExtra("game");
        // no title: an empty label; an answer without points scores 0; the question without text ends the list
        assertEquals("", game.getLabel());
        assertEquals(1, game.getItems().size());
        Answer unscored = (Answer) ((Question) game.getItems().get(0)).getChoices().get(1);
        assertEquals("Il Duo", unscored.getText());
        assertEquals(0, unscored.getScore());
    }
}
