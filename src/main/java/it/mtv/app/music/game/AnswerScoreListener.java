/*
 * Receives the score computed for a tapped answer.
 */
package it.mtv.app.music.game;

public interface AnswerScoreListener {
	public void onAnswerScored(int score);
}
