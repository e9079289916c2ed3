/*
 * Fetches the menu through MenuRequest. On success it turns the NavigationEntries of the first doc
 * into QuizItems held by the QuizManager instance, then reports a MenuLoadedEvent. A JSON
 * structure error is reported as a WRONG_JSON_CONTENT ErrorEvent, and a fetch error is only
 * logged.
 */
package it.mtv.app.music.main;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import it.mtv.app.music.models.QuizItem;
import it.mtv.app.music.models.QuizManager;
import it.mtv.app.music.common.events.ErrorEvent;
import it.mtv.app.music.common.events.ErrorType;
import it.mtv.app.music.utils.ErrorReporter;
import it.mtv.app.music.utils.log.Logger;

public class MenuLoader implements MenuCallback {

    private MenuRequest loader = new MenuRequest();

    private void parseEntries(QuizManager manager, JSONArray entries) {
        List<QuizItem> items = new ArrayList<QuizItem>();
        int len = entries.length();
        for (int i = 0; i < len; i++) {
            try {
                // A JSONException on one entry is logged and that entry is skipped, so the rest
                // are still parsed.
                JSONObject entry = (JSONObject) entries.get(i);
                QuizItem item = parseEntry(entry);
                if (item != null)
                    items.add(item);
            } catch (JSONException e) {
                Logger.logException("Exception parsing menu Json: ", e);
            }
        }
        // Replaces the whole entry list, even with an empty one.
        manager.setEntries(items);
    }

    private QuizItem parseEntry(JSONObject entry) {
        QuizItem result = new QuizItem();
        try {
            // ShortTitle wins over Title. With neither present the title is empty, which below
            // becomes " " + "" + " ", that is, two spaces.
            String title = entry.has("ShortTitle") ? entry.getString("ShortTitle") : entry.has("Title") ? entry.getString("Title") : "";
            // mtvi:id and URL are required: if either is missing the call throws, and the entry is
            // dropped by returning null.
            String id = entry.getString("mtvi:id");
            String url = entry.getString("URL");
            String shortId = null;
            // shortId is optional and stays null when absent.
            try {
                shortId = entry.getString("mtvi:shortId");
            } catch (JSONException e) {
            }
            String pageUrl = null;
            try {
                // Only a {webview} entry gets a page URL, taken from its first related item. Any
                // failure there leaves it null instead of dropping the entry.
                if (url.equals("{webview}")) {
                    pageUrl = entry.getJSONArray("RelatedItems").getJSONObject(0).getString("URL");
                }
            } catch (Exception e) {
            }
            // The title is padded with one space on each side, so "Top" becomes " Top ".
            result.setTitle(" " + title + " ");
            result.setShortId(shortId);
            result.setId(id);
            result.setUrl(url);
            result.setPageUrl(pageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    protected void load() {
        loader.fetchMenu(this);
    }

    @Override
    public void onError(String message) {
        Logger.error("######## Error loading menu[" + message + "]");
    }

    @Override
    public void onLoaded(JSONObject json) {
        try {
            JSONObject response = json.getJSONObject("response");
            JSONArray results = response.getJSONArray("docs");
            // Only the first doc is read. A missing key or an empty docs array throws
            // JSONException and ends in the error event.
            JSONArray menuEntries = results.getJSONObject(0).getJSONArray("NavigationEntries");
            final QuizManager manager = QuizManager.getInstance();
            parseEntries(manager, menuEntries);
            ErrorReporter.report(new MenuLoadedEvent(manager));
        } catch (JSONException e) {
            ErrorEvent event = new ErrorEvent(ErrorType.WRONG_JSON_CONTENT, null, e.getMessage());
            ErrorReporter.report(event);
        }
    }
}
