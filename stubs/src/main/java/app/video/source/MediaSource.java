// Stand-in for the FreeWheel ad server SDK: the media of one creative and its renderer, which
// shows it on the ad context's display.
package app.video.source;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

import app.video.VideoPlayer;

public class MediaSource {
	private final VideoPlayer player;
	/** The creative's video URL; null when the response gives none. */
	public final String url;
	public final Renderer renderer = new Renderer();
	private volatile boolean loaded;

	public MediaSource(VideoPlayer videoPlayer, String url) {
		this.player = videoPlayer;
		this.url = url;
	}

	public void setLoaded() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Plays the creative in a VideoView added on top of the display while its slot plays.
	 */
	public class Renderer {
		private ViewGroup display;
		private VideoView view;

		public void attachDisplay() {
			display = player.getVideoDisplay();
		}

		public void start() {
			if (display == null) {
				attachDisplay();
			}
			if (display == null || url == null || url.isEmpty()) {
				return;
			}
			view = new VideoView(display.getContext());
			display.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.setVideoURI(Uri.parse(url));
			view.start();
		}

		public void stop() {
			if (view != null) {
				view.stopPlayback();
				display.removeView(view);
				view = null;
			}
		}
	}
}
