/*
 * Carries a selected item and its list position, which BaseCollectionActivity passes on to
 * onItemSelected.
 */
package it.mtv.app.music.common.playlist;

import it.mtv.app.music.models.PlaylistItem;

public class PlaylistItemEvent {

	public PlaylistItemEvent(PlaylistItem item, int position) {
		this.item = item;
		this.position = position;
	}

	public PlaylistItem item;
	public int position;
}
