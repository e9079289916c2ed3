/*
 * Adapts ApiClient's JsonListener to MenuCallback. It passes the success JSON to onLoaded and the
 * error text to onError, both unchanged.
 */
package it.mtv.app.music.main;

import org.json.JSONObject;

import it.mtv.app.music.utils.JsonListener;

class MenuResponseListener implements JsonListener {

    final MenuRequest loader;
    final MenuCallback listener;

    MenuResponseListener(MenuRequest loader, MenuCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onError(String message) {
        listener.onError(message);
    }

    @Override
    public void onSuccess(JSONObject json) {
        listener.onLoaded(json);
    }
}
