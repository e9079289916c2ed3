/*
 * Receives a clicked playlist item together with its position in the list.
 */
package it.mtv.app.music.common.playlist;

import it.mtv.app.music.models.PlaylistItem;

public interface ItemClickListener {

	public void onItemClick(PlaylistItem item,
			int position);
}
