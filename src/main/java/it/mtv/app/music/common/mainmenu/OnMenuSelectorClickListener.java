/*
 * Callback MenuSelectorClickListener invokes when the selector is clicked; MainMenuController
 * implements it.
 */
package it.mtv.app.music.common.mainmenu;

import android.view.View;

public interface OnMenuSelectorClickListener {
    public void onMenuSelectorClick(View v);
}
