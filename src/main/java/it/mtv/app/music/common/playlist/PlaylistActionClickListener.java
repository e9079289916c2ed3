package it.mtv.app.music.common.playlist;

import android.view.View;

import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.utils.StringUtils;

/**
 * Listener del click sull'action.
 *
 */
class PlaylistActionClickListener implements View.OnClickListener {
    
    /**  adapter. */
    final PlaylistAdapter adapter;
    
    /**  item. */
    final PlaylistItem item;
    
    /** Posizione della riga. */
    final int position;

    /**
     * Constructor.
     *
     * @param adapter  adapter
     * @param item  item
     * @param position  posizione
     */
    PlaylistActionClickListener(PlaylistAdapter adapter, final PlaylistItem item, final int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // With no action listener the click does nothing.
        if (adapter.actionListener != null) {
            // Title and description are read at click time and passed through toStringOrEmpty before
            // reaching the listener.
            String title = StringUtils.toStringOrEmpty(item.getTitle());
            String description = StringUtils.toStringOrEmpty(item.getDescription());
            // position is the one captured when the row was bound.
            adapter.actionListener.onInfoClick(title, description, position);
        }
    }
    
    
}
