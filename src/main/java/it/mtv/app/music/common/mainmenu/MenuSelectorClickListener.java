package it.mtv.app.music.common.mainmenu;

import android.view.View;

/**
 * Listener click su selector del menu laterale.<br>
 *

 */
class MenuSelectorClickListener implements View.OnClickListener {

    /** Menu view. */
    final MainMenuView menuView;

    /** listener del click sul selector. */
    final OnMenuSelectorClickListener listener;

    /**
     * Costruttore.
     *
     * @param menuView  menu view
     * @param listener  listener
     */
    MenuSelectorClickListener(MainMenuView menuView, OnMenuSelectorClickListener listener) {
        this.menuView = menuView;
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Forwards the click; MainMenuController tracks an open event and then shows the menu.
        listener.onMenuSelectorClick(v);
    }
}
