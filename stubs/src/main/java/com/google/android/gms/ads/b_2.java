// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: an ad request
// (obfuscated name b_2), built by d_2 or by doubleclick.f.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ad request; it holds the test device ids it was built with.
 */
public final class b_2 {
    /**
     * Holds only test device ids in this stub; the real request also carries targeting.
     */
    private final List<String> testDevices;

    public b_2(List<String> testDevices) {
        this.testDevices = Collections.unmodifiableList(new ArrayList<String>(testDevices));
    }

    /**
     * The test device ids, in the order they were added (read by tests).
     */
    public List<String> getTestDevices() {
        return testDevices;
    }
}
