/*
 * Checks XmlValueParser's number, flag and node-text helpers against fixed strings and a small
 * parsed XML document.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class XmlValueParserTest {
    @Test
    public void numbersAndFlagsFallBackToTheDefault() {
        assertEquals(2.5, XmlValueParser.parseDoubleOr("2.5", 1), 0);
        assertEquals(1.5, XmlValueParser.parseDoubleOr("abc", 1.5), 0);
        assertEquals(1.5, XmlValueParser.parseDoubleOr(null, 1.5), 0);
        // Without a default, blank text yields 0.
        assertEquals(0, XmlValueParser.parseDouble(""), 0);
        assertEquals(42, XmlValueParser.parseInt("42"));
        // Decimal text is not an int, so the default 7 comes back.
        assertEquals(7, XmlValueParser.parseIntOr("2.5", 7));
        assertTrue(XmlValueParser.parseBooleanOr("", true));
        assertTrue(XmlValueParser.parseBooleanOr("TRUE", false));
        // Non-blank text other than true, in any letter case, yields false rather than the
        // default.
        assertFalse(XmlValueParser.parseBooleanOr("yes", true));
    }

    @Test
    public void nodeTextIsTheFirstNonBlankChild() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<ad><url>\n  <![CDATA[ http://ads.example/a.mp4 ]]>\n</url><duration/></ad>".getBytes(StandardCharsets.UTF_8)));
        // The whitespace text before the CDATA section is skipped, and the CDATA content keeps its
        // leading and trailing spaces.
        assertEquals(" http://ads.example/a.mp4 ", XmlValueParser.getNodeText(document.getElementsByTagName("url").item(0)));
        // An element with no children yields an empty string.
        assertEquals("", XmlValueParser.getNodeText(document.getElementsByTagName("duration").item(0)));
    }
}
