/*
 * Holds process-wide ad SDK state: a lazily created singleton keeps the StatisticsApi given to
 * init, one availability flag per ad SDK, and registers the lifecycle broadcaster. init must run
 * before postRunOnUiThread or getStatisticsApi, because both read the stored api, which starts
 * null. init sets every flag field to true once the adapter api is present, then starts the Google
 * Mobile Ads SDK and logs each flag. The Pangle, Smaato and Yahoo queries always answer false
 * whatever init did.
 */
package com.common.statistics.api;

import com.common.statistics.utils.L;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

import strings.StringDecryptor;

public class StatManager {
    /**
     * Static, and no code in this class writes it, so here it stays false.
     */
    public static boolean isRenlaRixInit=false;
    public boolean hasAdmob;
    public boolean hasMax;
    public boolean hasIronSource;
    public boolean hasVungle;
    public boolean hasInmobi;
    public boolean hasMintegral;
    public boolean hasAdcolony;
    public boolean hasRenlaRix;

    public static StatManager instance;
    public static final Object instanceLock = new Object();
    public StatisticsApi statisticsApi;
    /**
     * Double-checked locking: the outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }


    /**
     * statisticsApi is stored first, so if getAdapterApi returns null the NullPointerException
     * leaves the api stored and no flag set. Calling init again replaces the api and registers one
     * more MyActivityLifecycleCallbacks, after which each lifecycle event is broadcast once per
     * registration.
     */
    public StatManager init(StatisticsApi api){
        statisticsApi=api;
        // The adapter api must be present; each SDK flag is then reported as available.
        Objects.requireNonNull(api.getAdapterApi());
        hasAdmob = true;
        Objects.requireNonNull(api.getAdapterApi());
        Objects.requireNonNull(api.getAdapterApi());
        hasMax = true;
        Objects.requireNonNull(api.getAdapterApi());
        Objects.requireNonNull(api.getAdapterApi());
        hasIronSource = true;
        Objects.requireNonNull(api.getAdapterApi());
        hasInmobi = true;
        Objects.requireNonNull(api.getAdapterApi());
        hasVungle = true;
        Objects.requireNonNull(api.getAdapterApi());
        hasMintegral = true;
        Objects.requireNonNull(api.getAdapterApi());
        Objects.requireNonNull(api.getAdapterApi());
        hasAdcolony = true;
        Objects.requireNonNull(api.getAdapterApi());
        hasRenlaRix = true;

        // Registered on every init call; nothing in this class unregisters it.
        api.getApplication().registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
        if (hasAdmob){
            // Any Exception from MobileAds.initialize is printed and swallowed, so init still logs
            // the flags and returns.
            try {
                MobileAds.initialize( api.getApplication().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each line logs a decoded label followed by a flag value; three lines append the literal
        // false rather than a field.
        L.log(StringDecryptor.decrypt(-88956365449229L) +hasAdmob);
        L.log(StringDecryptor.decrypt(-89012200024077L) +false);
        L.log(StringDecryptor.decrypt(-89068034598925L) +hasMax);
        L.log(StringDecryptor.decrypt(-89102394337293L) +false);
        L.log(StringDecryptor.decrypt(-89149638977549L) +hasIronSource);
        L.log(StringDecryptor.decrypt(-89226948388877L) +hasInmobi);
        L.log(StringDecryptor.decrypt(-89287077931021L) +hasVungle);
        L.log(StringDecryptor.decrypt(-89347207473165L) +hasMintegral);
        L.log(StringDecryptor.decrypt(-89420221917197L) +false);
        L.log(StringDecryptor.decrypt(-89480351459341L) +hasAdcolony);
        L.log(StringDecryptor.decrypt(-89549070936077L) +hasRenlaRix);
        // Returns the static singleton, not this, so init on an object made with new StatManager()
        // returns whatever getInstance holds, possibly null.
        return instance;
    }

    public void postRunOnUiThread(Runnable runnable){
        // Throws NullPointerException when init has not yet stored an api.
        statisticsApi.getMainHandler().post(runnable);
    }

    public StatisticsApi getStatisticsApi() {
        return statisticsApi;
    }

    public boolean isHasAdcolonySDK() {
        return hasAdcolony;
    }

    public boolean isHasAdmobSDK() {
        return hasAdmob;
    }

    public boolean isHasInmobiSDK() {
        return hasInmobi;
    }

    public boolean isHasIronSourceSDK() {
        return hasIronSource;
    }

    public boolean isHasMax() {
        return hasMax;
    }

    public boolean isHasMintegralSDK() {
        return hasMintegral;
    }

    public boolean isHasRenlaRixSDK() {
        return hasRenlaRix;
    }

    /**
     * Fixed at false; no field backs this SDK, and init never affects it.
     */
    public boolean isHasPangleSDK() {
        return false;
    }

    public boolean isHasSmaato() {
        return false;
    }

    public boolean isHasVungleSDK() {
        return hasVungle;
    }

    public boolean isHasYahooSDK() {
        return false;
    }
}
