/*
 * Applies each frame of the answer highlight animation to the tapped view.
 */
package it.mtv.app.music.game;

import android.animation.ValueAnimator;
import android.widget.TextView;

import it.mtv.mtvmusic.R;

class HighlightUpdateListener
	implements android.animation.ValueAnimator.AnimatorUpdateListener
{

	final HighlightAnswerRunnable task;

	HighlightUpdateListener(HighlightAnswerRunnable runnable)
	{
		task = runnable;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The animated value is an ARGB Integer. The text colour is reset to menu_text_color on
		// every frame, and the answer view must be a TextView for the cast.
		task.answerView.setBackgroundColor((Integer) animator.getAnimatedValue());
		((TextView)task.answerView).setTextColor(task.answerClick.view.getResources().getColor(R.color.menu_text_color));
	}
}
