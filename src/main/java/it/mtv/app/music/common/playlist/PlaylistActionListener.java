package it.mtv.app.music.common.playlist;

/**
 * Receives info-button clicks from list rows.
 */
public abstract interface PlaylistActionListener {
	public abstract void onInfoClick(String title, String message,
			int position);
}
