package it.mtv.app.music.common.playlist;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mtv.app.music.chart.ChartView;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.utils.ApiClient;
import it.mtv.app.music.utils.StringUtils;
import it.mtv.mtvmusic.R;

import java.util.List;

/**
 * A linear layout that wraps a RecyclerView of playlist items, which initViews arranges for the
 * phone or the tablet layout. On tablets the list runs horizontally, and a preview area with an
 * image, title, subtitle, chart position and progress bar shows one item. On phones the list runs
 * vertically, and a PlaylistScrollListener tells scrollListener when the preview should show or
 * hide. infoListener is handed to the adapter when setItems first builds it, so it must be set
 * before that call. initViews must run before any other method touches the views.
 */
public abstract class BaseCollectionView extends LinearLayout {

	/**
	 * Visible to the package so that the scroll and click listeners in this package can read it.
	 */
	RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	/**
	 * Found only in the tablet branch of initViews, so it stays null on phones.
	 */
	ProgressBar progressBar;
	protected PlaylistActionListener infoListener;
	ItemClickListener itemClickListener;
	protected PreviewVisibilityListener scrollListener;
	private boolean initialized = false;

	private PlaylistAdapter adapter;

	/**
	 * The preview views are looked up only in the tablet branch of initViews and stay null
	 * otherwise.
	 */
	private ImageView previewImage;
	private TextView previewTitle;
	private TextView previewSubtitle;
	private TextView previewChartPosition;

	public BaseCollectionView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Looks the views up by id, so it must run after the layout has been inflated.
	 */
	public void initViews() {
		this.recyclerView = ((RecyclerView) findViewById(R.id.playlistView));
		this.recyclerView.setHasFixedSize(true);
		this.layoutManager = new LinearLayoutManager(getContext());
		if (BaseActivity.isTabletLayout()) {

			this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			previewTitle = ((TextView) findViewById(R.id.image_preview_title));
			previewSubtitle = ((TextView) findViewById(R.id.image_preview_subtitle));
			previewChartPosition = ((TextView) findViewById(R.id.image_preview_chart_position));
			this.progressBar = ((ProgressBar) findViewById(R.id.first_image_progress));
			this.previewImage = ((ImageView) findViewById(R.id.image_preview));
		} else {
			this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			this.recyclerView
					.setOnScrollListener(new PlaylistScrollListener(this));
		}
		this.recyclerView.setLayoutManager(this.layoutManager);
	}

	@TargetApi(16)
	public void setVerticalOrientation() {
		// onLoadSuccess calls this on tablets after the list has been filled.
		this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	public void hideList() {
		if (recyclerView != null) {
			// The minimum height is given in pixels and is set before the list is hidden.
			recyclerView.setMinimumHeight(1040);
			recyclerView.setVisibility(View.GONE);
		}
	}

	public void showList() {
		if (recyclerView != null) {
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The subtitle comes from getSubtitle, which parseItem fills with the subtitle text. An empty
	 * value hides the subtitle row.
	 */
	public void setImagePreview(PlaylistItem item) {
		previewTitle.setText(StringUtils.stripHtml(item.getTitle()));
		// A null or empty subtitle hides the row. Otherwise it is shown with any HTML stripped.
		if (item.getSubtitle() == null
				|| item.getSubtitle().equals("")) {
			previewSubtitle.setVisibility(View.GONE);
		} else {
			previewSubtitle.setVisibility(View.VISIBLE);
			previewSubtitle.setText(StringUtils.stripHtml(item.getSubtitle()));
		}
		// The position is shown only for ChartView lists. parseItem stores a position only for
		// chart fragments.
		if (this instanceof ChartView) {
			previewChartPosition.setVisibility(View.VISIBLE);
			previewChartPosition.setText(item.getPosition() + "");
		} else {
			previewChartPosition.setVisibility(View.GONE);
		}

		// The ApiClient timestamp is appended to the cropped image URL. PreviewImageListener then
		// switches the progress bar as the load starts and ends.
		ImageLoader.getInstance().displayImage(
				item.getCroppedImageUrl() + ApiClient.getTimestamp(true), previewImage,
				new PreviewImageListener(this, item));
	}

	/**
	 * Builds the adapter on the first call only. Later calls set that same adapter again and do
	 * not hand it the new list.
	 */
	public void setItems(List list) {
		if (this.adapter == null) {
			this.adapter = new PlaylistAdapter(this, this, list, this.infoListener);
		}
		this.recyclerView.setAdapter(this.adapter);
	}

	/**
	 * Does nothing on phones, where previewImage is null, so the click handler is attached only on
	 * tablets.
	 */
	public void setOnImagePreviewClickListener(ItemClickListener listener) {
		if (this.previewImage != null) {
			this.previewImage.setOnClickListener(new ImagePreviewClickListener(
					this, listener));
		}
	}

	public void setOnInfoClickListener(PlaylistActionListener listener) {
		this.infoListener = listener;
	}

	public void setOnListItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnScrollListener(PreviewVisibilityListener listener) {
		this.scrollListener = listener;
	}
}
