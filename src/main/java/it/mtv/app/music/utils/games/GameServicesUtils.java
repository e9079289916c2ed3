package it.mtv.app.music.utils.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;

/**
 * Helpers for Google Play game services.
 */
public class GameServicesUtils {

    /**
     * If the failure has a resolution, starts it for result with requestCode and returns true
     * (when it cannot be started, the client connects again and false is returned). Otherwise shows
     * the Play services error dialog, or an alert with errorMessage when there is none, and
     * returns false.
     */
    public static boolean resolveConnectionFailure(Activity activity, com.google.android.gms.common.api.h client,
            ConnectionResult result, int requestCode, String errorMessage) {
        if (result.a()) {
            try {
                result.a(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                client.b();
                return false;
            }
        }
        Dialog dialog = com.google.android.gms.common.e.a(result.c(), activity, requestCode);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).setMessage(errorMessage)
                    .setNeutralButton(android.R.string.ok, null).create();
        }
        dialog.show();
        return false;
    }
}
