package it.mtv.app.music.common.playlist;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Gestione del listener sul caricamento immagini.
 *
 */
class ImageLoadListener extends SimpleImageLoadingListener {
    
    /** Adapter. */
    final PlaylistAdapter adapter;
    
    /** Progress bar on load. */
    final ProgressBar progressBar;

    /**
     * Costruttore.
     *
     * @param adapter  adapter
     * @param progressBar  progress bar
     */
    ImageLoadListener(PlaylistAdapter adapter, ProgressBar progressBar) {
        // progressBar belongs to the row bound in bindItem; the adapter reference is only stored.
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    /** Inizio del caricamento: mostra la progress bar. */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /** Caricamento completato: nasconde la progress bar. */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bar is hidden on success.
        progressBar.setVisibility(View.GONE);
    }

    /** Caricamento fallito: nasconde la progress bar. */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure also hides the bar, so a failed load leaves no spinner behind.
        progressBar.setVisibility(View.GONE);
    }
}
