package it.mtv.app.music.utils;

import java.util.Random;

/**
 * Text helpers for feed values and beacon URLs.
 */
public class StringUtils {

    private static final Random random = new Random();

    /**
     * The text of value without HTML tags, with the common entities decoded and the ends trimmed;
     * null gives "".
     */
    public static String stripHtml(Object value) {
        if (value == null) {
            return "";
        }
        String text = value.toString()
                .replaceAll("(?i)<br\\s*/?>", " ")
                .replaceAll("<[^>]*>", "");
        text = text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&amp;", "&");
        return text.trim();
    }

    /**
     * value.toString(), or "" for null.
     */
    public static String toStringOrEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Fills the placeholders of a beacon URL: __TIMESTAMP__ with the current time in milliseconds
     * and __RANDOM__ with a random number (cache busters).
     */
    public static String replacePlaceholders(String url) {
        if (url == null) {
            return null;
        }
        return url.replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()))
                .replace("__RANDOM__", String.valueOf(random.nextInt(Integer.MAX_VALUE)));
    }
}
