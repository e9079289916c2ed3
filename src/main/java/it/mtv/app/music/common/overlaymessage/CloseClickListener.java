/*
 * Forwards a click on the overlay's close button to a CloseListener, passing the clicked View
 * rather than the stored overlay.
 */
package it.mtv.app.music.common.overlaymessage;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OverlayMessageView view;
    final CloseListener listener;

    CloseClickListener(OverlayMessageView view, CloseListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.onClose(view);
    }
}
