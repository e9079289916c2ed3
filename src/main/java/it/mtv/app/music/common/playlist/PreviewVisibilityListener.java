/*
 * Called by the phone scroll listener when the preview should hide or show.
 */
package it.mtv.app.music.common.playlist;

public interface PreviewVisibilityListener {
	public void onPreviewHide();

	public void onPreviewShow();
}
