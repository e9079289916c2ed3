/*
 * Builds the menu request from a fixed path on the feed URL plus the parameters from
 * MenuRequestParams. It sends the request with ApiClient.fetchJson, and the answer reaches the
 * given callback through MenuResponseListener.
 */
package it.mtv.app.music.main;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.utils.ApiClient;
import it.mtv.app.music.utils.AppConfig;

public class MenuRequest {

    private String buildUrl() {
        return BaseActivity.getFeedUrl() + "/jvsxlk";
    }

    public void fetchMenu(MenuCallback listener) {
        String menuId = AppConfig.getProperty("main_menu_id");
        MenuRequestParams params = new MenuRequestParams(this, menuId);
        String url = buildUrl();
        ApiClient.fetchJson(url, params, new MenuResponseListener(this, listener));
    }

}
