/*
 * Click handler that forwards a back button tap to the BackClickListener passed at construction.
 */
package it.mtv.app.music.game;

import android.view.View;

/**
 * Passes a back button tap on to the game's BackClickListener callback.
 */
class BackButtonClickListener
	implements android.view.View.OnClickListener
{

	final GameView view;
	final BackClickListener listener;

	BackButtonClickListener(GameView gameView, BackClickListener backClickListener)
	{
		view = gameView;
		listener = backClickListener;
	}

	@Override
	public void onClick(View v) {
		listener.onBackClicked();
	}

}
