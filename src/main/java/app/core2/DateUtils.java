package app.core2;

import app.preferences.AppPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers over the date texts the app meets: delivery dates ("07-MAR-24"), service and
 * contact dates ("2024-03-07", "--03-07" for a contact date without a year), US dates
 * ("03/07/2024", "03/07/24"), display dates ("Mar 07, 2024") and the calendar's "07-3-2024".
 */
public class DateUtils {

    /** Date texts are read in these forms, in this order, strictly (no rolling over). */
    private static final String[] KNOWN_FORMATS = {"dd-MMM-yy", "dd-MM-yy", "yyyy-MM-dd", "MM/dd/yy", "MMM dd, yyyy"};

    /** The form of formatDate. */
    private static final String DATE_FORMAT = "MM/dd/yyyy";

    /** The form of formatDisplayDate. */
    private static final String DISPLAY_FORMAT = "MMM dd, yyyy";

    /** Delivery dates are kept as "07-MAR-24". */
    private static final String DELIVERY_FORMAT = "dd-MMM-yy";

    /** The hour of the day after which next-day delivery can no longer be ordered. */
    private static final int CUTOFF_HOUR = 14;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final String ENROLL_DATE_KEY = "key_passport_enroll_date";

    /**
     * The date of a text in any of the known forms; null when it is in none of them. A contact
     * date without a year ("--03-07") falls in the current year.
     */
    public static Date parseDate(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        String text = value.trim();
        if (text.startsWith("--")) {
            text = Calendar.getInstance().get(Calendar.YEAR) + text.substring(1);
        }
        for (String format : KNOWN_FORMATS) {
            Date date = parse(text, format);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * True when there is a date (parseDate gives null for text in none of the known forms) and
     * the pattern can format it.
     */
    public static boolean isValidDate(Date date, String pattern) {
        return date != null && format(date, pattern) != null;
    }

    /**
     * The date as "MM/dd/yyyy", e.g. "07-MAR-24" gives "03/07/2024"; null when it is no date.
     */
    public static String formatDate(String value) {
        Date date = parseDate(value);
        return date == null ? null : format(date, DATE_FORMAT);
    }

    /**
     * The date as "MMM dd, yyyy", e.g. "2024-03-07" gives "Mar 07, 2024"; null when it is no
     * date.
     */
    public static String formatDisplayDate(String value) {
        Date date = parseDate(value);
        return date == null ? null : format(date, DISPLAY_FORMAT);
    }

    /**
     * Rewrites a date from one pattern to another: ("07-MAR-2024", "dd-MMM-yyyy", "MM/dd/yyyy")
     * gives "03/07/2024". Text that does not match the first pattern is returned as it is.
     */
    public static String formatDate(String value, String fromPattern, String toPattern) {
        Date date = value == null ? null : parse(value.trim(), fromPattern);
        return date == null ? value : format(date, toPattern);
    }

    public static String convertDate(String value, String fromPattern, String toPattern) {
        return formatDate(value, fromPattern, toPattern);
    }

    public static String convertDateFormat(String value, String fromPattern, String toPattern) {
        return formatDate(value, fromPattern, toPattern);
    }

    /**
     * A stored card expiry ("MM/yy", "MM/yyyy" or "yyyy-MM-dd") as "MM/yy"; other text is
     * returned as it is.
     */
    public static String reformatDate(String expiry) {
        Date date = parseExpiry(expiry);
        return date == null ? expiry : format(date, "MM/yy");
    }

    /**
     * A card expiry ("MM/yy", "MM/yyyy" or "yyyy-MM-dd") as "MM/yyyy", the form the payment
     * requests carry; other text is returned as it is.
     */
    public static String formatExpiry(String expiry) {
        Date date = parseExpiry(expiry);
        return date == null ? expiry : format(date, "MM/yyyy");
    }

    /**
     * True when the date (in the given pattern) is before today; the day itself is not yet
     * expired. Text that does not match the pattern is not expired.
     */
    public static boolean isExpired(String value, String pattern) {
        Date date = value == null ? null : parse(value.trim(), pattern);
        return date != null && date.before(startOfDay(Calendar.getInstance()).getTime());
    }

    /**
     * Days from today to the next time the date's month and day come round: 0 for today, up to
     * 365. The year of the date is not used, so a birthday "1985-03-07" and a delivery date
     * "07-3-2024" are both counted to their next 7 March. Null when the text is no date.
     */
    public static String getDayDifference(String value) {
        Date date = parseDate(value);
        if (date == null) {
            return null;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = startOfDay(Calendar.getInstance());
        Calendar next = startOfDay(Calendar.getInstance());
        setMonthAndDay(next, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        if (next.before(today)) {
            next.set(Calendar.DAY_OF_MONTH, 1);
            next.add(Calendar.YEAR, 1);
            setMonthAndDay(next, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        return String.valueOf(daysBetween(today, next));
    }

    /** 29 February falls on 28 February in a year without it. */
    private static void setMonthAndDay(Calendar calendar, int month, int dayOfMonth) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Days from today to the date, negative once it has passed: "dd-MM-yyyy" of tomorrow gives
     * "1", of yesterday "-1". Null when the text is no date.
     */
    public static String getDateDifference(String value) {
        Date date = parseDate(value);
        if (date == null) {
            return null;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return String.valueOf(daysBetween(startOfDay(Calendar.getInstance()), startOfDay(day)));
    }

    /**
     * Keeps the rewards enrolment date ("yyyy-MM-dd") as "MM/dd/yyyy" in the preferences, under
     * "key_passport_enroll_date". Text that is no date is not stored.
     */
    public static void saveEnrollDate(String enrollDate) {
        Date date = enrollDate == null ? null : parse(enrollDate.trim(), "yyyy-MM-dd");
        if (date != null) {
            AppPreference.getInstance().saveString(ENROLL_DATE_KEY, format(date, DATE_FORMAT));
        }
    }

    /**
     * The wheel label of the day daysFromToday after today, e.g. "Sun, May 12th".
     */
    public static String formatDayLabel(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        return format(day.getTime(), "EEE, MMM ") + dayOfMonth + ordinalSuffix(dayOfMonth);
    }

    /**
     * The delivery date ("07-MAR-24") of the day daysFromToday after today.
     */
    public static String formatDayValue(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return format(day.getTime(), DELIVERY_FORMAT).toUpperCase(Locale.US);
    }

    /**
     * The next-day cutoff on the calendar's day: the same date at CUTOFF_HOUR:00:00.000.
     */
    public static Calendar getCutoffTime(Calendar calendar) {
        Calendar cutoff = (Calendar) calendar.clone();
        cutoff.set(Calendar.HOUR_OF_DAY, CUTOFF_HOUR);
        cutoff.set(Calendar.MINUTE, 0);
        cutoff.set(Calendar.SECOND, 0);
        cutoff.set(Calendar.MILLISECOND, 0);
        return cutoff;
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Whole minutes from the time "to" to the time "from" (both in milliseconds). */
    public static long difference(long from, long to) {
        return (from - to) / (60 * 1000);
    }

    private static Date parseExpiry(String expiry) {
        if (expiry == null) {
            return null;
        }
        String text = expiry.trim();
        if (text.matches("\\d{1,2}/\\d{2}")) {
            return parse(text, "MM/yy");
        }
        if (text.matches("\\d{1,2}/\\d{4}")) {
            return parse(text, "MM/yyyy");
        }
        return parse(text, "yyyy-MM-dd");
    }

    private static Date parse(String text, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Whole days between two midnights; rounding absorbs a daylight-saving hour. */
    private static long daysBetween(Calendar from, Calendar to) {
        return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    private static String ordinalSuffix(int dayOfMonth) {
        if (dayOfMonth >= 11 && dayOfMonth <= 13) {
            return "th";
        }
        switch (dayOfMonth % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
