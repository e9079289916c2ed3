package it.mtv.app.music.videoplayer;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	PrevClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	/**
	 * Prev maps to onPrevious. prevNextListener must be set.
	 */
	@Override
    public void onClick(View v) {
        controller.prevNextListener.onPrevious();
    }
}
