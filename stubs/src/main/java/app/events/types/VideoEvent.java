// Stand-in for the FreeWheel ad server SDK: an event of the ad context (type and data).
package app.events.types;

import app.video.ads.MediaSource;

import java.util.Map;

public class VideoEvent implements MediaSource {
	private final String type;
	private final Map<String, Object> data;

	public VideoEvent(String type, Map<String, Object> data) {
		this.type = type;
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public Map<String, Object> getData() {
		return data;
	}
}
