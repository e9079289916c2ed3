/*
 * Makes the prepared video view visible, reaching it through the PreparedListener that posted this
 * 200 ms earlier.
 */
package it.mtv.app.music.game;

import android.view.View;

class ShowVideoRunnable
	implements Runnable
{

	final PreparedListener preparedListener;

	ShowVideoRunnable(PreparedListener preparedListener)
	{
		this.preparedListener = preparedListener;
	}

	@Override
	public void run() {
		preparedListener.view.videoView.setVisibility(View.VISIBLE);
	}
}
