/*
 * Loads a playlist, turns its JSON into PlaylistItem objects and feeds them to a
 * BaseCollectionView. onCreateView inflates the subclass layout, builds the interactor and wires
 * this fragment as the view's listeners. Subclasses choose which JSON fields give the title,
 * subtitle, images and item array. onLoadSuccess parses the array and fills the view, and on
 * tablets it previews the first item and may autoplay it. Errors, clicks and visibility changes go
 * to ErrorReporter.report as event objects, and inline tablet videos play in a
 * VideoPlayerController fragment.
 */
package it.mtv.app.music.common.playlist;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.chart.ChartFragment;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.events.ErrorEvent;
import it.mtv.app.music.common.events.ErrorType;
import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.common.video.BaseListView;
import it.mtv.app.music.models.KeyedData;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.ErrorReporter;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.app.music.videoplayer.VideoListener;
import it.mtv.app.music.videoplayer.VideoMetadataLoader;
import it.mtv.app.music.videoplayer.VideoPlayerController;
import it.mtv.mtvmusic.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseListFragment extends Fragment implements
		PlaylistLoadListener, PlaylistActionListener, ItemClickListener,
		PreviewVisibilityListener, VideoListener {
	protected BaseCollectionView listView;
	protected String mtvId;
	/**
	 * Set by onLoadSuccess, so it is null until the first successful load.
	 */
	protected List items;

	protected abstract String getSecondaryText(JSONObject json)
			throws JSONException;

	protected abstract String getDescription(JSONObject json)
			throws JSONException;

	protected abstract int getItemLayoutId();

	protected abstract String getImageId(JSONObject json)
			throws JSONException;

	protected abstract String getSubtitle(JSONObject json)
			throws JSONException;

	protected abstract String getTitle(JSONObject json)
			throws JSONException;

	protected abstract BaseInteractor createInteractor();

	/**
	 * Each optional field falls back to a default when its key is missing: the title to a fixed
	 * placeholder and the rest to an empty string. A missing "mtvi:id" stops the filling, and the
	 * item is returned with no fields set, so the method never returns null.
	 */
	protected PlaylistItem parseItem(JSONObject json,
			Integer position) {
		PlaylistItem item = new PlaylistItem();
		try {
			String id = json.getString("mtvi:id");
			String shortId;
			try {
				shortId = json.getString("mtvi:shortId");

			} catch (JSONException e) {
				shortId = "";
			}
			String title;
			try {
				title = getTitle(json);
			} catch (JSONException e) {
				title = "♪♩♪";
			}
			String contentType;
			try {
				contentType = json.getString("mtvi:contentType");
			} catch (Exception e) {
				contentType = "";
			}
			String subtitle;
			try {
				subtitle = getSubtitle(json);
			} catch (JSONException e) {
				subtitle = "";
			}
			String secondaryText;
			try {
				secondaryText = getSecondaryText(json);
			} catch (JSONException e) {
				secondaryText = "";
			}
			String description;
			try {
				description = getDescription(json);
			} catch (JSONException e) {
				description = "";
			}
			String url;
			try {
				url = json.getString("URL");
			} catch (JSONException e) {
				url = "";
			}
			String itemId;
			try {
				itemId = getItemId(json);
			} catch (JSONException e) {
				itemId = "";
			}
			// Only chart fragments keep the 1-based position passed in, and the others store null.
			if (this instanceof ChartFragment) {
				item.setPosition(position);
			} else {
				item.setPosition(null);
			}
			// The image URLs come first from the item id, and parseItems may replace them with
			// URLs built from the image id.
			String previewImageUrl = BaseActivity.getPreviewImageUrl(id);
			String croppedImageUrl = BaseActivity.getCroppedImageUrl(id);
			item.setPreviewImageUrl(previewImageUrl);
			item.setCroppedImageUrl(croppedImageUrl);
			item.setTitle(title);
			item.setId(id);
			item.setShortId(shortId);
			item.setSubtitle(subtitle);
			item.setContentType(contentType);
			item.setSecondaryText(secondaryText);
			item.setDescription(description);
			item.setUrl(url);
			// The video id holds getItemId, which is "mtvi:id" or null. All "has a video"
			// checks test this field.
			item.setVideoId(itemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Each element's position is its index plus one, so the first element is 1. Elements that are
	 * not JSON objects are skipped without a trace.
	 */
	protected ArrayList parseItems(JSONArray array,
			String playlistId) {
		int length = array.length();
		ArrayList list = new ArrayList();
		// The loop has no condition and ends only through the return once index reaches length.
		for (int index = 0;; index++) {
			if (index >= length)
				return list;
			try {
				JSONObject json = array.getJSONObject(index);
				PlaylistItem item = parseItem(json,
						Integer.valueOf(index + 1));
				if (item == null)
					continue;
				// With the filter on, an item that is not sponsored takes its images from
				// getImageId. That covers a missing "Sponsored" key or the value "No".
				// "Sponsored": "Yes" keeps the id-based URLs, and any failure here also keeps
				// them.
				if (isSponsorFilterEnabled())
					try {
						if (!json.has("Sponsored")
								|| json.getString("Sponsored") == null
								|| json.getString("Sponsored").equals("No")) {
							String imageId = getImageId(json);
							item.setPreviewImageUrl(BaseActivity
									.getPreviewImageUrl(imageId));
							item.setCroppedImageUrl(BaseActivity
									.getCroppedImageUrl(imageId));
						}
					} catch (Exception ignored) {
					}

				list.add(item);
			} catch (JSONException ignored) {
			}
		}
	}

	protected abstract boolean isSponsorFilterEnabled();

	/**
	 * Reported as NO_CONTENT with an empty title, the same as onUnavailable.
	 */
	@Override
	public void onError(int code, String message) {
		Logger.debug("///// Video not available[" + message + "]");
		ErrorReporter.report(new ErrorEvent(ErrorType.NO_CONTENT, "",
				message));
	}

	@Override
	public void onInfoClick(String title, String message,
			int position) {
		ErrorReporter.report(new PlaylistInfoEvent(title, message));
	}

	/**
	 * On tablets with an inline video list, a click stops any playing video, previews the item and
	 * loads its metadata, and onVideoLoaded then starts playback. In every other case a
	 * PlaylistItemEvent is reported for the activity to handle.
	 */
	@Override
	public void onItemClick(PlaylistItem item, int position) {
		if (BaseActivity.isTabletLayout()) {
			if (listView instanceof BaseListView) {
				if (videoLoader == null) {
					videoLoader = new VideoMetadataLoader();
				}
				// Saved so that onVideoLoaded knows which item to start from.
				this.currentPosition = position;
				hideVideoPlayer();
				listView.setImagePreview(item);
				// Items without a video id are previewed only, and no metadata load starts for
				// them.
				if (item.getVideoId() != null) {
					videoLoader.loadMetadata(item.getVideoId(), this);
				}
			} else {
				ErrorReporter.report(new PlaylistItemEvent(item,
						position));
			}
		} else {
			ErrorReporter.report(new PlaylistItemEvent(item,
					position));
		}
	}

	@Override
	public void onLoadError(String message) {
		Logger.error("Error loading playlist[" + message + "]");
		// The title is null here, while the content errors use an empty string.
		ErrorReporter.report(new ErrorEvent(ErrorType.NO_NETWORK, null,
				message));
	}

	@Override
	public void onLoadSuccess(JSONObject response) {
		// ScreenNames.HIDE is reported before parsing, even when parsing then fails.
		ErrorReporter.report(ScreenNames.HIDE);
		try {
			this.items = parseItems(getItemsArray(response), this.mtvId);
			this.listView.setItems(this.items);
			// On tablets the first item is previewed. Autoplay loads its metadata only for inline
			// video lists and only when that item has a video id.
			if (BaseActivity.isTabletLayout() && !this.items.isEmpty()) {
				PlaylistItem playlistItem = (PlaylistItem) items.get(0);
				listView.setImagePreview(playlistItem);
				listView.setVerticalOrientation();
				if (autoplayInTablet && listView instanceof BaseListView) {
					if (videoLoader == null) {
						videoLoader = new VideoMetadataLoader();
					}
					if (playlistItem.getVideoId() != null) {
						videoLoader.loadMetadata(playlistItem.getVideoId(), this);
					}
				}
			}
		} catch (JSONException e) {
			// Only getItemsArray can fail here, because parseItems catches the errors of each
			// item.
			Logger.error("Error parsing json");
			ErrorReporter.report(new ErrorEvent(ErrorType.WRONG_JSON_CONTENT,
					null, e.getMessage()));
		}
	}

	/**
	 * Starts the player at currentPosition. onLoadSuccess does not update it, so autoplay uses its
	 * current value, which is 0 before any click. The key is only logged.
	 */
	@Override
	public void onVideoLoaded(KeyedData keyedData) {
		Logger.debug("///// Should start video playing in tablet layout["
				+ keyedData.getKey() + "]");
		showVideoPlayer(null, items, currentPosition);
		listView.hideProgress();
	}

	@Override
	public void onUnavailable(String message) {
		Logger.debug("///// Video not available[" + message + "]");
		ErrorReporter.report(new ErrorEvent(ErrorType.NO_CONTENT, "",
				message));
	}

	/**
	 * Turns the scroll listener's preview signals into the shared PlaylistVisibilityEvent
	 * instances.
	 */
	@Override
	public void onPreviewHide() {
		ErrorReporter.report(PlaylistVisibilityEvent.HIDE);
	}

	@Override
	public void onPreviewShow() {
		ErrorReporter.report(PlaylistVisibilityEvent.SHOW);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Null when the hosting activity's intent carries no mtvId.
		mtvId = (getActivity().getIntent().getStringExtra("mtvId"));

		this.listView = ((BaseCollectionView) inflater.inflate(
				getItemLayoutId(), container, false));
		// initViews must run before bindListeners, because the preview click handler is attached
		// only when previewImage has already been found.
		this.listView.initViews();
		this.interactor = createInteractor();
		bindListeners(this.listView);
		// autoplay is on unless the configuration turns it off
		String autoplay = AppConfig.getProperty("autoplayVideoInTablet");
		// The check trims and ignores case, so " TRUE " turns autoplay on, while "no" leaves the
		// field at false.
		if (autoplay == null || autoplay.trim().equalsIgnoreCase("true")) {
			this.autoplayInTablet = true;
		}
		return this.listView;
	}

	protected abstract JSONArray getItemsArray(JSONObject json)
			throws JSONException;

	/**
	 * This fragment serves as all four listeners, and subclasses may override this to bind others.
	 */
	protected void bindListeners(BaseCollectionView collectionView) {
		collectionView.setOnListItemClickListener(this);
		collectionView.setOnScrollListener(this);
		collectionView.setOnInfoClickListener(this);
		collectionView.setOnImagePreviewClickListener(this);
	}

	/**
	 * Never throws despite its signature, and any failure gives null, which marks an item as
	 * having no video.
	 */
	protected String getItemId(JSONObject json)
			throws JSONException {
		String id = null;
		try {
			id = json.getString("mtvi:id");
		} catch (Exception ignored) {
		}
		return id;
	}

	public List getItems() {
		return this.items;
	}

	/**
	 * With no player in the container nothing happens. The removal is committed asynchronously,
	 * not at once.
	 */
	protected void hideVideoPlayer() {
		VideoPlayerController videoPlayerController = (VideoPlayerController) getFragmentManager()
				.findFragmentById(R.id.video_player_container);
		if (videoPlayerController != null) {
			videoPlayerController.stopPlayer();
			getFragmentManager().beginTransaction().remove(videoPlayerController)
					.commit();
		}
	}

	public void collapseList() {
		this.listView.hideList();
	}

	public void expandList() {
		this.listView.showList();
	}

	/**
	 * Created lazily on the first tablet click or autoplay and then reused.
	 */
	protected VideoMetadataLoader videoLoader;
	protected BaseInteractor interactor;
	boolean autoplayInTablet = false;
	/**
	 * The list position of the last item clicked on a tablet, read by onVideoLoaded.
	 */
	int currentPosition = 0;

	/**
	 * Adds a new player only when the list view has a video container and savedState is null, and
	 * onVideoLoaded passes null. The intent's extras, or an empty bundle when there are none,
	 * receive the playable items and the mapped start position.
	 */
	protected void showVideoPlayer(Bundle savedState,
			List playlist, int pos) {
		int index = 0;
		VideoPlayerController videoPlayerController = new VideoPlayerController();

		if (this.listView.findViewById(R.id.video_player_container) != null
				&& savedState == null) {
			Bundle extras;
			if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
				extras = getActivity().getIntent().getExtras();
			} else {
				extras = new Bundle();
			}
			List<PlaylistItem> playableItems = new ArrayList<PlaylistItem>();
			int newPos = 0;
			for (Object listItem : playlist) {
				// Items whose video id is null or blank are left out of the player's list.
				if (((PlaylistItem) listItem).getVideoId() != null
						&& !((PlaylistItem) listItem).getVideoId()
								.trim().equals("")) { // there is a video
					playableItems.add((PlaylistItem) listItem);
					// index counts every item and newPos becomes pos's index among the playable ones.
					// For example, video ids ["", v, v] with pos 2 give newPos = 1.
					if (index == pos) {
						newPos = playableItems.size() - 1;
					}
				}
				index++;
			}

			extras.putInt("currentVideoPosition", newPos);
			extras.putParcelableArrayList("playlistItems",
					new ArrayList<PlaylistItem>(playableItems));

			videoPlayerController.setArguments(extras);

			getFragmentManager().beginTransaction()
					.add(R.id.video_player_container, videoPlayerController)
					.commit();
		}
	}
}
