/*
 * View for a chart collection whose only constructor passes context and attributes straight to
 * BaseCollectionView.
 */
package it.mtv.app.music.chartcollection;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.playlist.BaseCollectionView;

/**
 * View of a Chart Collection
 */
public class ChartCollectionView extends BaseCollectionView {

    public ChartCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
