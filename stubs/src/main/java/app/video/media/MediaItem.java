// Stand-in for the FreeWheel ad server SDK: one slot of the ad response and its creative.
package app.video.media;

import android.os.SystemClock;

import app.events.types.VideoEvent;
import app.video.VideoPlayer;
import app.video.XmlValueParser;
import app.video.ads.AdSlot;
import app.video.source.MediaSource;

import java.util.HashMap;
import java.util.Map;

public class MediaItem extends XmlValueParser implements AdSlot {
	private final String customId;
	private final int timePositionClass;

	/** The creative's media; null while the response has not filled this slot. */
	public MediaSource source;
	private double duration;

	/** Uptime (ms) when play() started; -1 before. */
	private long startedAt = -1;
	private boolean ended;
	private final Runnable endTask = new Runnable() {
		public void run() {
			end();
		}
	};

	public MediaItem(VideoPlayer videoPlayer, String customId, int timePositionClass) {
		super(videoPlayer);
		this.customId = customId;
		this.timePositionClass = timePositionClass;
	}

	public void setCreative(MediaSource source, double duration) {
		this.source = source;
		this.duration = duration;
	}

	/** True once the creative's source has been handed over (LoadCompleteTask). */
	public boolean isReady() {
		return source != null && source.isLoaded();
	}

	public String getId() {
		return customId;
	}

	public int getTimePosition() {
		return timePositionClass;
	}

	/**
	 * Runs the creative on the display for the slot's duration, then sends slotEnded with the
	 * slot's custom id. Called on the main thread.
	 */
	public void play() {
		player.removeCallbacks(endTask);
		ended = false;
		startedAt = SystemClock.uptimeMillis();
		if (source != null) {
			source.renderer.start();
		}
		player.postDelayed(endTask, (long) (duration * 1000));
	}

	/** Moves from 0 to the duration while the slot plays. */
	public double getPlayheadTime() {
		if (ended) {
			return duration;
		}
		if (startedAt < 0) {
			return 0.0d;
		}
		// Measured here by the clock since play() and capped at the duration, not read from the
		// VideoView, so it moves on even while the creative buffers or fails to play; the real
		// slot reports its renderer's playhead.
		return Math.min(duration, (SystemClock.uptimeMillis() - startedAt) / 1000.0d);
	}

	public double getTotalDuration() {
		return duration;
	}

	private void end() {
		ended = true;
		if (source != null) {
			source.renderer.stop();
		}
		Map<String, Object> data = new HashMap<>();
		data.put(getSettings().slotIdKey(), customId);
		getPlayer().dispatchEvent(new VideoEvent(getSettings().slotEndedEvent(), data));
	}
}
