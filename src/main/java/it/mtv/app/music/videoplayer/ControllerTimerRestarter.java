/*
 * Replaces the controller's timer with a new daemon timer that runs a ProgressTask at once and
 * then every 2000 ms. The old timer is cancelled and purged before the field is replaced.
 */
package it.mtv.app.music.videoplayer;

import java.util.Timer;

class ControllerTimerRestarter implements Runnable {
	final VideoPlayerController controller;
	
	ControllerTimerRestarter(VideoPlayerController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		if (controller.timer != null) {
			controller.timer.cancel();
			controller.timer.purge();
			controller.timer = null;
		}
		controller.timer = new Timer(true);
		controller.timer.scheduleAtFixedRate(new ProgressTask(this), 0, 2000);
	}
}
