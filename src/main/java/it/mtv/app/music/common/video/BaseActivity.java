package it.mtv.app.music.common.video;

import android.content.Intent;

import it.mtv.app.music.common.playlist.BaseCollectionActivity;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the fullscreen player with only the items that have a video.
 */
public abstract class BaseActivity extends BaseCollectionActivity {
	/**
	 * Selects only playable videos
	 */
	@Override
	protected void onItemSelected(PlaylistItem item, int pos) {
		// Clicks on items without a video id, null or blank, are ignored and start nothing.
		if (item.getVideoId() != null
				&& !item.getVideoId().trim().equals("")) {
			// The fragment's items are expected to be PlaylistItems in list order, because pos
			// indexes into them.
			List<PlaylistItem> allItems = contentFragment.getItems();

			List<PlaylistItem> items = new ArrayList<PlaylistItem>();
			int i = 0;
			// Maps pos from the full list to the filtered list. Video ids [v, "", v, v] with pos 2
			// keep indices 0, 2 and 3, so newPos is 1. newPos stays 0 if pos is not among the kept
			// items.
			int newPos = 0;
			for (PlaylistItem listItem : allItems) {
				if (listItem.getVideoId() != null
						&& !listItem.getVideoId().trim().equals("")) { // there is a video
					items.add(listItem);
					if (i == pos) {
						newPos = items.size() - 1;
					}
				}
				// Counts every item, kept or not, so i keeps matching the full-list index.
				i++;
			}

			Intent intent = new Intent(this, VideoPlayerActivity.class);
			intent.putExtra("currentVideoPosition", newPos);
			intent.putParcelableArrayListExtra("playlistItems",
					new ArrayList<PlaylistItem>(items));
			startActivity(intent);
		}
	}
}
