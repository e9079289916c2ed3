/*
 * Turns the mediagen XML text into a KeyedData holding the playable URL as key and a
 * seconds-to-URL map of tracking beacons as values. The DOM is parsed once, then checked for an
 * error element, then for a video URL, and only then are the beacons collected; each failing step
 * throws before the next one runs.
 */
package it.mtv.app.music.utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import it.mtv.app.music.error.MusicException;
import it.mtv.app.music.models.KeyedData;

/**
 * Reads the video metadata (mediagen) answer:
 * <pre>
 * &lt;package&gt;&lt;video&gt;&lt;item&gt;
 *   &lt;rendition type="video/mp4" ...&gt;&lt;src&gt;video URL&lt;/src&gt;&lt;/rendition&gt;
 *   &lt;beacons&gt;&lt;beacon seconds="15"&gt;beacon URL&lt;/beacon&gt;...&lt;/beacons&gt;
 * &lt;/item&gt;&lt;/video&gt;&lt;/package&gt;
 * </pre>
 * or, when the video cannot be played, an item holding an error element.
 */
public class VideoXmlParser {

    /**
     * The key is the first rendition's video URL; the values map each beacon's seconds (a String)
     * to its URL, in a HashMap the player removes fired beacons from. An error element, or no
     * video URL, throws MusicException; XML that cannot be parsed throws the parser's exception.
     */
    public static KeyedData parseVideo(String xml)
            throws MusicException, ParserConfigurationException, SAXException, IOException {
        // Parsed from a StringReader, so the characters are used as given and the document's
        // encoding declaration plays no part.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml)));

        // An error element anywhere wins even when a video URL is also present; its trimmed text
        // becomes the exception message.
        NodeList errors = document.getElementsByTagName("error");
        if (errors.getLength() > 0) {
            throw new MusicException(errors.item(0).getTextContent().trim());
        }
        // Tag lookups search the whole tree in document order, so the first src anywhere is taken,
        // whatever its parent or type.
        NodeList sources = document.getElementsByTagName("src");
        String videoUrl = sources.getLength() > 0 ? sources.item(0).getTextContent().trim() : "";
        if (videoUrl.equals("")) {
            throw new MusicException("No video URL");
        }

        Map<String, String> beacons = new HashMap<String, String>();
        NodeList beaconNodes = document.getElementsByTagName("beacon");
        for (int i = 0; i < beaconNodes.getLength(); i++) {
            Element beacon = (Element) beaconNodes.item(i);
            // A missing seconds attribute gives the key ""; two beacons with the same seconds keep
            // the later URL, e.g. seconds="15" twice keeps the second.
            beacons.put(beacon.getAttribute("seconds").trim(), beacon.getTextContent().trim());
        }

        KeyedData video = new KeyedData();
        video.setKey(videoUrl);
        video.setValues(beacons);
        return video;
    }
}
