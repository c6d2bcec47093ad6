/*
 * Robolectric tests that pin how DateUtils counts days from today and converts between the app's
 * date strings. Every relative date is derived from the running clock, so the expected values hold
 * on whatever day the tests run.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {

    /**
     * Formats the day that lies the given number of days from now in the given pattern, using
     * Locale.US so month names are English; Calendar.add on DAY_OF_YEAR rolls over month and year
     * ends.
     */
    private static String dayFromToday(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    @Test
    public void dayDifferenceCountsToTheNextTimeTheMonthAndDayComeRound() {
        // A birthday from the contacts (year of birth ignored) and the calendar's "d-M-yyyy".
        assertEquals("0", DateUtils.getDayDifference("1985" + dayFromToday(0, "-MM-dd")));
        // Tomorrow's month and day placed after any year of birth count as one day away.
        assertEquals("1", DateUtils.getDayDifference("1985" + dayFromToday(1, "-MM-dd")));
        assertEquals("0", DateUtils.getDayDifference(dayFromToday(0, "dd-M-yyyy")));
        assertEquals("10", DateUtils.getDayDifference(dayFromToday(10, "dd-M-yyyy")));
        // A value with no year at all, written as two dashes followed by month and day, is counted
        // the same way.
        assertEquals("1", DateUtils.getDayDifference(dayFromToday(1, "--MM-dd")));

        // Yesterday's date has passed this year, so it is counted to next year's.
        Calendar today = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.DAY_OF_YEAR, -1);
        nextYear.add(Calendar.YEAR, 1);
        // 86400000 is the number of milliseconds in a day. Rounding instead of truncating absorbs
        // a 23- or 25-hour day at a daylight saving change: 0.96 or 1.04 days both give 1.
        long expected = Math.round((nextYear.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        assertEquals(String.valueOf(expected), DateUtils.getDayDifference("2000" + dayFromToday(-1, "-MM-dd")));

        // Text that no accepted form can parse gives null, not zero.
        assertNull(DateUtils.getDayDifference("not a date"));
    }

    @Test
    public void dateDifferenceAndExpiryCountFromToday() {
        assertEquals("1", DateUtils.getDateDifference(dayFromToday(1, "dd-MM-yyyy")));
        // getDateDifference keeps the sign, so a past date gives a negative count instead of
        // wrapping to next year.
        assertEquals("-1", DateUtils.getDateDifference(dayFromToday(-1, "dd-MM-yyyy")));
        assertEquals("0", DateUtils.getDateDifference(dayFromToday(0, "dd-MM-yyyy")));

        assertTrue(DateUtils.isExpired(dayFromToday(-1, "MM/dd/yy"), "MM/dd/yy"));
        // Today itself is not expired, and text that cannot be parsed counts as not expired.
        assertFalse(DateUtils.isExpired(dayFromToday(0, "MM/dd/yy"), "MM/dd/yy"));
        assertFalse(DateUtils.isExpired("soon", "MM/dd/yy"));
    }

    @Test
    public void datesAreReadInTheAppsFormsAndWrittenInOne() {
        // Three input forms of the same day all come out in MM/dd/yyyy.
        assertEquals("03/07/2024", DateUtils.formatDate("07-MAR-24"));
        assertEquals("03/07/2024", DateUtils.formatDate("2024-03-07"));
        assertEquals("03/07/2024", DateUtils.formatDate("Mar 07, 2024"));
        assertEquals("Mar 07, 2024", DateUtils.formatDisplayDate("03/07/24"));
        assertNull(DateUtils.formatDate("Enroll Now"));

        assertEquals("03/07/2024", DateUtils.convertDate("07-MAR-2024", "dd-MMM-yyyy", "MM/dd/yyyy"));
        // convertDate hands back its input unchanged when it cannot parse it.
        assertEquals("bad", DateUtils.convertDate("bad", "dd-MMM-yyyy", "MM/dd/yyyy"));
        assertEquals("07/2027", DateUtils.formatExpiry("07/27"));
        // The day is dropped, leaving the month and a two-digit year.
        assertEquals("07/27", DateUtils.reformatDate("2027-07-28"));
    }
}
