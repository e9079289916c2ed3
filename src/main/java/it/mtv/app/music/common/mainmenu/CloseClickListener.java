package it.mtv.app.music.common.mainmenu;

import android.view.View;

/**
 * Listener del click su chiudi menu.<br>
 *

 */
class CloseClickListener implements View.OnClickListener {

    /** mainmenu view. */
    final MainMenuView menuView;

    /**  listener del click sulla chiusura. */
    final OnCloseClickListener listener;

    /**
     * Costruttore.
     *
     * @param menuView  menu view
     * @param listener  listener
     */
    CloseClickListener(MainMenuView menuView, OnCloseClickListener listener) {
        this.menuView = menuView;
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Forwards the click; MainMenuController tracks a close event and slides the menu out.
        listener.onCloseClick(v);
    }
}
