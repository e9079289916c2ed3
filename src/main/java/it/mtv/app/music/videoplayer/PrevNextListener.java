/*
 * Asked for the previous or next video, given the current video id, after playback is torn down.
 */
package it.mtv.app.music.videoplayer;

public interface PrevNextListener {
	public void onPreviousClicked(String videoId);
	public void onNextClicked(String videoId);
}
