// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the games service
// (obfuscated name games.internal.d). The submitted scores are kept here, as the games server
// would keep them, so they can be read back with getSubmittedScores.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a(leaderboardId, rank) gives the intent that shows a leaderboard; a(callbacks, leaderboardId,
 * score, tag) submits a score and throws DeadObjectException once the client has disconnected.
 */
public final class d {
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    public static final String EXTRA_RANK = "rank";

    /**
     * Static and never cleared in this stub, so scores from every client add up for the life of
     * the process; the real service sends them to the games server.
     */
    private static final Map<String, List<Long>> submittedScores = new HashMap<String, List<Long>>();

    private final h client;

    public d(h client) {
        this.client = client;
    }

    public Intent a(String leaderboardId, int rank) {
        Intent intent = new Intent(ACTION_VIEW_LEADERBOARD);
        intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        intent.putExtra(EXTRA_RANK, rank);
        return intent;
    }

    /**
     * callbacks and tag are not used in this stub, and no callback is ever called.
     */
    public void a(IInterface callbacks, String leaderboardId, long score, String tag) throws RemoteException {
        if (!client.d()) {
            throw new DeadObjectException();
        }
        synchronized (submittedScores) {
            List<Long> scores = submittedScores.get(leaderboardId);
            if (scores == null) {
                scores = new ArrayList<Long>();
                submittedScores.put(leaderboardId, scores);
            }
            scores.add(score);
        }
    }

    /**
     * The scores submitted to a leaderboard, oldest first (read by tests).
     */
    public static List<Long> getSubmittedScores(String leaderboardId) {
        synchronized (submittedScores) {
            List<Long> scores = submittedScores.get(leaderboardId);
            return scores == null ? new ArrayList<Long>() : new ArrayList<Long>(scores);
        }
    }
}
