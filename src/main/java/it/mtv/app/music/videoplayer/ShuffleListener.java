/*
 * Notified with the current video id when shuffling starts or stops.
 */
package it.mtv.app.music.videoplayer;

public interface ShuffleListener {
	public void onShuffleStarted(String videoId);
	public void onShuffleStopped(String videoId);
}
