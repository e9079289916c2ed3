/*
 * Runs as a timer task that, while the player view is playing, passes the current position to the
 * controller's beacon logic and shows or hides the 'coming next' box. It reaches the controller
 * through the ControllerTimerRestarter holder. A beacon failure is logged and skipped. Any other
 * exception cancels the controller's whole timer, so that timer runs no further tasks.
 */
package it.mtv.app.music.videoplayer;

import java.util.TimerTask;

import it.mtv.app.music.utils.log.Logger;

class ProgressTask extends TimerTask {
	final ControllerTimerRestarter holder;

	ProgressTask(ControllerTimerRestarter holder) {
		this.holder = holder;
	}


	@Override
	public void run() {
		try{
			// Nothing happens while paused, so the box keeps whatever state it last had.
			if (this.holder.controller.playerView.isPlaying()) {
				int currentPosition	= this.holder.controller.playerView.getCurrentPosition();
				int duration		= this.holder.controller.playerView.getDuration();
				try {
					this.holder.controller.triggerBeacons(this.holder.controller.currentVideo, currentPosition);
				} catch(Exception e) {
					Logger.error("Exception while sending beacons... continuing anyway: ", e);
				}
				// Show the 'coming next' box during the last 10 seconds of the video
				if (duration < 1000000 && duration > 0 && (duration - currentPosition) < 10000) {
					// Reached only for durations from 1 to 999999 ms with under 10000 ms left; for
					// example, duration 200000 at position 192000 leaves 8000.
					Logger.debug("***** the 'coming next' must be shown: " + " [" + this.holder.controller.nextVideoTitle + "] [" + this.holder.controller.nextVideoSubtitle + "]");
					this.holder.controller.playerView.showComingNext(this.holder.controller.nextVideoTitle, this.holder.controller.nextVideoSubtitle);
				} else {
					Logger.debug("***** the 'coming next' must be hidden: [" + this.holder.controller.nextVideoTitle + "] [" + this.holder.controller.nextVideoSubtitle + "]");
					this.holder.controller.playerView.hideComingNext();
				}
			}
		} catch (Exception e) {
			Logger.error("Exception while checking progress: ", e);
			this.holder.controller.timer.cancel();
		}
	}
}
