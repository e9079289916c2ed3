package it.mtv.app.music.game;

import android.view.View;

/**
 * Forwards a tap on the game-over share button to GameOverSharingListener.onShareResult.
 */
class ShareResultClickListener
		implements View.OnClickListener {

	final GameView view;
	final GameOverSharingListener listener;

	ShareResultClickListener(GameView gameView, GameOverSharingListener gameOverSharingListener) {
		view = gameView;
		listener = gameOverSharingListener;
	}

	@Override
	public void onClick(View v) {
		listener.onShareResult();
	}

}
