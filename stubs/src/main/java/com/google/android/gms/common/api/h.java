// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the API client
// (obfuscated name h), made by its builder i. There is no sign-in service here: b() connects
// (the player counts as signed in) and tells the connection callbacks at once.
package com.google.android.gms.common.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * b() connects, c() disconnects, d() tells whether the client is connected.
 */
public final class h {
    private final List<j> connectionCallbacks;
    private boolean connected;

    h(List<j> connectionCallbacks) {
        this.connectionCallbacks = new ArrayList<j>(connectionCallbacks);
    }

    public void b() {
        if (connected) {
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
