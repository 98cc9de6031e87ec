/*
 * Static helpers for device and app facts: advertising id, network connection, version code and
 * name, a locale with a country, and a persisted id. getOrCreateUuid combines them. It reads a
 * stored id from SharedPreferences; if that is missing or rejected, it calls getAdvertisingId,
 * checks the answer against a pattern, and saves either the advertising id or a random UUID
 * through PrefsWriter. Several keys, names and fallback strings come from TimeUtils.formatDuration
 * called with fixed constants.
 */
package app.util4;

import app.time.TimeUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfo2 {
    
    /**
     * The advertising id lookup blocks, and the library throws if it is called on the main thread.
     * Any exception is printed and the fallback string is returned instead.
     */
    public static String getAdvertisingId(Context context){
        AdvertisingIdClient.Info advertisingIdInfo = null;
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (advertisingIdInfo != null){
            return advertisingIdInfo.getId();
        } else {
            return TimeUtils.formatDuration(-53564343608448L);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            // The service name comes from a formatDuration constant. A null context or a null
            // service makes the method return false.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(TimeUtils.formatDuration(-53804861777024L));
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    public static int getVersionCode(Context context){
        int code = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            code = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public static Locale getLocale(){
        // Takes the user's first preferred locale. A language-only locale with an empty country
        // falls back to Locale.US, so the result always has a country.
        Locale locale = LocaleList.getDefault().get(0);
        if (TextUtils.isEmpty(locale.getCountry())){
            locale = Locale.US;
        }
        return  locale;
    }

    public static String getVersionName(Context context){
        // This formatDuration default is returned only when the package lookup throws.
        String version = TimeUtils.formatDuration(-53749027202176L);
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    // Returns the stored id; otherwise stores the advertising id (or a random UUID when it is unusable).
    // On the main thread the lookup runs in the background and the random UUID is returned at once.
    public static String getOrCreateUuid(final Context context){
        // A new random UUID is made on every call, even when a stored id is returned; every
        // rejected or failed branch falls back to it.
        final String uuid = UUID.randomUUID().toString();
        PrefsWriter pre = PrefsWriter.getInstance();
        String key = TimeUtils.formatDuration(-53852106417280L);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TimeUtils.formatDuration(-60526485595264L), Context.MODE_PRIVATE);
        String adsId;
        if (sharedPreferences == null){
            // A null SharedPreferences substitutes a formatDuration constant, which then goes
            // through the same empty and substring test as a stored value.
            adsId = TimeUtils.formatDuration(-60590910104704L);
        } else {
            adsId = sharedPreferences.getString(key, null);
        }
        // A stored value that is non-empty and lacks the marker substring is returned unchanged at
        // the end.
        if (TextUtils.isEmpty(adsId) || adsId.contains(TimeUtils.formatDuration(-53667422823552L))){
            try {
                if (Looper.getMainLooper() == Looper.myLooper()){
                    new Thread(){
                        @Override
                        public void run() {

                            String psrAdvertisingId = getAdvertisingId(context);
                            String adUuid;
                            if (TextUtils.isEmpty(psrAdvertisingId) || psrAdvertisingId.contains(TimeUtils.formatDuration(-53328120407168L))){
                                adUuid = uuid;
                            } else {
                                // matches() requires the whole advertising id to fit the pattern,
                                // not just a part of it.
                                Pattern pattern = Pattern.compile(TimeUtils.formatDuration(-53418314720384L));
                                Matcher matcher = pattern.matcher(psrAdvertisingId);
                                if (!matcher.matches()){
                                    adUuid = uuid;
                                } else {
                                    adUuid = psrAdvertisingId;
                                }
                            }
                            PrefsWriter.getInstance().saveString(context,TimeUtils.formatDuration(-53225041192064L),adUuid);
                        }
                    }.start();
                    // The caller gets the random UUID while the thread may later store the
                    // advertising id, so this result can differ from what the next call reads.
                    return uuid;
                } else {
                    String psrAdvertisingId = getAdvertisingId(context);
                    String adUuid;
                    if (TextUtils.isEmpty(psrAdvertisingId) || psrAdvertisingId.contains(TimeUtils.formatDuration(-53624473150592L))){
                        adUuid = uuid;
                    } else {
                        Pattern pattern = Pattern.compile(TimeUtils.formatDuration(-53714667463808L));
                        Matcher matcher = pattern.matcher(psrAdvertisingId);
                        if (!matcher.matches()){
                            adUuid = uuid;
                        } else {
                            adUuid = psrAdvertisingId;
                        }
                    }
                    PrefsWriter.getInstance().saveString(context,TimeUtils.formatDuration(-53521393935488L),adUuid);
                    // Off the main thread, the saved value is the one returned, so the caller and
                    // the store agree.
                    return adUuid;
                }
            } catch (Exception e) {
                // Only exceptions raised on the calling thread reach here; failures inside the
                // background thread are not caught by this block.
                PrefsWriter.getInstance().saveString(context,TimeUtils.formatDuration(-53474149295232L),uuid);
                return uuid;
            }
        }
        return adsId;
    }
}
