package it.mtv.app.music.chart;

import android.os.Bundle;

import it.mtv.app.music.common.base.BaseActivity;
import it.mtv.app.music.common.playlist.BaseListFragment;

/**
 * Single chart screen; its list comes from ChartFragment.
 */
public class ChartActivity extends BaseActivity {

    @Override
    protected BaseListFragment createFragment() {
        return new ChartFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
