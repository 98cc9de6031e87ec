package app.stats;

import android.content.Context;

import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.api.StatisticsApi;

/**
 * Records an ad event (a load, show, click or paid impression) with its page, platform and ad
 * unit, through the host's StatisticsApi log. Does nothing before StatManager has its
 * StatisticsApi.
 */
public final class StatReporter {

    private StatReporter() {
    }

    public static void recordEventBasic(Context context, String page, String event, String platformName,
                                        String platformType, String adid) {
        StatisticsApi api = StatManager.getInstance().getStatisticsApi();
        if (api != null) {
            api.saveLog(event, "page", page, "platform", platformName, "type", platformType, "adid", adid);
        }
    }

    /** The same with a value, such as the revenue of a paid impression, in place of the ad unit. */
    public static void recordEvent(Context context, String page, String event, String platformName,
                                   String platformType, String adid, String value) {
        StatisticsApi api = StatManager.getInstance().getStatisticsApi();
        if (api != null) {
            api.saveLog(event, "page", page, "platform", platformName, "type", platformType, "value", value);
        }
    }

    public static void report(Context context, String page, String event, String platformName,
                              String platformType, String adid) {
        recordEventBasic(context, page, event, platformName, platformType, adid);
    }

    public static void reportEvent(Context context, String page, String event, String platformName,
                                   String platformType, String adid) {
        recordEventBasic(context, page, event, platformName, platformType, adid);
    }

    public static void reportAdClickEvent(Context context, String page, String event, String platformName,
                                          String platformType, String adid) {
        recordEventBasic(context, page, event, platformName, platformType, adid);
    }

    public static void addStatistics(Context context, String page, String event, String platformName,
                                     String platformType, String adid) {
        recordEventBasic(context, page, event, platformName, platformType, adid);
    }

    public static void reportAdEvent(Context context, String page, String event, String platformName,
                                     String platformType, String adid, String value) {
        recordEvent(context, page, event, platformName, platformType, adid, value);
    }

    public static void reportAdRevenue(Context context, String page, String event, String platformName,
                                       String platformType, String adid, String value) {
        recordEvent(context, page, event, platformName, platformType, adid, value);
    }

    /**
     * A subscription event (a purchase) under the same keys as the ad events; the log takes four
     * pairs, so value, source, name and extra are not recorded.
     */
    public static void recordEventWithSource(Context context, String page, String event, String platformName,
                                             String platformType, String adid, int value, String source,
                                             String name, String extra) {
        StatisticsApi api = StatManager.getInstance().getStatisticsApi();
        if (api != null) {
            api.saveLog(event, "page", page, "platform", platformName, "type", platformType, "adid", adid);
        }
    }
}
