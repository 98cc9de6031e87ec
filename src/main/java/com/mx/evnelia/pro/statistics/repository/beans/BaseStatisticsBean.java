package com.mx.evnelia.pro.statistics.repository.beans;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.strings2.StringTable;

/**
 * The context passed to the constructor is not kept.
 */
public class BaseStatisticsBean {
    public BaseStatisticsBean(Context context) {
    }

    /**
     * A new SimpleDateFormat is built on every call because the class is not thread-safe. The
     * fixed locale and time zone make the result the same on every device.
     */
    public static String getFormattedDate() {
        DateFormat dateFormat = new SimpleDateFormat(StringTable.lookup(-51410623806334L), Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(StringTable.lookup(-51522292956030L)));
        return dateFormat.format(new Date());
    }

    public String getDefaultName() {
        return StringTable.lookup(-51406328839038L);
    }
}
