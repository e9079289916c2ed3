/*
 * Callback pair for the text requests; each request ends in exactly one of them.
 */
package it.mtv.app.music.utils;

/**
 * Answer of ApiClient.fetchText and fetchTextWithParams, called on the main thread. The status is
 * the HTTP status code, or 0 when no answer came at all.
 */
public interface TextListener {

    public void onError(int statusCode, String message);

    public void onSuccess(String text);
}
