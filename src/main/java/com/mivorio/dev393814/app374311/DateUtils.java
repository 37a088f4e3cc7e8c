package com.mivorio.dev393814.app374311;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date stamps of entries and refreshes, all in one UTC text form ("yyyy-MM-dd HH:mm:ss") that
 * sorts in time order, and their display forms.
 */
final class DateUtils {
    /** The stored form of every date stamp. */
    private static final String STAMP = "yyyy-MM-dd HH:mm:ss";

    /** Feed date forms: RSS's RFC 822 dates, then Atom's and dc's ISO 8601 dates. */
    private static final String[] FEED_PATTERNS = {
            "EEE, d MMM yyyy HH:mm:ss z",
            "EEE, d MMM yyyy HH:mm z",
            "d MMM yyyy HH:mm:ss z",
            "d MMM yyyy HH:mm z",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd"
    };

    /** The current time as a stamp. */
    public static String getCurrentDate() {
        return DateFormatCache.getDateFormat(STAMP, false).format(new Date());
    }

    /**
     * A feed's date as a stamp, or "" where it cannot be read (the entry then shows no date).
     */
    public static String formatDate(String feedDate) {
        // Fractions of a second are dropped, as the stamp holds whole seconds.
        String text = feedDate.trim().replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)\\.\\d+", "$1");
        // Patterns are tried in order. The first one that consumes the whole text wins, so the
        // fuller forms come first.
        for (String pattern : FEED_PATTERNS) {
            Date date = parse(pattern, text);
            if (date != null) {
                return DateFormatCache.getDateFormat(STAMP, false).format(date);
            }
        }
        // An empty stamp rather than null, so callers always get text back.
        return "";
    }

    /** A stamp read back, or null where it is not one. */
    public static Date parseDate(String stamp) {
        return parse(STAMP, stamp);
    }

    /** A list row's date: the time when it is today, else the date. */
    public static String formatDate(Date date, Date now) {
        if (sameDay(date, now)) {
            return formatLocal("HH:mm", date);
        }
        return formatLocal("MMM d, yyyy", date);
    }

    /** A detail page's date: the time when it is today, else the date and time. */
    public static String formatDisplayDate(Date date, Date now) {
        if (sameDay(date, now)) {
            return formatLocal("HH:mm", date);
        }
        return formatLocal("MMM d, yyyy HH:mm", date);
    }

    /** Parses the whole text with a pattern, or gives null. */
    private static Date parse(String pattern, String text) {
        ParsePosition position = new ParsePosition(0);
        Date date = DateFormatCache.getDateFormat(pattern, false).parse(text, position);
        // parse alone accepts text with trailing parts. Requiring the index to reach the end
        // rejects it, so the next pattern gets a turn.
        if (date == null || position.getIndex() != text.length()) {
            return null;
        }
        return date;
    }

    private static boolean sameDay(Date date, Date now) {
        // Compared as local calendar days, so midnight in the device's zone separates today from
        // earlier days.
        return formatLocal("yyyyMMdd", date).equals(formatLocal("yyyyMMdd", now));
    }

    /** Formats in the device's time zone (the cached formats are all UTC). */
    private static String formatLocal(String pattern, Date date) {
        // Cloned, so setting the zone leaves the shared cached format in UTC.
        SimpleDateFormat format = (SimpleDateFormat) DateFormatCache.getDateFormat(pattern, true).clone();
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }
}
