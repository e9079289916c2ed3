/*
 * Keeps its own completion listener installed on the VideoView and holds the ad context and its
 * constants for that listener. Until setFWContext runs, both ad fields stay null.
 */
package it.mtv.app.music.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import app.video.ads.AdContext;
import app.video.ads.AdRequest;

/**
 * VideoView that tells the FreeWheel ad context when its video completes. The completion listener
 * set from outside is kept and called first by FreeWheelCompletionListener.
 */
public class FWVideoView extends VideoView {

	/** Null until setFWContext. */
	AdContext adContext = null;
	AdRequest adConstants = null;
	MediaPlayer.OnCompletionListener completionListener = null;

	public FWVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnCompletionListener(new FreeWheelCompletionListener(this));
	}

	public void setFWContext(AdContext adContext) {
		this.adContext = adContext;
		this.adConstants = adContext.getConstants();
	}

	/**
	 * The override only stores the listener and never calls super, so the listener set in the
	 * constructor remains the one the VideoView itself calls.
	 */
	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		this.completionListener = listener;
	}
}
