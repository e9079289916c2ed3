// Stand-in for the FreeWheel ad server SDK: the ad context of one ad request.
package app.video.ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

/**
 * One ad request and the slots its response brought. Made by app.video.AdManager.
 */
public interface AdContext {
	/** The constants (event names, keys, time positions) to use with this context. */
	public AdRequest getConstants();

	public void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile, String defaultSiteSectionSlotProfile);

	public void setSiteSection(String id, int randomNumber, int networkId, int idType, int fallbackId);

	public void setVideoAsset(String id, double duration, String location, int idType, int randomNumber, int networkId, int durationType, int fallbackId, int autoPlayType);

	/** Asks for a slot at timePosition seconds (a midroll, for example) under customId. */
	public void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile, int cuePointSequence, double maxDuration, String acceptPrimaryContentType, String acceptContentType, double minDuration);

	public void setActivity(Activity activity);

	/** The view group the creatives are shown in. */
	public void setVideoDisplay(ViewGroup display);

	/** Listeners are called on the main thread. */
	public void addEventListener(String eventType, AdResponseListener listener);

	/** Sends the request; its answer is one requestComplete event with the success flag. */
	public void submitRequest(double timeoutSeconds);

	/** A new list of the slots with that time position class, in response order. */
	public List<AdSlot> getSlotsByTimePosition(int timePositionClass);

	/** The slot with that custom id, or null. */
	public AdSlot getSlot(String customId);

	public void setVideoState(int videoState);
}
