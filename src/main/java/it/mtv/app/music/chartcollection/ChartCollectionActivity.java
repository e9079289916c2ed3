package it.mtv.app.music.chartcollection;

import android.os.Bundle;

import it.mtv.app.music.common.playlist.BaseCollectionActivity;
import it.mtv.app.music.common.playlist.BaseListFragment;
import it.mtv.app.music.models.PlaylistItem;

/**
 * Activity showing the collection of charts.
 */
public class ChartCollectionActivity extends BaseCollectionActivity {


    /**
     * The list comes from ChartCollectionFragment.
     */
    @Override
    protected BaseListFragment createListFragment() {
        return new ChartCollectionFragment();
    }

    @Override
    public void onItemSelected(PlaylistItem item, int position) {
        // The chart is opened by id and title; the position is ignored.
        openChart(item.getId(),
            item.getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
