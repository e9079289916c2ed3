/*
 * Chart screen: supplies a new ChartFragment as the list fragment, and its onCreate only defers to
 * the superclass.
 */
package it.mtv.app.music.chart;

import android.os.Bundle;

import it.mtv.app.music.common.video.BaseActivity;
import it.mtv.app.music.common.playlist.BaseListFragment;

public class ChartActivity extends BaseActivity {

    @Override
    protected BaseListFragment createListFragment() {
        return new ChartFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
