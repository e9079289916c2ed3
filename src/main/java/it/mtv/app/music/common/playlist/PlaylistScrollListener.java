package it.mtv.app.music.common.playlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import it.mtv.app.music.utils.log.Logger;

/**
 * Phone-layout scroll listener. It asks the listener to hide the preview near the list end and to
 * show it otherwise.
 */
class PlaylistScrollListener extends RecyclerView.OnScrollListener {

	final BaseCollectionView listView;
	private Map<Integer, Integer> itemHeights = new HashMap<Integer, Integer>();

	PlaylistScrollListener(BaseCollectionView listView) {
		this.listView = listView;
	}

	// Scroll offset from the heights recorded for the items above the first visible one
	private int computeScrollOffset() {
		// Needs at least one child on screen.
		View firstVisibleView = listView.recyclerView.getChildAt(0);
		itemHeights.put(listView.layoutManager.findFirstVisibleItemPosition(),
				firstVisibleView.getHeight());
		int firstPosition = listView.layoutManager.findFirstVisibleItemPosition();
		// Example: with the first visible item at index 2, recorded heights of 100 and 100 above
		// it, and a top of -30, the offset is 230. Items never seen count as 0.
		int ret = -firstVisibleView.getTop();
		for (int i = 0; i < firstPosition; i++) {
			if (itemHeights.get(i) != null) {
				ret = ret + itemHeights.get(i);
			}
		}
		return ret;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		int itemCount = listView.layoutManager.getItemCount();
		int lastPosition = listView.layoutManager.findLastVisibleItemPosition();
		// Returns early unless lastPosition is above 0.
		if (lastPosition > 0) {
			// se la lista minima è più grande dell'altezza della lista
			if (itemCount
					* listView.recyclerView.getChildAt(0).getHeight() > listView.recyclerView
					.getBottom()) {
				int bottomListPosition = computeScrollOffset()
						+ listView.recyclerView.getBottom();
				// Example: itemCount 10 at a height of 90 gives 900. With a bottom list
				// position of 880 and delta 30, 900 <= 910, so the preview is hidden.
				int lastItemBottomPosition = itemCount
						* listView.recyclerView.getChildAt(0).getHeight();
				int delta = listView.recyclerView.getChildAt(0).getHeight() / 3;
				if (lastItemBottomPosition <= bottomListPosition + delta) {
					Logger.debug("\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7 "+lastItemBottomPosition+" <= ("+bottomListPosition+" + "+delta+")");
					if (listView.scrollListener != null) {
						listView.scrollListener.onPreviewHide();
					}
				} else {
					if (listView.scrollListener != null) {
						listView.scrollListener.onPreviewShow();
					}
				}
			}
		}
	}

}
