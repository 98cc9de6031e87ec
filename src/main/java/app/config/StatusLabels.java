package app.config;

import java.text.DateFormatSymbols;

/**
 * Month and weekday names for the charging screens' date line, e.g. "Mon, Jan 07".
 */
public final class StatusLabels {
    private StatusLabels() {
    }

    /** month is Calendar.MONTH, zero-based (January is 0). */
    public static String monthName(int month) {
        return DateFormatSymbols.getInstance().getShortMonths()[month];
    }

    /** dayOfWeek is Calendar.DAY_OF_WEEK (Sunday is 1). */
    public static String weekdayName(int dayOfWeek) {
        return DateFormatSymbols.getInstance().getShortWeekdays()[dayOfWeek];
    }
}
