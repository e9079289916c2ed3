/*
 * Exercises the TV guide screen. openGuide sets both the JVM default zone and the app.timezone
 * property, launches EpgActivity, waits for its ListView adapter and for the progress fragment to
 * hide. The tests then read rows through the adapter and recover the requested schedule window
 * from the logged request URL. tearDown restores the zone and clears the properties, because later
 * tests in the same JVM would otherwise run with them.
 */
package it.mtv.app.music.epg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.common.playlist.ListScreens;
import it.mtv.app.music.models.ChartEntry;
import it.mtv.app.music.models.QuizManager;
import it.mtv.mtvmusic.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EpgTest {
    /**
     * The device zone is captured when the instance is created, before any test changes it, so
     * tearDown can put it back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // the menu entries as MenuLoader keeps them; the guide is the current one
        QuizManager.getInstance().setCurrent(ListScreens.menu(" Guida TV ", "guide", "{epg}"));
        AppHost.start();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
        System.clearProperty("app.timezone");
        System.clearProperty("app.epgChannelId");
    }

    /** The device and the settings in the zone; the guide opened as its menu entry opens it. */
    private ListView openGuide(String zone) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        System.setProperty("app.timezone", zone);
        Activity guide = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), EpgActivity.class)
                .putExtra("mtvId", "guide").putExtra("google_tracking_screename", "Guida TV"));
        ListView list = guide.findViewById(R.id.epg_list_view);
        AppHost.waitFor(() -> list.getAdapter() != null);
        // Idling the main looper for a further 100 ms lets queued UI work, such as hiding the
        // progress fragment and setting the list selection, run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, guide.getFragmentManager().findFragmentById(R.id.progress_fragment).getView().getVisibility());
        return list;
    }

    /** The zone whose clock now shows the hour (whole-hour offsets from UTC keep the minutes). */
    private static String zoneAtHour(int hour) {
        // For example, with UTC at 20:00 and hour 3 the raw offset is -17, which wraps to +7 and
        // gives "GMT+07:00"; results stay within -11 to +12.
        int offset = hour - ZonedDateTime.now(ZoneId.of("UTC")).getHour();
        offset = offset > 12 ? offset - 24 : offset < -11 ? offset + 24 : offset;
        // %+03d always prints a sign and at least two digits, so 7 becomes "+07".
        return String.format("GMT%+03d:00", offset);
    }

    /** The schedule window of the last guide request, as sent. */
    private static String lastWindow() {
        String url = null;
        // The last matching log line wins, so after several openings the window belongs to the
        // most recent guide request; at least one such request must have been logged.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Music"))
            if (log.msg.contains("/3rrnfh?"))
                url = URLDecoder.decode(log.msg, StandardCharsets.UTF_8);
        // Each regex captures the parameter value up to the next "&" or "]", and the two values
        // are joined with a space as "start end".
        return url.replaceAll(".*epg_start_date=([^&\\]]*).*", "$1") + " " + url.replaceAll(".*epg_end_date=([^&\\]]*).*", "$1");
    }

    private static String row(ListView list, int position) {
        // A fresh row view is built from the adapter, so off-screen positions can be read as well.
        return String.join(" ", AppHost.texts(list.getAdapter().getView(position, null, list)));
    }

    @Test
    public void theGuideListsTheDayWithTheProgrammeOnAirMarkedAndSelected() {
        ListView list = openGuide("Europe/Rome");
        // the daily schedule of the channel, 05:00 to 04:59: 13 programmes, the one on air replaced by its marked copy
        assertEquals(13, list.getCount());
        // past rows, the last one started marked on air, then the rows not started yet
        Date now = new Date();
        int onAir = -1;
        for (int i = 0; i < list.getCount(); i++) {
            ChartEntry entry = (ChartEntry) list.getItemAtPosition(i);
            assertEquals(entry.getOnAir(), row(list, i).startsWith("IN ONDA "));
            if (entry.getOnAir())
                onAir = i;
            // Until the on-air row is reached, onAir is -1 and every row must have started; after
            // it, every row must start later than now.
            assertEquals("row " + i, onAir >= 0 && i > onAir, entry.getDate().after(now));
        }
        // the list is set to the on-air row: at its top, or scrolled to the end when the row is among the last
        assertTrue(list.getFirstVisiblePosition() == onAir
                || list.getFirstVisiblePosition() < onAir && list.getLastVisiblePosition() == list.getCount() - 1);
    }

    @Test
    public void beforeSixTheWindowIsTheDayBeforeAndNothingStartedShowsThePlaceholder() {
        String night = zoneAtHour(3);
        openGuide(night);
        LocalDate today = LocalDate.now(ZoneId.of(night));
        // At 03:00 local time the window is the previous day 05:00 up to today 04:59.
        assertEquals(today.minusDays(1) + "T05:00:00.000Z " + today + "T04:59:00.000Z", lastWindow());

        String noon = zoneAtHour(12);
        openGuide(noon);
        today = LocalDate.now(ZoneId.of(noon));
        // At noon the window moves forward to today 05:00 up to tomorrow 04:59.
        assertEquals(today + "T05:00:00.000Z " + today.plusDays(1) + "T04:59:00.000Z", lastWindow());

        // a channel with no schedule: nothing has started
        System.setProperty("app.epgChannelId", "nochannel");
        ListView list = openGuide("Europe/Rome");
        assertEquals(1, list.getCount());
        assertEquals("IN ONDA Nessun titolo disponibile", row(list, 0));
    }
}
