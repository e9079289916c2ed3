package it.mtv.app.music.videoplayer;

/**
 * Passed to PlayerControls.toggleFullScreen; reports entering and leaving full screen.
 */
public interface PlayerCallback {
	void onEnterFullScreen();
	void onExitFullScreen();
}
