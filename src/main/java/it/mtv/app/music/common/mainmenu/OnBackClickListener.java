/*
 * Callback that BackClickListener invokes with the clicked back button view.
 */
package it.mtv.app.music.common.mainmenu;

import android.view.View;

public interface OnBackClickListener {
   public void onBackClick(View v);
}
