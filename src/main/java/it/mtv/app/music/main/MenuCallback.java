/*
 * Receives the result of a menu fetch: the JSON on success or an error message.
 */
package it.mtv.app.music.main;

import org.json.JSONObject;

public interface MenuCallback {

    public void onLoaded(JSONObject json);

    public void onError(String message);
}
