/*
 * Forwards a tap on the game-over screen's back-to-list button to
 * GameOverChoiceListener.onBackToList.
 */
package it.mtv.app.music.game;

import android.view.View;

class BackToListClickListener
		implements View.OnClickListener {

	final GameView view;
	final GameOverChoiceListener listener;

	BackToListClickListener(GameView gameView, GameOverChoiceListener gameOverChoiceListener) {
		view = gameView;
		listener = gameOverChoiceListener;
	}

	@Override
	public void onClick(View v) {
		listener.onBackToList();
	}

}
