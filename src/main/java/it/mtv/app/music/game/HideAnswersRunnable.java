/*
 * Runs 1000 ms after an answer tap and hides the answer and question title panels. If the video is
 * still playing, it stops it, clears its URI, hides it and suspends it, as GameView.stopVideo
 * does.
 */
package it.mtv.app.music.game;

import android.view.View;

class HideAnswersRunnable
	implements Runnable
{

	final AnswerClickListener click;

	HideAnswersRunnable(AnswerClickListener answerClickListener)
	{
		click = answerClickListener;
	}

	@Override
	public void run() {
		click.view.answerContainer.setVisibility(View.INVISIBLE);
		click.view.questionTitleContainer.setVisibility(View.INVISIBLE);
		if(click.view.videoView.isPlaying()) {
            click.view.videoView.stopPlayback();
            click.view.videoView.setVideoURI(null);
            click.view.videoView.setVisibility(View.GONE);
            click.view.videoView.suspend();
        }
	}
}
