/*
 * Adapts ApiClient's JsonListener callbacks to an EpgListener: success passes the JSON object to
 * onResponse, and failure passes the message to onError.
 */
package it.mtv.app.music.epg;

import it.mtv.app.music.utils.JsonListener;

import org.json.JSONObject;

class ResponseHandler implements JsonListener {
    final EpgRequest owner;
    final EpgListener listener;

    ResponseHandler(EpgRequest owner, EpgListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onError(String message) {
        this.listener.onError(message);
    }

    public void onSuccess(JSONObject result) {
        this.listener.onResponse(result);
    }
}
