/*
 * Carries a title and message that BaseCollectionActivity shows in its overlay message fragment.
 */
package it.mtv.app.music.common.playlist;

public class PlaylistInfoEvent {

	public PlaylistInfoEvent(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String title;
	public String message;

}
