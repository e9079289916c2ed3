package it.mtv.app.music.common.playlist;

import it.mtv.app.music.models.PlaylistItem;

/**
 * Receives item selections from the list and from the preview image.
 */
public abstract interface ItemClickListener {

	public abstract void onItemClick(PlaylistItem item,
			int position);
}
