/*
 * Base type for statistics records; its constructor ignores the Context, and it offers a timestamp
 * formatter and a default label.
 */
package com.common.statistics.beans;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import strings.StringDecryptor;

public class BaseStatisticsBean {

    public BaseStatisticsBean(Context context){

    }

    /**
     * A new SimpleDateFormat is built per call, since that class is not thread-safe; the English
     * locale and fixed time zone keep the text independent of device settings.
     */
    public static String formatCurrentTime() {
        String pattern=StringDecryptor.decrypt(-88681487542285L);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(StringDecryptor.decrypt(-88793156691981L)));
        return sdf.format(new Date());
    }

    public String getDefaultLabel(){
        return StringDecryptor.decrypt(-88677192574989L);
    }

}
