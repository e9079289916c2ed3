/*
 * Connects the controller's seek bar to the player. A user drag seeks at once and updates the
 * current-time label. Starting a touch stops the periodic progress messages and keeps the controls
 * up. Ending it restores the normal 3-second timeout and restarts those updates.
 */
package it.mtv.app.music.videoplayer;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final VideoControllerView controller;
	
	SeekBarListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	@Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (controller.player == null || !fromuser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }

        long duration = controller.player.getDuration();
        // The bar runs from 0 to 1000, as set in bindViews, so progress 250 on a 240000 ms video
        // gives 60000 ms; long keeps duration times progress from overflowing int.
        long newposition = (duration * progress) / 1000L;
        controller.player.seekTo( (int) newposition);
        if (controller.currentTimeLabel != null) {
            controller.currentTimeLabel.setText(controller.formatTime((int) newposition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    	controller.show(3600000);

        // updateProgress skips its work while this is set, so the thumb is not pulled back under
        // the finger.
        controller.dragging = true;

        // Stop the pending progress updates while the user drags the thumb
        controller.handler.removeMessages(2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        controller.dragging = false;
        controller.updateProgress();
        controller.updatePlayPauseButton();
        controller.show(3000);

        controller.handler.sendEmptyMessage(2);  
    }
}
