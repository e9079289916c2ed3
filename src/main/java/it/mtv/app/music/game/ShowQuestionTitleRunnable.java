/*
 * Shows the question title container and brings it to the front, at the full showQuestion delay.
 */
package it.mtv.app.music.game;

import android.view.View;

class ShowQuestionTitleRunnable
	implements Runnable
{

	final GameView view;

	ShowQuestionTitleRunnable(GameView gameView)
	{
		view = gameView;
	}

	@Override
	public void run() {
		view.questionTitleContainer.setVisibility(View.VISIBLE);
		view.questionTitleContainer.bringToFront();
	}
}
