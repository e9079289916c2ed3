/*
 * Callback for the guide request: the parsed JSON result or an error message.
 */
package it.mtv.app.music.epg;

import org.json.JSONObject;

public interface EpgListener {
    void onResponse(JSONObject response);
    void onError(String message);
}
