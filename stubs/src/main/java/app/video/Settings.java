// Stand-in for the FreeWheel ad server SDK: the constants of the ad context.
package app.video;

import app.video.ads.AdRequest;

public class Settings implements AdRequest {
	public static final String EVENT_REQUEST_COMPLETE = "requestComplete";
	public static final String EVENT_SLOT_ENDED = "slotEnded";
	public static final String INFO_KEY_CUSTOM_ID = "customId";
	public static final String INFO_KEY_SUCCESS = "success";

	public static final int TIME_POSITION_CLASS_PREROLL = 1;
	public static final int TIME_POSITION_CLASS_MIDROLL = 2;
	public static final int TIME_POSITION_CLASS_POSTROLL = 3;
	public static final String ADUNIT_PREROLL = "preroll";
	public static final String ADUNIT_MIDROLL = "midroll";
	public static final String ADUNIT_POSTROLL = "postroll";

	public static final int ID_TYPE_CUSTOM = 1;
	public static final int VIDEO_ASSET_DURATION_TYPE_EXACT = 1;
	public static final int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED = 1;

	public static final int VIDEO_STATE_COMPLETED = 4;

	/**
	 * The time position class of an ad unit name ("preroll", "midroll", "postroll"); 0 for any
	 * other.
	 */
	public static int timePositionClassOf(String adUnit) {
		if (ADUNIT_PREROLL.equalsIgnoreCase(adUnit)) {
			return TIME_POSITION_CLASS_PREROLL;
		} else if (ADUNIT_MIDROLL.equalsIgnoreCase(adUnit)) {
			return TIME_POSITION_CLASS_MIDROLL;
		} else if (ADUNIT_POSTROLL.equalsIgnoreCase(adUnit)) {
			return TIME_POSITION_CLASS_POSTROLL;
		}
		return 0;
	}

	public String requestCompleteEvent() {
		return EVENT_REQUEST_COMPLETE;
	}

	public String slotEndedEvent() {
		return EVENT_SLOT_ENDED;
	}

	public String slotIdKey() {
		return INFO_KEY_CUSTOM_ID;
	}

	public String successKey() {
		return INFO_KEY_SUCCESS;
	}

	public int prerollTimePosition() {
		return TIME_POSITION_CLASS_PREROLL;
	}

	public String midrollAdUnit() {
		return ADUNIT_MIDROLL;
	}

	public int siteSectionIdType() {
		return ID_TYPE_CUSTOM;
	}

	public int videoAssetIdType() {
		return ID_TYPE_CUSTOM;
	}

	public int videoDurationType() {
		return VIDEO_ASSET_DURATION_TYPE_EXACT;
	}

	public int autoPlayType() {
		return VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED;
	}

	public int videoStateCompleted() {
		return VIDEO_STATE_COMPLETED;
	}
}
