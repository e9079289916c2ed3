// Stand-in for the FreeWheel ad server SDK: an event sent by the ad context.
package app.video.ads;

import java.util.Map;

public interface MediaSource {
	/** The event type, one of the event names of AdRequest. */
	public String getType();

	/** The event data, by the keys of AdRequest. */
	public Map<String, Object> getData();
}
