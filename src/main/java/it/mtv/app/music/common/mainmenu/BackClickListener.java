package it.mtv.app.music.common.mainmenu;

import android.view.View;

/**
 * Listener sul click del tasto back.
 *
 */
class BackClickListener implements View.OnClickListener {

    /** Main menu view. */
    final MainMenuView menuView;

    /** Listener del click sul bottone back. */
    final OnBackClickListener listener;

    /**
     * Constructor.
     *
     * @param menuView  menu view
     * @param listener  listener
     */
    BackClickListener(MainMenuView menuView, OnBackClickListener listener) {
        this.menuView = menuView;
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Forwards the clicked view unchanged; MainMenuController only reports a BackClickEvent in
        // response.
        listener.onBackClick(v);
    }
}
