/*
 * Receives the three choices offered on the game-over screen.
 */
package it.mtv.app.music.game;

public interface GameOverChoiceListener {
	public void onBackToList();
	public void onPlayAgain();
	public void onLeaderboard();
}
