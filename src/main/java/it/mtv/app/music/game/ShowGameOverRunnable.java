/*
 * Shows the game-over panel in front of the other children and writes the score given when this
 * was posted.
 */
package it.mtv.app.music.game;

import android.view.View;

class ShowGameOverRunnable
	implements Runnable
{

	final GameView view;
	final int score;

	ShowGameOverRunnable(GameView gameView, int score)
	{
		view = gameView;
		this.score = score;
	}

	@Override
	public void run() {
		view.gameOverScreen.setVisibility(View.VISIBLE);
		view.gameOverScreen.bringToFront();
		view.finalScore.setText(String.valueOf(score));
	}
}
