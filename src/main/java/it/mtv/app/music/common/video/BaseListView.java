package it.mtv.app.music.common.video;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.playlist.BaseCollectionView;

/**
 * In the tablet layout, lists of this type play the selected video inline.
 */
public class BaseListView extends BaseCollectionView {
	/**
	 * Needed for layout inflation, which uses this two-argument constructor.
	 */
	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
