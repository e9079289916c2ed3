/*
 * Query parameters for the menu fetch, filled once in the constructor: the menu id, 100 rows
 * starting at row 0, and stage and endpoint from AppConfig.
 */
package it.mtv.app.music.main;

import java.util.HashMap;

import it.mtv.app.music.utils.AppConfig;

class MenuRequestParams extends HashMap<String, String> {

    final MenuRequest loader;
    final String menuId;

    MenuRequestParams(MenuRequest loader, String menuId) {
        this.loader = loader;
        this.menuId = menuId;
        put("mtvi_id", menuId);
        put("start", "0");
        put("rows", "100");
        put("stage", AppConfig.getProperty("stage"));
        put("endpoint", AppConfig.getProperty("endpoint"));
    }
}
