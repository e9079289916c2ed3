/*
 * Fragment that hosts the overlay message. onCreateView inflates the overlay layout, looks up its
 * child views and registers this fragment as the close listener. showMessage sets the title and
 * text and then slides the overlay in, and a click on close comes back through onClose, which
 * slides it out. Both methods cast getView(), so they need onCreateView to have returned the
 * overlay first.
 */
package it.mtv.app.music.common.overlaymessage;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.mtvmusic.R;

public class OverlayMessageController extends Fragment implements CloseListener {


    private void bindCloseListener(OverlayMessageView view) {
        view.setOnCloseClick(this);

    }

    @Override
    public void onClose(View view) {
        ((OverlayMessageView) getView()). slideOut();
    }

    public void showMessage(String title, String text){
        ((OverlayMessageView) getView()).setTitle(title);
        ((OverlayMessageView) getView()).setMessage(text);
        ((OverlayMessageView) getView()). slideIn();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be an OverlayMessageView, or the cast throws.
        OverlayMessageView view = (OverlayMessageView) inflater.inflate(R.layout.fragment_message_screen, container, false);
        view.initViews();
        // Must follow initViews, because setOnCloseClick uses the close button that initViews
        // finds.
        bindCloseListener(view);
        return view;

    }
}
