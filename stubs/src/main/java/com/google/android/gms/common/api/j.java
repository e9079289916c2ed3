// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the API client's
// connection callbacks (obfuscated name j).
package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * a(Bundle) is called when the client has connected, a(int) when the connection is suspended.
 */
public interface j {
    void a(Bundle connectionHint);

    /**
     * Never called in this stub, as h never drops a connection.
     */
    void a(int cause);
}
