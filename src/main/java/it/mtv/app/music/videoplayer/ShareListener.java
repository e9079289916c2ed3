/*
 * Receives the current video's id, title and subtitle when the share action fires.
 */
package it.mtv.app.music.videoplayer;

public interface ShareListener {
	public void onShare(String videoId, String title, String subtitle);
}
