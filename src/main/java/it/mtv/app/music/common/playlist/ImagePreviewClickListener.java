/*
 * Handles clicks on the tablet preview image for lists that are not inline video lists. It takes
 * the adapter's first item, records that item's id with QuizManager and forwards it to the item
 * listener as a click at position 0.
 */
package it.mtv.app.music.common.playlist;

import android.view.View;

import it.mtv.app.music.common.video.BaseListView;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.QuizManager;

class ImagePreviewClickListener implements View.OnClickListener {
	final BaseCollectionView listView;
	final ItemClickListener itemClickListener;

	ImagePreviewClickListener(BaseCollectionView listView,
			ItemClickListener itemClickListener) {
		this.listView = listView;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onClick(View v) {
		// Does nothing for BaseListView lists, or when the adapter or its items are missing or
		// empty.
		if (!(listView instanceof BaseListView) && listView.recyclerView.getAdapter() != null
				&& ((PlaylistAdapter) listView.recyclerView.getAdapter()).getItems() != null
				&& !((PlaylistAdapter) listView.recyclerView.getAdapter()).getItems().isEmpty()) {
			PlaylistItem item = (PlaylistItem) ((PlaylistAdapter) listView.recyclerView.getAdapter()).getItems().get(0);
			// getId holds the item's "mtvi:id", as set by parseItem.
			QuizManager.getInstance().setCurrentId(item.getId());
			itemClickListener.onItemClick(item, 0);
		}
	}

}
