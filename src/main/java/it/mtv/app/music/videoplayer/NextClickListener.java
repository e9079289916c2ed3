package it.mtv.app.music.videoplayer;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	NextClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	/**
	 * Next maps to onNext. prevNextListener must be set.
	 */
	@Override
    public void onClick(View v) {
        controller.prevNextListener.onNext();
    }
}
