package it.mtv.app.music.videoplayer;

/**
 * Operations a player exposes to its on-screen controls; setListener registers the PlayerCallback.
 */
public interface PlayerControls {
	void start();

	void pause();

	void showControls();

	void hideControls();

	void stopPlayback();

	void reset();

	boolean isFullScreen();

	void setListener(PlayerCallback pcb);

	int getDuration();

	int getCurrentPosition();

	void seekTo(int seek);

	boolean isPlaying();

	int getBufferPercentage();

	boolean canPause();

	boolean canSeekForward();

	void release();
}
