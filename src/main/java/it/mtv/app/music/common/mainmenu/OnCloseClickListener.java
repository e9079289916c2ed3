/*
 * Callback that CloseClickListener invokes with the clicked close button view.
 */
package it.mtv.app.music.common.mainmenu;

import android.view.View;

public interface OnCloseClickListener {
    public void onCloseClick(View v);
}
