package it.mtv.app.music.common.playlist;

import android.view.View;

import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.QuizManager;

/**
 * Listener Click di una riga.<br>
 *

 */
class PlaylistItemClickListener implements View.OnClickListener {
    
    /** Adapter. */
    final PlaylistAdapter adapter;
    
    /** Posizione della riga. */
    final int position;

    /**
     * Costruttore.
     *
     * @param adapter  adapter
     * @param position  posizione
     */
    PlaylistItemClickListener(PlaylistAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View view) {
        // position is fixed when the row is created, so it must still be a valid index into items
        // at click time.
        PlaylistItem item = (PlaylistItem) adapter.items.get(position);
        // The current id is set before the click is forwarded to the context's listener.
        QuizManager.getInstance().setCurrentId(item.getId());
        adapter.context.itemClickListener.onItemClick(item, position);
    }
}
