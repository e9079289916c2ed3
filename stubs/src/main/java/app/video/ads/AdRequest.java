// Stand-in for the FreeWheel ad server SDK: the constants of an ad request.
package app.video.ads;

/**
 * Event names, event data keys and the other constants used with an AdContext.
 */
public interface AdRequest {
	/** Event type of the answer to submitRequest. */
	public String requestCompleteEvent();

	/** Event type sent when a slot has played. */
	public String slotEndedEvent();

	/** Event data key of the slot's custom id (slotEnded). */
	public String slotIdKey();

	/** Event data key of the success flag, "true" or "false" (requestComplete). */
	public String successKey();

	/** Time position class of the slots played before the video. */
	public int prerollTimePosition();

	/** Ad unit of the slots played inside the video. */
	public String midrollAdUnit();

	public int siteSectionIdType();

	public int videoAssetIdType();

	public int videoDurationType();

	public int autoPlayType();

	/** Video state set when the content video has played to its end. */
	public int videoStateCompleted();
}
