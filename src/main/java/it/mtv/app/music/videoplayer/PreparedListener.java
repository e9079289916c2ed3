/*
 * Runs when the video is prepared. It notifies the ad source, records the size to fit the video
 * into, fits it, then starts either an ad request or the main video. It clears the video view's
 * prepared listener, so setAdSource must install a new one for each video.
 */
package it.mtv.app.music.videoplayer;

import android.media.MediaPlayer;
import android.view.Surface;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.utils.log.Logger;

class PreparedListener implements MediaPlayer.OnPreparedListener {
		
	final VideoPlayerView playerView;
	final AdSource adSource;
	final boolean adsEnabled;
	
	PreparedListener(VideoPlayerView playerView, AdSource adSource, boolean adsEnabled) {
		this.playerView = playerView;
		this.adSource = adSource;
		this.adsEnabled = adsEnabled;
	}

	public void onPrepared(MediaPlayer mediaPlayer) {
		adSource.onPlayerPrepared();
		
		// Phone layouts measure the video view. Tablet layouts measure the frame, render through
		// the texture view's surface and read the video's own size here.
		if (! BaseActivity.isTabletLayout()) {
			playerView.viewWidth = playerView.videoView.getWidth();
			playerView.viewHeight = playerView.videoView.getHeight();
		} else {
			playerView.viewWidth = playerView.videoFrameLayout.getWidth();
			playerView.viewHeight = playerView.videoFrameLayout.getHeight();
		
			mediaPlayer.setSurface(new Surface(playerView.surfaceTexture));
			playerView.videoHeight = mediaPlayer.getVideoHeight();
			playerView.videoWidth = mediaPlayer.getVideoWidth();
			playerView.hidePreview();
			// A height of 0 means the size is not known yet, so VideoSizeChangeListener refits
			// once it arrives.
			if (playerView.videoHeight == 0) {
				mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this, mediaPlayer));
			}
		}
		playerView.fitVideoToView(playerView.viewWidth, playerView.viewHeight);
		playerView.videoView.setOnPreparedListener(null);
		
		if (adsEnabled) {
			Logger.debug("FreeWheel: launching video (counter: [" + BaseActivity.videoLaunchCount + "])");
			// Only every third launch, counting from 0, requests ads: counts 0 and 3 load ads,
			// while 1 and 2 play the video directly. The counter advances only when ads are
			// enabled.
			if (BaseActivity.videoLaunchCount % 3 == 0) {
				Logger.debug("FreeWheel: launching ad");
				playerView.loadAdSource(adSource);
			} else {
				Logger.debug("FreeWheel: playing main video");
				playerView.playMainVideo();		
			}
			BaseActivity.videoLaunchCount++;
		} else {
			playerView.playMainVideo();
		}
	}
}
