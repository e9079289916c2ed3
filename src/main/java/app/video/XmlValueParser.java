/*
 * Converts XML text into numbers and booleans with fallback defaults and reads the first non-blank
 * text of a node; instances also expose the owning player's settings and frame loader.
 */
package app.video;

import app.events.EventDispatcher;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlValueParser {
	protected EventDispatcher dispatcher;
	protected VideoPlayer player;

	public XmlValueParser(VideoPlayer videoPlayer) {
		this.dispatcher = EventDispatcher.create(this, true);
		this.player = videoPlayer;
	}

	public static double parseDoubleOr(String str, double defaultValue) {
		// Null, empty or unparsable input returns the default, e.g. parseDoubleOr("abc", 1.5)
		// gives 1.5.
		if (!(str == null || str == "")) {
			try {
				defaultValue = Double.parseDouble(str);
			} catch (NumberFormatException e) {
			}
		}
		return defaultValue;
	}

	public static double parseDouble(String str) {
		return parseDoubleOr(str, 0.0d);
	}

	public static boolean parseBooleanOr(String str, boolean defaultValue) {
		if (str == null || str.isEmpty()) {
			return defaultValue;
		}
		// Any non-empty value other than true, in any case, gives false rather than the default,
		// e.g. "yes" gives false.
		return Boolean.valueOf(str).booleanValue();
	}

	public static int parseIntOr(String str, int defaultValue) {
		if (!(str == null || str == "")) {
			try {
				defaultValue = Integer.parseInt(str);
			} catch (NumberFormatException e) {
			}
		}
		return defaultValue;
	}

	public static int parseInt(String str) {
		return parseIntOr(str, 0);
	}

	// Returns the first child node value that is not blank, or an empty string.
	public static String getNodeText(Node node) {
		NodeList childNodes = node.getChildNodes();
		String str;
		int i = 0;
		while (i < childNodes.getLength()) {
			// The value is returned untrimmed; element children have null values and are skipped.
			str = childNodes.item(i).getNodeValue();
			if (str != null && !str.trim().equals("")) {
				return str;
			}
			i++;
		}
		return "";
	}

	public Settings getSettings() {
		return this.player.settings;
	}

	public FrameLoader getFrameLoader() {
		return this.player.frameLoader;
	}

	public VideoPlayer getPlayer() {
		return this.player;
	}
}
