/*
 * List view for a chart that only passes context and attributes to BaseListView.
 */
package it.mtv.app.music.chart;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.video.BaseListView;

/**
 * View of a Chart
 */
public class ChartView extends BaseListView {

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
