/*
 * Refits the video once its real size is known. On the first size change it hides the preview,
 * stores the reported width and height, fits the video to the saved view size and unregisters
 * itself. PreparedListener registers it only when the height read at prepare time was 0.
 */
package it.mtv.app.music.videoplayer;

import android.media.MediaPlayer;

import it.mtv.app.music.utils.log.Logger;

class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
	
	private final PreparedListener parent;
	private final MediaPlayer player;
	
	VideoSizeChangeListener(PreparedListener parent, MediaPlayer player) {
		this.parent = parent;
		this.player = player;
	}
	
	public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
		Logger.debug("^^^^^^^^ Video size changed to ["
				+ mediaPlayer.getVideoWidth() + " x "
				+ mediaPlayer.getVideoHeight() + "]");
		parent.playerView.hidePreview();
		parent.playerView.videoHeight = mediaPlayer.getVideoHeight();
		parent.playerView.videoWidth = mediaPlayer.getVideoWidth();
		parent.playerView.fitVideoToView(parent.playerView.viewWidth, parent.playerView.viewHeight);
		player.setOnVideoSizeChangedListener(null); // Disable listener
	}
}
