/*
 * Shows feedback for a tapped answer: it marks the answer right or wrong and animates its
 * background from the placeholder colour to the matching highlight colour.
 */
package it.mtv.app.music.game;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import it.mtv.mtvmusic.R;

class HighlightAnswerRunnable
	implements Runnable
{

	final AnswerClickListener answerClick;
	final View answerView;

	HighlightAnswerRunnable(AnswerClickListener answerClickListener, View view)
	{
		answerClick = answerClickListener;
		answerView = view;
	}

	@Override
	public void run() {
		Integer fromColor = Integer.valueOf(answerClick.view.getResources().getColor(R.color.loading_placeholder_color));
		Integer toColor;
		// The view's tag must be a String; with tag "2", a wrong answer shows the view tagged
		// "answer_wrong_2", found by searching from the root view.
		String tag = (String)answerView.getTag();
		
		// A value of 0 marks a wrong answer; any other value, including a negative one, counts as
		// right.
		if (answerClick.answerValue == 0) {
			toColor = Integer.valueOf(answerClick.view.getResources().getColor(R.color.answer_wrong_highlight));
			answerView.getRootView().findViewWithTag("answer_wrong_" + tag).setVisibility(View.VISIBLE);
		} else {
			toColor = Integer.valueOf(answerClick.view.getResources().getColor(R.color.answer_right_highlight));
			answerView.getRootView().findViewWithTag("answer_correct_" + tag).setVisibility(View.VISIBLE);
		}
		// ArgbEvaluator blends the two colours channel by channel, and HighlightUpdateListener
		// applies each frame.
		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
		colorAnimation.addUpdateListener(new HighlightUpdateListener(this));
		colorAnimation.start();
	}
}
