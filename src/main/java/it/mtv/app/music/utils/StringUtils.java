/*
 * Static text helpers that turn feed values into plain strings and fill cache-buster placeholders
 * in beacon URLs.
 */
package it.mtv.app.music.utils;

import android.text.Html;

import java.util.Random;

/**
 * Text helpers for feed values and beacon URLs.
 */
public class StringUtils {

    /**
     * One generator shared by all calls.
     */
    private static final Random random = new Random();

    /**
     * The text of value without HTML tags and with its entities decoded (android.text.Html), the
     * ends trimmed; null gives "".
     */
    @SuppressWarnings("deprecation")
    public static String stripHtml(Object value) {
        // E.g. "<b>Tom &amp; Jerry</b> " gives "Tom & Jerry".
        return value == null ? "" : Html.fromHtml(value.toString()).toString().trim();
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
        // Each value is computed once per call, so every __RANDOM__ in one URL gets the same
        // number, from 0 to Integer.MAX_VALUE - 1; a URL without placeholders comes back
        // unchanged.
        return url.replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()))
                .replace("__RANDOM__", String.valueOf(random.nextInt(Integer.MAX_VALUE)));
    }
}
