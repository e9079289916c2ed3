/*
 * Callback run with the clicked view when an overlay's close button is clicked.
 */
package it.mtv.app.music.common.overlaymessage;

import android.view.View;

public interface CloseListener{
    void onClose(View view);
}
