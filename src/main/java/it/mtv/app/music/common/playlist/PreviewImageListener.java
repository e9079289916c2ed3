/*
 * Ties the tablet preview progress bar to an image load that setImagePreview starts. The bar
 * appears when loading starts and disappears if loading fails. On completion it is hidden, unless
 * an inline video list is still waiting for the item's video.
 */
package it.mtv.app.music.common.playlist;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import it.mtv.app.music.common.video.BaseListView;
import it.mtv.app.music.models.PlaylistItem;

class PreviewImageListener extends SimpleImageLoadingListener {

	PreviewImageListener(BaseCollectionView listView, PlaylistItem item) {
		this.listView = listView;
		this.item = item;
	}

	final BaseCollectionView listView;
	final PlaylistItem item;

	@Override
	public void onLoadingStarted(String uri, View view) {
		listView.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {
		listView.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		// inline video lists keep the progress visible while the video loads
		if (!(listView instanceof BaseListView)) {
			listView.progressBar.setVisibility(View.GONE);
		} else if (item.getVideoId() == null) {
			listView.progressBar.setVisibility(View.GONE);
		}
	}

}
