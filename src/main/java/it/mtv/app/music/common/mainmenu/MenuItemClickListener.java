package it.mtv.app.music.common.mainmenu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener del click su una voce di menu.<br>
 *

 */
class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /** Menu view. */
    final MainMenuView menuView;

    /**  listener. */
    final OnMenuItemClickListener listener;

    /**
     * Constructor.
     *
     * @param menuView  menu view
     * @param listener  listener
     */
    MenuItemClickListener(MainMenuView menuView, OnMenuItemClickListener listener) {
        this.menuView = menuView;
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Forwards the position and the id, which MainMenuAdapter gives as the item's hashCode.
        // The menu view reference is only stored.
        listener.onMenuItemClick(position, id);
    }

}
