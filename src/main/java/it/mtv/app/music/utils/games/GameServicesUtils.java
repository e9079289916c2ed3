/*
 * Static helper called with a failed Google Play services connection result and the client it
 * belongs to.
 */
package it.mtv.app.music.utils.games;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;

/**
 * Helpers for Google Play game services.
 */
public class GameServicesUtils {

    /**
     * Starts the failure's resolution for result with requestCode and returns true; when it cannot
     * be started, the client connects again and false is returned. Its caller calls it only for a
     * failure that has a resolution, so errorMessage is not shown here.
     */
    public static boolean resolveConnectionFailure(Activity activity, com.google.android.gms.common.api.h client,
            ConnectionResult result, int requestCode, String errorMessage) {
        try {
            // true is returned only when this call completes without a SendIntentException.
            result.a(activity, requestCode);
            return true;
        } catch (IntentSender.SendIntentException e) {
            // On SendIntentException client.b runs and the caller gets false.
            client.b();
            return false;
        }
    }
}
