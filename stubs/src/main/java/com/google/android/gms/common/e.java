// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the helper that makes the
// error dialog for a Play services error code (obfuscated name e).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * a(errorCode, activity, requestCode) returns a dialog that names the error, or null for success
 * (0). Nothing can be installed or updated here, so the dialog only closes and the request code
 * is not used.
 */
public final class e {
    private e() {
    }

    public static Dialog a(int errorCode, Activity activity, int requestCode) {
        if (errorCode == 0) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services could not connect (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
