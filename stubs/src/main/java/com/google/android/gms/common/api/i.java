// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the API client builder
// (obfuscated name i).
package com.google.android.gms.common.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * a(j) adds connection callbacks, a(k) connection-failed listeners; a(String) (API or scope) and
 * a(View) (view for pop-ups) are accepted but not needed here, as the stand-in shows nothing.
 * b() builds the client, not yet connected.
 */
public final class i {
    private final List<j> connectionCallbacks = new ArrayList<j>();
    private final List<k> failedListeners = new ArrayList<k>();

    public i(Context context) {
    }

    public i a(j callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    public i a(k listener) {
        failedListeners.add(listener);
        return this;
    }

    public i a(String apiOrScope) {
        return this;
    }

    public i a(View popupView) {
        return this;
    }

    /**
     * Builds even when no API was added in this stub; the real builder throws for a client without
     * an API.
     */
    public h b() {
        return new h(connectionCallbacks, failedListeners);
    }
}
