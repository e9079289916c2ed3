/*
 * Makes the answer panel visible and raises it above its siblings, 3000 ms after showAnswers.
 */
package it.mtv.app.music.game;

import android.view.View;

class ShowAnswersRunnable implements Runnable {

	final GameView view;

	ShowAnswersRunnable(GameView gameView) {
		view = gameView;
	}

	@Override
	public void run() {
		view.answerContainer.setVisibility(View.VISIBLE);
		view.answerContainer.bringToFront();
	}

}
