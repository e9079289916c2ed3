/*
 * Hosts one list fragment and reacts to playlist events through overloaded onEvent handlers.
 * onCreate tracks the screen, reads mtvId, finds the overlay message fragment and shows the list
 * fragment that a subclass builds in createListFragment. The handlers drive the main menu selector
 * and the fragment's list. Entering fullscreen hides the selector and collapses the list, and
 * leaving it does the opposite. Item selections go to the subclass's onItemSelected.
 */
package it.mtv.app.music.common.playlist;

import android.os.Bundle;

import it.mtv.app.music.MTVApplication;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.overlaymessage.OverlayMessageController;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.app.music.videoplayer.FullscreenCommand;
import it.mtv.app.music.videoplayer.FullscreenType;
import it.mtv.mtvmusic.R;

public abstract class BaseCollectionActivity extends BaseActivity {
	/**
	 * Set in onCreate, and read by the fullscreen handler to collapse or expand the list.
	 */
	protected BaseListFragment contentFragment;
	/**
	 * May be null when the layout has no message_screen_fragment, so the info handler checks it
	 * first.
	 */
	protected OverlayMessageController messageController;
	protected String mtvId;

	protected abstract BaseListFragment createListFragment();

	protected abstract void onItemSelected(PlaylistItem item,
			int position);

	/**
	 * A SHOW state shows the selector, and any other state, HIDE included, hides it.
	 */
	public void onEvent(PlaylistVisibilityEvent visibilityEvent) {
		if (visibilityEvent.state == PlaylistVisibility.SHOW)
			this.mainMenuController.showSelector();
		else
			this.mainMenuController.hideSelector();
	}

	/**
	 * Passes the item and its position through unchanged, and the subclass decides what selection
	 * does.
	 */
	public void onEvent(PlaylistItemEvent itemEvent) {
		onItemSelected(itemEvent.item, itemEvent.position);
	}

	public void onEvent(PlaylistInfoEvent infoEvent) {
		if (this.messageController != null)
			this.messageController.showMessage(infoEvent.title,
					infoEvent.message);
	}

	/**
	 * Any type other than GOTO_FULLSCREEN counts as leaving fullscreen. Both branches rely on
	 * contentFragment having been set in onCreate.
	 */
	public void onEvent(FullscreenCommand fullscreenCommand) {
		if (fullscreenCommand.type == FullscreenType.GOTO_FULLSCREEN) {
			this.mainMenuController.hideSelector();
			this.contentFragment.collapseList();
			return;
		}
		this.mainMenuController.showSelector();
		this.contentFragment.expandList();
	}

	public void onEvent(String message) {
		Logger.debug("Received simple event notification [" + message + "]");
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_playlist_collection;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The overlay fragment is looked up after super.onCreate, which is where the layout from
		// getLayoutResId is expected to be in place.
		super.onCreate(savedInstanceState);
		// Screen tracking runs only when the intent has extras, and the screen name read from them
		// may still be null.
		if (getIntent().getExtras() != null)
			((MTVApplication) getApplication()).getTracker().trackScreen(
					getIntent().getExtras().getString("google_tracking_screename"));
		this.mtvId = getIntent().getStringExtra("mtvId");

		this.messageController = ((OverlayMessageController) getFragmentManager()
				.findFragmentById(R.id.message_screen_fragment));
		// A fragment that is already set is kept, so createListFragment is only asked for one when none
		// exists.
		if (this.contentFragment == null)
			this.contentFragment = createListFragment();
		showFragment(this.contentFragment, savedInstanceState);
	}
}
