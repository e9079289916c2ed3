/*
 * Forwards a tap on the game-over play-again button to GameOverChoiceListener.onPlayAgain.
 */
package it.mtv.app.music.game;

import android.view.View;

class PlayAgainClickListener
		implements View.OnClickListener {

	final GameView view;
	final GameOverChoiceListener listener;

	PlayAgainClickListener(GameView gameView, GameOverChoiceListener gameOverChoiceListener) {
		view = gameView;
		listener = gameOverChoiceListener;
	}

	@Override
	public void onClick(View v) {
		listener.onPlayAgain();
	}

}
