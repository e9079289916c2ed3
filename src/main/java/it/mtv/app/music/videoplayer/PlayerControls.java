package it.mtv.app.music.videoplayer;

/**
 * Operations a player exposes to its on-screen controls; toggleFullScreen takes the PlayerCallback.
 */
public interface PlayerControls {
	void start();

	void pause();

	void hideComingNext();

	void share();

	void stopShuffle();

	void startShuffle();

	boolean isShuffling();

	void toggleFullScreen(PlayerCallback listener);

	int getDuration();

	int getCurrentPosition();

	void seekTo(int seek);

	boolean isPlaying();

	int getBufferPercentage();

	boolean canPause();

	boolean isFullScreen();

	void release();
}
