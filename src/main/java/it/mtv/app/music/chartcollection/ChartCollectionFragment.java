/*
 * Lists the charts in a collection, using docs[0].RelatedItems[0].Items of the feed response as
 * rows. onCreateView installs a fresh ChartCollectionInteractor and loads the mtvId feed, and the
 * other overrides read each row's title, description and image id.
 */
package it.mtv.app.music.chartcollection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.common.playlist.BaseInteractor;
import it.mtv.app.music.common.playlist.BaseListFragment;
import it.mtv.mtvmusic.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding a list of items showing Charts collections
 */
public class ChartCollectionFragment extends BaseListFragment {

    private void loadFeed(String feedId) {
        interactor.load(feedId, this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.items_chart_collection;
    }


    @Override
    protected BaseInteractor createInteractor() {
        return new ChartCollectionInteractor();
    }


    @Override
    protected JSONArray getItemsArray(JSONObject pDataObject)
            throws JSONException {
        JSONArray docAry = pDataObject.getJSONObject("response").getJSONArray("docs");
        JSONArray chartCollectionAry = docAry.getJSONObject(0).getJSONArray("RelatedItems");
        // Only the first related item is used, and a missing key or empty array along this path
        // throws JSONException.
        return chartCollectionAry.getJSONObject(0).getJSONArray("Items");
    }

    @Override
    protected boolean isSponsorFilterEnabled() {
        return true;
    }

    @Override
    protected String getTitle(JSONObject pPlaylistItem)
            throws JSONException {
        String title = null;
        // ShortTitle wins over Title, and with neither the title is null.
        if (pPlaylistItem.has("ShortTitle")) {
            title = pPlaylistItem.getString("ShortTitle");
        } else if (pPlaylistItem.has("Title")) {
            title = pPlaylistItem.getString("Title");
        }
        return title;
    }

    @Override
    protected String getSubtitle(JSONObject pPlaylistItem) {
        return null;
    }

    @Override
    protected String getSecondaryText(JSONObject pPlaylistItem) {
        return null;
    }

    @Override
    protected String getDescription(JSONObject pPlaylistItem)
            throws JSONException {
        return pPlaylistItem.getString("Description");
    }

    @Override
    protected String getImageId(JSONObject pPlaylistItem)
            throws JSONException {
        // Uses the "$oid" of the first entry in Videos; an empty or missing Videos array throws
        // JSONException.
        return pPlaylistItem.getJSONArray("Videos").getJSONObject(0).getString("$oid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = super.onCreateView(inflater, container, savedInstanceState);
        // Assigned after super.onCreateView, replacing whatever interactor was set, so loadFeed
        // always goes through a new ChartCollectionInteractor.
        interactor = new ChartCollectionInteractor();
        loadFeed(mtvId);
        return returnView;
    }

}
