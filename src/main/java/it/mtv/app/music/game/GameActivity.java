/*
 * Hosts GameController, hands it the Game from the intent and ties its connection to resume and
 * pause. Of the event types GameController reports, UnusedPlaceholder sends the user back and
 * TextHolder tracks the score screen.
 */
package it.mtv.app.music.game;

import android.os.Bundle;

import it.mtv.app.music.MTVApplication;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.models.Game;
import it.mtv.mtvmusic.R;

/**
 * Hosts the game fragment
 */
public class GameActivity extends BaseActivity {
    private GameController gameController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MTVApplication) getApplication()).getTracker().trackScreen(getIntent().getExtras().getString("google_tracking_screename"));
        Game game = getIntent().getExtras().getParcelable("game");
        // The fragment must sit in activity_game under game_fragment with its view already
        // created, since startGame uses the loader built in its onCreateView.
        gameController = (GameController) getFragmentManager().findFragmentById(R.id.game_fragment);
        gameController.startGame(game);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game;
    }

    public void onEvent(UnusedPlaceholder event){
        onBackPressed();
    }

    /**
     * For a title "Quiz" the name is "games-detail/Quiz/QuizScore".
     */
    public void onEvent(TextHolder event){
        // track the score screen
        String screenName = "games-detail/" + event.text + "/" + event.text + "Score";
        ((MTVApplication) getApplication()).getTracker().trackScreen(screenName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameController.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameController.connect();
    }


}
