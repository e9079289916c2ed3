// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the leaderboards
// interface (obfuscated name games.a.a_2), implemented by LeaderboardsImpl.
package com.google.android.gms.games.a;

import android.content.Intent;

import com.google.android.gms.common.api.h;

/**
 * a(client, leaderboardId) gives the intent that shows the leaderboard; a(client, leaderboardId,
 * score) submits a score.
 */
public interface a_2 {
    Intent a(h client, String leaderboardId);

    void a(h client, String leaderboardId, long score);
}
