/*
 * Checks, on a client built after a null connection failure is set, that the leaderboard intent
 * and score submission take effect only once client.b() has been called. It also checks the action
 * and extras that the returned intent carries.
 */
package com.google.android.gms.games.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.games.c;
import com.google.android.gms.games.internal.d;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsImplTest {
    @Test
    public void leaderboardIntentAndScoresGoThroughTheConnectedClientOnly() {
        h.setConnectionFailure(null);
        h client = new i(RuntimeEnvironment.getApplication()).b();
        // not connected: no leaderboard, a score is dropped without an error
        assertThrows(IllegalStateException.class, () -> c.j.a(client, "lb-w2"));
        // This score of 5 is missing from the submitted list checked at the end.
        c.j.a(client, "lb-w2", 5L);
        client.b();
        Intent shown = c.j.a(client, "lb-w2");
        assertEquals(d.ACTION_VIEW_LEADERBOARD, shown.getAction());
        assertEquals("lb-w2", shown.getStringExtra(d.EXTRA_LEADERBOARD_ID));
        // The extra is read with a default of 0 but comes back as -1, so the intent carries it.
        assertEquals(-1, shown.getIntExtra(d.EXTRA_RANK, 0));
        c.j.a(client, "lb-w2", 120L);
        c.j.a(client, "lb-w2", 90L);
        // Scores are kept in the order they were submitted.
        assertEquals(Arrays.asList(120L, 90L), d.getSubmittedScores("lb-w2"));
    }
}
