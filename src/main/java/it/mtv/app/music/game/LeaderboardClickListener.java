/*
 * Forwards a tap on the game-over leaderboard button to GameOverChoiceListener.onLeaderboard.
 */
package it.mtv.app.music.game;

import android.view.View;

class LeaderboardClickListener
		implements View.OnClickListener {

	final GameView view;
	final GameOverChoiceListener listener;

	LeaderboardClickListener(GameView gameView, GameOverChoiceListener gameOverChoiceListener) {
		view = gameView;
		listener = gameOverChoiceListener;
	}

	@Override
	public void onClick(View v) {
		listener.onLeaderboard();
	}

}
