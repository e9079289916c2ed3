// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the API client's
// connection-failed listener (obfuscated name k).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/**
 * a(ConnectionResult) is called when a connection attempt fails.
 */
public interface k {
    void a(ConnectionResult result);
}
