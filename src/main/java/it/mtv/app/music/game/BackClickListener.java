/*
 * Callback for the game screen's back button, which GameView wraps in a click listener.
 */
package it.mtv.app.music.game;

public interface BackClickListener {

	public void onBackClicked();
}
