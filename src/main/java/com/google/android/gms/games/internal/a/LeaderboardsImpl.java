/*
 * Leaderboard calls on top of the games client: each short overload fills in a default (rank -1 or
 * a null tag) and calls its longer form. The intent path returns what c.a(client).a builds for the
 * id and rank, and the score path sends id, score and tag through the object from c.a(client,
 * false).
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;
import android.os.RemoteException;

public final class LeaderboardsImpl implements com.google.android.gms.games.a.a_2 {
    @Override
    public Intent a(com.google.android.gms.common.api.h client, String leaderboardId) {
        return a(client, leaderboardId, -1);
    }

    public Intent a(com.google.android.gms.common.api.h client, String leaderboardId, int rank) {
        return com.google.android.gms.games.c.a(client).a(leaderboardId, rank);
    }

    @Override
    public void a(com.google.android.gms.common.api.h client, String leaderboardId, long score) {
        a(client, leaderboardId, score, null);
    }

    public void a(com.google.android.gms.common.api.h client, String leaderboardId, long score, String tag) {
        com.google.android.gms.games.internal.d service = com.google.android.gms.games.c.a(client, false);
        // A null result drops the score without any error reaching the caller.
        if (service != null) {
            try {
                service.a(null, leaderboardId, score, tag);
            } catch (RemoteException e) {
                com.google.android.gms.games.internal.k.a("LeaderboardsImpl", "service died");
            }
        }
    }
}
