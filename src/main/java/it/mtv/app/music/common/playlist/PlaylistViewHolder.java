package it.mtv.app.music.common.playlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Bind di una riga.<br>
 *
 */
class PlaylistViewHolder extends RecyclerView.ViewHolder {

    /** Il progress bar per il caricamento dell'immagine. */
    ProgressBar progressBar;

    /** Il titolo. */
    TextView titleView;

    /** Un sottotitolo. */
    TextView subtitleView;

    /** L'immagine associata. */
    ImageView imageView;

    /** Il nome del franchise. */
    TextView franchiseView;

    /** L'icona tv/web. */
    TextView tvInfoView;

    /** La posizione nelle classifiche. */
    TextView chartPositionView;

    /** L'immagine del trend nelle classifiche. */
    ImageView trendView;

    /** Bottone di riproduzione. */
    ImageView playInvitationView;

    /**  adapter. */
    final PlaylistAdapter adapter;

    /**
     * Costruisce un nuovo PlaylistViewHolder.
     *
     * @param adapter Adapter dati della lista
     * @param view Itemview
     */
    public PlaylistViewHolder(PlaylistAdapter adapter, View view) {
        // The view fields stay null here. newViewHolder assigns them right after construction, so
        // bindItem needs a holder made there.
        super(view);
        this.adapter=adapter;
    }

}
