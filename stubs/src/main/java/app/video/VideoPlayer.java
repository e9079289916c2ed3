// Stand-in for the FreeWheel ad server SDK: the ad context. The ad server's response is read from
// the file named by the server URL (setting fwAdsURL).
package app.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import app.events.EventDispatcher;
import app.events.types.VideoEvent;
import app.video.ads.AdContext;
import app.video.ads.AdRequest;
import app.video.ads.AdResponseListener;
import app.video.ads.AdSlot;
import app.video.media.MediaItem;
import app.video.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer implements AdContext {
	final String path;
	final int networkId;
	final Settings settings = new Settings();
	final FrameLoader frameLoader;
	final Logger logger = new Logger();
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final EventDispatcher dispatcher = EventDispatcher.create(this, true);

	/** The display set by setVideoDisplay; null before. */
	ViewGroup videoView;
	private String profile;
	private String siteSectionId;
	private String videoAssetId;
	private double videoAssetDuration;
	private int videoState;

	VideoPlayer(String path, int networkId) {
		this.path = path;
		this.networkId = networkId;
		this.frameLoader = new FrameLoader(this);
	}

	/**
	 * A creative's source has been read: it gets the display when one is set.
	 */
	static void handleSourceLoaded(VideoPlayer player, MediaSource mediaSource) {
		mediaSource.setLoaded();
		if (player.videoView != null) {
			mediaSource.renderer.attachDisplay();
		}
	}

	public AdRequest getConstants() {
		return settings;
	}

	/**
	 * Only the profile is kept and the default slot profiles are ignored in this stub, whereas the
	 * real ad context sends them with the request.
	 */
	public void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile, String defaultSiteSectionSlotProfile) {
		this.profile = profile;
	}

	public void setSiteSection(String id, int randomNumber, int networkId, int idType, int fallbackId) {
		this.siteSectionId = id;
	}

	public void setVideoAsset(String id, double duration, String location, int idType, int randomNumber, int networkId, int durationType, int fallbackId, int autoPlayType) {
		this.videoAssetId = id;
		this.videoAssetDuration = duration;
	}

	public void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile, int cuePointSequence, double maxDuration, String acceptPrimaryContentType, String acceptContentType, double minDuration) {
		// Only the custom id and the ad unit are used in this stub; timePosition, maxDuration and
		// the other slot settings are ignored, so slots differ only by time position class, unlike
		// the real ad context, which sends them with the request.
		frameLoader.requestSlot(customId, Settings.timePositionClassOf(adUnit));
	}

	/** The stand-in shows its slots on the display alone and needs no activity. */
	public void setActivity(Activity activity) {
	}

	public void setVideoDisplay(ViewGroup display) {
		this.videoView = display;
		mainHandler.post(new DisplayTask(this));
	}

	public void addEventListener(String eventType, AdResponseListener listener) {
		dispatcher.addEventListener(eventType, listener);
	}

	/**
	 * The response is read on its own thread; the timeout is not enforced, as the file answers at
	 * once.
	 */
	public void submitRequest(double timeoutSeconds) {
		logger.log("submitRequest(server: " + path + ", network: " + networkId + ", profile: " + profile
				+ ", siteSection: " + siteSectionId + ", videoAsset: " + videoAssetId + " (" + videoAssetDuration + " s))");
		new FileLoadThread(this, 0).start();
	}

	public List<AdSlot> getSlotsByTimePosition(int timePositionClass) {
		List<AdSlot> slots = new ArrayList<>();
		for (MediaItem item : frameLoader.mediaItems) {
			if (item.getTimePosition() == timePositionClass) {
				slots.add(item);
			}
		}
		return slots;
	}

	public AdSlot getSlot(String customId) {
		for (MediaItem item : frameLoader.mediaItems) {
			if (item.getId().equals(customId)) {
				return item;
			}
		}
		return null;
	}

	public void setVideoState(int videoState) {
		this.videoState = videoState;
		logger.log("setVideoState(" + videoState + ")");
	}

	/** Sends the event to its listeners, on the main thread. */
	public void dispatchEvent(VideoEvent event) {
		dispatcher.dispatchEvent(event);
	}

	/** Runs the task on the main thread. */
	public void post(Runnable task) {
		mainHandler.post(task);
	}

	public void postDelayed(Runnable task, long delayMillis) {
		mainHandler.postDelayed(task, delayMillis);
	}

	public void removeCallbacks(Runnable task) {
		mainHandler.removeCallbacks(task);
	}

	public ViewGroup getVideoDisplay() {
		return videoView;
	}

	/** The ad context's log, under the tag "FreeWheel". */
	static class Logger {
		void log(String message) {
			Log.d("FreeWheel", message);
		}
	}
}
