/*
 * Receives a request to show an item's info title and message, along with its position.
 */
package it.mtv.app.music.common.playlist;

public interface PlaylistActionListener {
	public void onInfoClick(String title, String message,
			int position);
}
