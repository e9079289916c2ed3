// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the Games entry point
// (obfuscated name games.c).
package com.google.android.gms.games;

import com.google.android.gms.common.api.h;
import com.google.android.gms.games.internal.a.LeaderboardsImpl;
import com.google.android.gms.games.internal.d;

/**
 * c is the Games API and b its scope (for the client builder), j the leaderboards; a(client)
 * gives the games service of a connected client, b(client) signs the player out.
 */
public final class c {
    /**
     * A plain string in this stub; the real Games API is an Api object that the builder adds.
     */
    public static final String c = "games";
    public static final String b = "https://www.googleapis.com/auth/games";
    public static final com.google.android.gms.games.a.a_2 j = new LeaderboardsImpl();

    private c() {
    }

    /**
     * Throws IllegalStateException if the client is not connected.
     */
    public static d a(h client) {
        return a(client, true);
    }

    /**
     * Null if the client is not connected, unless required, which throws instead.
     */
    public static d a(h client, boolean required) {
        if (!client.d()) {
            if (required) {
                throw new IllegalStateException("The client must be connected.");
            }
            return null;
        }
        return new d(client);
    }

    /**
     * Signs the player out: the client is no longer connected.
     */
    public static void b(h client) {
        client.c();
    }
}
