// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the banner request
// builder (obfuscated name doubleclick.f).
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * a(String) adds a test device id; a() builds the request.
 */
public final class f {
    private final List<String> testDevices = new ArrayList<String>();

    public f a(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    public b_2 a() {
        return new b_2(testDevices);
    }
}
