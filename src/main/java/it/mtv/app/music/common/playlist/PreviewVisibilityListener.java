package it.mtv.app.music.common.playlist;

/**
 * Notified by the phone scroll listener near the list end and when moving away from it.
 */
public abstract interface PreviewVisibilityListener {
	public abstract void onPreviewHide();

	public abstract void onPreviewShow();
}
