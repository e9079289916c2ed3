// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the result of a failed
// connection, with the error code and, when the user can fix it, the intent that does.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * a() tells whether there is a resolution, a(Activity, int) starts it for result, c() is the
 * error code (0 is success).
 */
public final class ConnectionResult {
    private final int errorCode;
    private final PendingIntent resolution;

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public boolean a() {
        return errorCode != 0 && resolution != null;
    }

    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (a()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    public int c() {
        return errorCode;
    }
}
