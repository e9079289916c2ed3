/*
 * Shows one chart as a list and marks how each entry moved since the previous chart. onCreateView
 * loads the mtvId feed through the inherited interactor, and createInteractor offers a
 * ChartInteractor for that field. getItemsArray keeps docs[0].ChartItems as the list and, when a
 * second doc exists, stores docs[1].ChartItems in previousItems. parseItem reads that field, so
 * trends only make sense once getItemsArray has run for the same response. The other overrides
 * pull title, subtitle, video id and image id from each chart item.
 */
package it.mtv.app.music.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.common.playlist.BaseInteractor;
import it.mtv.app.music.common.playlist.BaseListFragment;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.Trend;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.mtvmusic.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the list of items of a chart
 */
public class ChartFragment extends BaseListFragment {
    private JSONArray currentItems = null;
    /**
     * Stays null when the response has a single doc, and parseItem then marks every item NEW.
     */
    private JSONArray previousItems = null;

    private void loadFeed(String feedId) {
        interactor.load(feedId, this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.items_chart;
    }

    // Compares the item with its place in the previous chart to set its trend
    @Override
    protected PlaylistItem parseItem(JSONObject item, Integer position) {
        PlaylistItem playlistItem = super.parseItem(item, position);
        // NEW stays when the id is missing from the previous chart, or when it is found but the
        // item has no position.
        playlistItem.setTrend(Trend.NEW);
        if (previousItems != null) {
            int length = previousItems.length();
            // The previous place is index + 1. An item at position 3 found at index 4 had place 5,
            // so 3 < 5 gives RISING, and position 5 found at index 1 gives FALLING.
            for (int index = 0; index < length; index++) {
                try {
                    // Compares with each previous entry's top-level "mtvi:id"; an entry without it
                    // throws, is logged, and the scan goes on to the next index.
                    String previousId = previousItems.getJSONObject(index).getString("mtvi:id");
                    if (playlistItem.getId().equals(previousId)) {
                        if (playlistItem.getPosition() != null) {
                            if (playlistItem.getPosition().intValue() == index + 1) {
                                playlistItem.setTrend(Trend.STEADY);
                            } else if (playlistItem.getPosition().intValue() > index + 1) {
                                playlistItem.setTrend(Trend.FALLING);
                            } else if (playlistItem.getPosition().intValue() < index + 1) {
                                playlistItem.setTrend(Trend.RISING);
                            }
                        }
                        // Stops at the first match, so a duplicated id uses its earliest place.
                        break;
                    }
                } catch (JSONException ex) {
                    Logger.error("Exception while parsing json: ", ex);
                }
            }
        }
        return playlistItem;
    }

    @Override
    public void onLoadSuccess(JSONObject pJsonObject) {
        super.onLoadSuccess(pJsonObject);
    }

    @Override
    protected BaseInteractor createInteractor() {
        return new ChartInteractor();
    }

    @Override
    protected JSONArray getItemsArray(JSONObject pDataObject)
            throws JSONException {
        // Throws JSONException if response, docs or docs[0].ChartItems is missing.
        JSONArray docAry = pDataObject.getJSONObject("response").getJSONArray(
                "docs");
        currentItems = docAry.getJSONObject(0).getJSONArray("ChartItems");
        if (docAry.length() > 1) {
            previousItems = pDataObject.getJSONObject("response")
                    .getJSONArray("docs").getJSONObject(1)
                    .getJSONArray("ChartItems");
        }
        return currentItems;
    }

    @Override
    protected String getItemId(JSONObject pPlaylistItem)
            throws JSONException {
        // Null unless a RelatedItem has both a content type and an id and the type is one of the
        // three video types below.
        String videoId = null;
        if (pPlaylistItem.has("RelatedItem")) {
            JSONObject relatedItem = pPlaylistItem.getJSONObject("RelatedItem");
            if (relatedItem.has("mtvi:contentType") && relatedItem.has("mtvi:id")) {
                String type = relatedItem.getString("mtvi:contentType");
                if (type != null) {
                    if (type.equals("Standard:Video")
                            || type.equals("Standard:MusicVideo")
                            || type.equals("Standard:ShowVideo")) {
                        videoId = relatedItem.getString("mtvi:id");
                    }
                }
            }
            // Logged whenever a RelatedItem exists, even when the id stays null.
            Logger.debug("In ChartInteractor videoId["
                    + videoId + "]");
        }
        return videoId;
    }

    @Override
    protected boolean isSponsorFilterEnabled() {
        return true;
    }

    @Override
    protected String getTitle(JSONObject pPlaylistItem)
            throws JSONException {
        return pPlaylistItem.getString("Title");
    }

    @Override
    protected String getSubtitle(JSONObject pPlaylistItem) {
        // A PersonContext related item gives its own Name; any other related item, or an item
        // without one, joins the Name of each PersonContexts entry.
        String subtitle = null;
        try {
            // names of the related persons, joined with " - "
            if (pPlaylistItem.has("RelatedItem")) {
                JSONObject relatedItem = pPlaylistItem.getJSONObject("RelatedItem");
                String type = relatedItem.getString("mtvi:contentType");
                if (type != null) {
                    if (type.equals("Standard:PersonContext")) {
                        subtitle = relatedItem.getString("Name");
                    } else {
                        JSONArray persons = relatedItem.getJSONArray("PersonContexts");
                        int size = persons.length();
                        subtitle = "";
                        for (int i = 0; i < size; i++) {
                            subtitle = (subtitle + persons.getJSONObject(i).get("Name") + " - ");
                        }
                        // Example: names A and B build "A - B - " and the last separator is cut,
                        // giving "A - B"; an empty array leaves "".
                        if (subtitle.endsWith(" - ")) {
                            subtitle = subtitle.substring(0, subtitle.length() - 3);
                        }
                    }
                }
            } else {
                JSONArray persons = pPlaylistItem.getJSONArray("PersonContexts");
                int size = persons.length();
                subtitle = "";
                for (int i = 0; i < size; i++) {
                    subtitle = (subtitle + persons.getJSONObject(i).get("Name") + " - ");
                }
                if (subtitle.endsWith(" - ")) {
                    subtitle = subtitle.substring(0, subtitle.length() - 3);
                }
            }
        } catch (JSONException e) {
            // Any missing key makes the whole subtitle null, never a partial string.
            subtitle = null;
        }
        return subtitle;
    }

    @Override
    protected String getSecondaryText(JSONObject pPlaylistItem) {
        // Chart rows carry no secondary text or description.
        return null;
    }

    @Override
    protected String getDescription(JSONObject pPlaylistItem) {
        return null;
    }

    @Override
    protected String getImageId(JSONObject pPlaylistItem)
            throws JSONException {
        // Unlike getItemId there is no content-type check: the related item's id is returned
        // whatever its type, and a missing RelatedItem throws.
        JSONObject relatedItem = pPlaylistItem.getJSONObject("RelatedItem");
        String imageId = relatedItem.getString("mtvi:id");
        Logger.debug("In ChartInteractor imageId[" + imageId + "]");
        return imageId;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View returnView = super.onCreateView(inflater, container,
                savedInstanceState);
        // Runs on every view creation, using the inherited mtvId.
        loadFeed(mtvId);
        return returnView;
    }
}
