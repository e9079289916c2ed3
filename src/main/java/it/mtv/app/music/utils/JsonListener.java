/*
 * Callback pair for fetchJson; each request calls exactly one of the two, on the main thread.
 */
package it.mtv.app.music.utils;

import org.json.JSONObject;

/**
 * Answer of ApiClient.fetchJson, called on the main thread.
 */
public interface JsonListener {

    public void onError(String message);

    public void onSuccess(JSONObject json);
}
