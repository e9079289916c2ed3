// Stand-in for the FreeWheel ad server SDK: reads the ad server's response into the context's
// slots. The response (sample in stubs/ads/ad-response.xml):
//   <adResponse>
//     <temporalAdSlot customId="preroll1" adUnit="preroll" timePosition="0">
//       <creative><duration>4</duration><url>http://...</url></creative>
//     </temporalAdSlot>
//   </adResponse>
package app.video;

import app.video.media.MediaItem;
import app.video.source.MediaSource;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FrameLoader extends XmlValueParser {
	/** The slots: those asked for with addTemporalSlot, then those of the response. */
	final List<MediaItem> mediaItems = new CopyOnWriteArrayList<>();

	FrameLoader(VideoPlayer videoPlayer) {
		super(videoPlayer);
	}

	/** A slot asked for in the request; the response may fill it (same customId). */
	void requestSlot(String customId, int timePositionClass) {
		mediaItems.add(new MediaItem(player, customId, timePositionClass));
	}

	/**
	 * Reads the response: each temporalAdSlot becomes (or fills) a slot, in the order of the file.
	 * Each creative's source is handed to the main thread once read.
	 */
	void load(InputStream in) throws LoadException {
		Document document;
		try (InputStream response = in) {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(response);
		} catch (Exception e) {
			throw new LoadException("unreadable ad response", e);
		}
		NodeList slotNodes = document.getElementsByTagName("temporalAdSlot");
		for (int i = 0; i < slotNodes.getLength(); i++) {
			Element slotElement = (Element) slotNodes.item(i);
			String customId = slotElement.getAttribute("customId");
			int timePositionClass = Settings.timePositionClassOf(slotElement.getAttribute("adUnit"));
			if (timePositionClass == 0) {
				throw new LoadException("slot " + customId + ": unknown adUnit " + slotElement.getAttribute("adUnit"), null);
			}
			MediaItem item = (MediaItem) player.getSlot(customId);
			if (item == null) {
				item = new MediaItem(player, customId, timePositionClass);
				mediaItems.add(item);
			}
			NodeList creatives = slotElement.getElementsByTagName("creative");
			if (creatives.getLength() > 0) {
				Element creative = (Element) creatives.item(0);
				double duration = parseDoubleOr(childText(creative, "duration"), 0.0d);
				MediaSource source = new MediaSource(player, childText(creative, "url"));
				item.setCreative(source, duration);
				player.post(new LoadCompleteTask(player, source));
			}
		}
		player.logger.log("ad response: " + slotNodes.getLength() + " slot(s)");
	}

	private static String childText(Element element, String name) {
		NodeList nodes = element.getElementsByTagName(name);
		if (nodes.getLength() == 0) {
			return null;
		}
		return getNodeText(nodes.item(0)).trim();
	}
}
