package it.mtv.app.music.videoplayer;

/**
 * Registered via PlayerControls.setListener; reports playback start and end.
 */
public interface PlayerCallback {
	void onPlayStarted();
	void onPlayEnded();
}
