// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the API client
// (obfuscated name h), made by its builder i. There is no sign-in service here: b() connects
// (the player counts as signed in) and tells the connection callbacks at once, unless the device
// state set with setConnectionFailure makes every attempt fail.
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * b() connects (or tells the connection-failed listeners why not), c() disconnects, d() tells
 * whether the client is connected.
 */
public final class h {
    private static ConnectionResult failure;

    private final List<j> connectionCallbacks;
    private final List<k> failedListeners;
    private boolean connected;

    h(List<j> connectionCallbacks, List<k> failedListeners) {
        this.connectionCallbacks = new ArrayList<j>(connectionCallbacks);
        this.failedListeners = new ArrayList<k>(failedListeners);
    }

    /**
     * The result every connection attempt fails with, as a device without Play services or a
     * signed-in player would give; null (the default) lets attempts connect (set by tests).
     */
    public static void setConnectionFailure(ConnectionResult result) {
        failure = result;
    }

    /**
     * In this stub the callbacks run inside this call, before it returns; the real GoogleApiClient
     * connects in the background and reports later.
     */
    public void b() {
        if (connected) {
            return;
        }
        if (failure != null) {
            for (k listener : new ArrayList<k>(failedListeners)) {
                listener.a(failure);
            }
            return;
        }
        connected = true;
        for (j callback : new ArrayList<j>(connectionCallbacks)) {
            callback.a((Bundle) null);
        }
    }

    public void c() {
        connected = false;
    }

    public boolean d() {
        return connected;
    }
}
