/*
 * Receives a tap on the game-over screen's share button.
 */
package it.mtv.app.music.game;

public interface GameOverSharingListener {
	public void onShareResult();
}
