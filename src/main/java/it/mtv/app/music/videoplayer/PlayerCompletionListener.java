/*
 * Told by CompletionForwarder when the video view finishes, after any still-running playback is
 * stopped.
 */
package it.mtv.app.music.videoplayer;

public interface PlayerCompletionListener {
	public void onPlayerCompleted();
}
