/*
 * Turns a tap on one answer into a score scaled by the video time left. It reports the score to
 * the AnswerScoreListener, then schedules feedback and hiding on the view's handler.
 */
package it.mtv.app.music.game;

import android.view.View;

import it.mtv.app.music.utils.log.Logger;

class AnswerClickListener implements View.OnClickListener {

	final GameView view;
	/**
	 * HighlightAnswerRunnable reads this value, and 0 marks the answer as wrong.
	 */
	int answerValue;
	private AnswerScoreListener listener;

	AnswerClickListener(GameView gameView, int answerValue, AnswerScoreListener answerScoreListener) {
		view = gameView;
		this.answerValue = answerValue;
		listener = answerScoreListener;
	}

	@Override
	public void onClick(View answerView) {
		// Clearing all three listeners first means any later tap, on this answer or another,
		// scores nothing.
		view.clearAnswerListeners();
		// Integer millisecond math, multiplied before dividing: value 10, duration 30000 and
		// position 12000 give 10 * 18000 / 1000 = 180.
		int score = answerValue * (view.videoView.getDuration() - view.videoView.getCurrentPosition()) / 1000;
		Logger.debug("Answer value[" + answerValue + "] score[" + score + "]");
		listener.onAnswerScored(score);
		//Hide answers
		view.handler.postDelayed(new HideAnswersRunnable(this), 1000);
		//Show feedback
		view.handler.post(new HighlightAnswerRunnable(this, answerView));
	}

}
