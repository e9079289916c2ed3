package it.mtv.app.music.common.playlist;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mtv.app.music.common.video.BaseListView;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.utils.ApiClient;
import it.mtv.app.music.utils.StringUtils;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.mtvmusic.R;

import java.util.List;

/**
 * Adapter delegato a gestire il binding del collection view.
 *
 */
class PlaylistAdapter extends RecyclerView.Adapter {

    /** La lista. */
    List items; //lista degli items
    /** Il contesto. */
    final BaseCollectionView context;
    /** Il fragment. */
    private BaseCollectionView fragment;
    /** Il listener delle azioni. */
    PlaylistActionListener actionListener;

    /**
     * Costruttore.
     *
     * @param context  contesto
     * @param fragment  fragment
     * @param items  lista
     * @param actionListener  actionListener
     */
    public PlaylistAdapter(BaseCollectionView context, BaseCollectionView fragment, List items, PlaylistActionListener actionListener) {
        // context supplies the resources for trend icons and the item click listener; fragment is
        // only tested for being a BaseListView.
        super();
        this.context = context;
        this.items = items;
        this.fragment = fragment;
        this.actionListener = actionListener;
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        // items must be non-null. The list is stored as passed, so changes to it need a
        // RecyclerView notify call to appear.
        return items.size();
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so the viewType passed to newViewHolder equals the
        // row position. The row click listener relies on this.
        return position;
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PlaylistViewHolder instances are created by newViewHolder, so this cast holds.
        bindItem((PlaylistViewHolder) holder, position);
    }

    /**
     * Esegue il binding di una riga.
     *
     * @param holder holder
     * @param position posizione
     */
    public void bindItem(PlaylistViewHolder holder, int position) {
        PlaylistItem pitem = (PlaylistItem) items.get(position);

        final ProgressBar progressBar = holder.progressBar;
        try {
            // The key joins the preview image URL with ApiClient.getTimestamp(true). The listener toggles
            // this row's own progress bar.
            ImageLoader.getInstance().displayImage(pitem.getPreviewImageUrl()+ApiClient.getTimestamp(true), holder.imageView, new ImageLoadListener(this,progressBar));
        } catch(Throwable e) {
            // Any Throwable from the load call is logged and the progress bar hidden, so the rest
            // of the row still binds.
            Logger.error("Unexpected error (maybe OutOfMemoryError?): " + e.getMessage());
            progressBar.setVisibility(View.GONE);
        }

        holder.titleView.setText(StringUtils.stripHtml(pitem.getTitle()));
        // franchiseView shows the secondary text after HTML stripping; null, empty or
        // whitespace-only hides it.
        if (pitem.getSecondaryText() != null && !pitem.getSecondaryText().trim().equals("")) {
            holder.franchiseView.setVisibility(View.VISIBLE);
            holder.franchiseView.setText(StringUtils.stripHtml(pitem.getSecondaryText()));
        } else {
            holder.franchiseView.setVisibility(View.GONE);
        }


        // A non-blank description shows the info view and binds it to this item and position. The
        // play invitation then keeps whatever visibility it already has.
        if (pitem.getDescription() != null && !pitem.getDescription().trim().equals("")) {
            holder.tvInfoView.setVisibility(View.VISIBLE);
            holder.tvInfoView.setOnClickListener(new PlaylistActionClickListener(this, pitem, position));
        } else {
            holder.tvInfoView.setVisibility(View.GONE);
            // Clearing the listener stops a hidden info view from firing for an item with no
            // description.
            holder.tvInfoView.setOnClickListener(null);

            // The play invitation appears only inside a BaseListView and only with a non-blank
            // video id.
            if (fragment instanceof BaseListView) {
                if (pitem.getVideoId() != null && !pitem.getVideoId().trim().equals("")) {
                    holder.playInvitationView.setVisibility(View.VISIBLE);
                } else {
                    holder.playInvitationView.setVisibility(View.GONE);
                }
            } else {
                holder.playInvitationView.setVisibility(View.GONE);
            }

        }

        // subtitleView shows the subtitle text after HTML stripping; blank hides it.
        if (pitem.getSubtitle() != null && !pitem.getSubtitle().trim().equals("")) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(StringUtils.stripHtml(pitem.getSubtitle()));
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        // Null or 0 hides the chart position; a position of 3 shows "3".
        if (pitem.getPosition() != null && pitem.getPosition() != 0) {
            holder.chartPositionView.setVisibility(View.VISIBLE);
            holder.chartPositionView.setText(pitem.getPosition() + "");
        } else {
            holder.chartPositionView.setVisibility(View.GONE);

        }

        // No trend hides the icon; otherwise its drawable id is loaded from the context's
        // resources.
        if (pitem.getTrend() == null) {
            holder.trendView.setVisibility(View.GONE);
        } else {
            holder.trendView.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(pitem.getTrend().getIconRes());
            holder.trendView.setImageDrawable(drawable);
        }

    }

    /* (non-Javadoc)
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching the per-position view types.
        return position;
    }

    /**
     * Fabbrica un view holder.
     *
     * @param parent
     *            parent view
     * @param viewType
     *            tipo della riga
     * @return View holder generato
     */
    public PlaylistViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached; RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_video_list_row, parent, false);
        PlaylistViewHolder holder = new PlaylistViewHolder(this, view);

        holder.progressBar = (ProgressBar) view.findViewById(R.id.image_progress);
        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        holder.imageView = (ImageView) view.findViewById(R.id.image);
        holder.franchiseView = (TextView) view.findViewById(R.id.franchise);
        holder.tvInfoView = (TextView) view.findViewById(R.id.tv_info);
        holder.chartPositionView = (TextView) view.findViewById(R.id.chart_position);
        holder.playInvitationView = (ImageView) view.findViewById(R.id.play_invitation);
        holder.trendView = (ImageView) view.findViewById(R.id.trend);
        // Il view holder non viene riciclato
        holder.setIsRecyclable(false);
        // viewType equals the row position (see getItemViewType), so this listener is tied to a
        // fixed index.
        view.setOnClickListener(new PlaylistItemClickListener(this, viewType));
        return holder;
    }

    /**
     * Ritorna gli items.
     *
     * @return the items
     */
    public List getItems() {
        return items;
    }

}
