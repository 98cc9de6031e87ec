/*
 * Keeps a process-wide StatManager that records which ad SDKs are enabled and holds the
 * StatisticsApi supplied by the host. init must run before postRunOnUiThread or getStatisticsApi
 * is used, since both read the statisticsApi field it sets. init also registers
 * MyActivityLifecycleCallbacks on the Application, initializes Google Mobile Ads when the AdMob
 * flag is set, and logs every flag. The is… getters only return the flags as init left them.
 */
package com.mx.evnelia.pro.statistics.api;

import com.google.android.gms.ads.MobileAds;
import com.mx.evnelia.pro.statistics.utils.L;

import app.strings2.StringTable;

public class StatManager {

    /**
     * Stays null until the first getInstance call creates it.
     */
    public static StatManager instance;
    public StatisticsApi statisticsApi;

    public boolean hasMax;
    public boolean hasAdmobSDK;
    public boolean hasMintegralSDK;
    public boolean hasPangleSDK;
    public boolean hasAdcolonySDK;
    public boolean hasIronSourceSDK;
    public boolean hasInmobiSDK;
    public boolean hasYahooSDK;
    public boolean hasSmaato;
    public boolean hasVungleSDK;
    public boolean hasRenlaRixSDK;
    public static boolean isRenlaRixInit = false;

    /**
     * The outer null check avoids locking once the instance exists. The inner check, made while
     * holding lock, stops two threads that both saw null from each building an instance.
     */
    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the static instance, not this. Calling init on an object that did not come from
     * getInstance therefore returns the singleton, or null if none exists yet.
     */
    public StatManager init(StatisticsApi statisticsApi) {
        this.statisticsApi = statisticsApi;
        // The adapter is queried for each SDK, but the flags are fixed values
        statisticsApi.getAdapterApi().hasAdmob();
        hasAdmobSDK = true;
        statisticsApi.getAdapterApi().hasYahoo();
        hasYahooSDK = false;
        statisticsApi.getAdapterApi().hasMax();
        hasMax = true;
        statisticsApi.getAdapterApi().hasSmaato();
        hasSmaato = false;
        statisticsApi.getAdapterApi().hasIronSource();
        hasIronSourceSDK = true;
        statisticsApi.getAdapterApi().hasInmobi();
        hasInmobiSDK = false;
        statisticsApi.getAdapterApi().hasVungle();
        hasVungleSDK = false;
        statisticsApi.getAdapterApi().hasMintegral();
        hasMintegralSDK = true;
        statisticsApi.getAdapterApi().hasPangle();
        hasPangleSDK = false;
        statisticsApi.getAdapterApi().hasAdcolony();
        hasAdcolonySDK = false;
        statisticsApi.getAdapterApi().hasRenlaRix();
        hasRenlaRixSDK = true;
        // Each init call adds another listener, so two calls make every lifecycle event broadcast
        // twice.
        statisticsApi.getApplication().registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        if (hasAdmobSDK) {
            // Any exception from MobileAds.initialize is caught and printed, so the remaining
            // logging still runs.
            try {
                MobileAds.initialize(statisticsApi.getApplication().getApplicationContext());
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
        // Each line is a looked-up label followed by the flag, so AdMob's line ends in "true".
        L.log(StringTable.lookup(-13760940489598L) + hasAdmobSDK);
        L.log(StringTable.lookup(-13816775064446L) + hasYahooSDK);
        L.log(StringTable.lookup(-13872609639294L) + hasMax);
        L.log(StringTable.lookup(-13906969377662L) + hasSmaato);
        L.log(StringTable.lookup(-13954214017918L) + hasIronSourceSDK);
        L.log(StringTable.lookup(-14031523429246L) + hasInmobiSDK);
        L.log(StringTable.lookup(-14091652971390L) + hasVungleSDK);
        L.log(StringTable.lookup(-14151782513534L) + hasMintegralSDK);
        L.log(StringTable.lookup(-14224796957566L) + hasPangleSDK);
        L.log(StringTable.lookup(-14284926499710L) + hasAdcolonySDK);
        L.log(StringTable.lookup(-14353645976446L) + hasRenlaRixSDK);
        return instance;
    }

    /**
     * Posts to the host's main Handler; if init has not run, statisticsApi is null and this throws
     * NullPointerException.
     */
    public void postRunOnUiThread(Runnable runnable) {
        this.statisticsApi.getMainHandler().post(runnable);
    }

    public StatisticsApi getStatisticsApi() {
        return statisticsApi;
    }

    public boolean isHasMax() {
        return hasMax;
    }

    public boolean isHasAdmobSDK() {
        return hasAdmobSDK;
    }

    public boolean isHasMintegralSDK() {
        return hasMintegralSDK;
    }

    public boolean isHasPangleSDK() {
        return hasPangleSDK;
    }

    public boolean isHasAdcolonySDK() {
        return hasAdcolonySDK;
    }

    public boolean isHasIronSourceSDK() {
        return hasIronSourceSDK;
    }

    public boolean isHasInmobiSDK() {
        return hasInmobiSDK;
    }

    public boolean isHasVungleSDK() {
        return hasVungleSDK;
    }

    public boolean isHasYahooSDK() {
        return hasYahooSDK;
    }

    public boolean isHasSmaato() {
        return hasSmaato;
    }

    public boolean isHasRenlaRixSDK() {
        return hasRenlaRixSDK;
    }


    /**
     * Only getInstance uses this monitor. As a static final field it is set at class load, before
     * getInstance can run, even though it is declared last.
     */
    public static final Object lock = new Object();
}
