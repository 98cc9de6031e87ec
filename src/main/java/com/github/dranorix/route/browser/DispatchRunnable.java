package com.github.dranorix.route.browser;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

import com.github.dranorix.events.EffectWFEvent;
import com.mx.evnelia.pro.App;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import app.stats.AppUtils;

import app.ads4.UsageTracker;

import strings.StringDecoder;
import app.strings2.StringTable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 loads the URL held in second on the UserWebView held in first; any other kind treats
 * first as an Intent and second as a Context.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object f, Object s, int k) {
        kind = k;
        first = f;
        second = s;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Although default is written first, Java still routes kind 0 to its own case.
                Intent intent = (Intent) first;
                Context context = (Context) second;

                String action = intent != null ? intent.getAction() : null;

                if (action == null) {
                    // A null intent or null action falls back to a fixed action, so the comparison
                    // below never receives null.
                    action = StringDecoder.decode(6201139381973392045L);
                }

                // A null context or application context leaves connectivity null, and the
                // getActiveNetworkInfo call below then fails.
                Object connectivity = context != null && context.getApplicationContext() != null ? context.getApplicationContext().getSystemService(StringDecoder.decode(6201139377678424749L)) : null;
                Intrinsics.checkNotNull(connectivity, StringDecoder.decode(6201139321843849901L));
                ConnectivityManager connectivityManager = (ConnectivityManager) connectivity;
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                ThreadPoolExecutor executor = AppUtils.executor;
                // 0: not connected, 1: Wi-Fi, 2-5: mobile or other connection
                int networkInfoValue = 0;
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE.
                    if (activeNetworkInfo.getType() == 1) {
                        if (activeNetworkInfo.isConnected()) {
                            networkInfoValue = 1;
                        }
                    } else if (activeNetworkInfo.getType() == 0) {
                        String subtypeName = activeNetworkInfo.getSubtypeName();
                        // Subtypes are TelephonyManager.NETWORK_TYPE_* values, and each group maps
                        // to one value; for example subtype 13 (LTE) gives 4 and subtype 4 (CDMA)
                        // gives 2.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 3:
                            case 5:
                            case 10:
                            case 15:
                                networkInfoValue = 3;
                                break;
                            case 4:
                            case 7:
                            case 11:
                                networkInfoValue = 2;
                                break;
                            case 6:
                            case 8:
                            case 9:
                            case 12:
                            case 13:
                                networkInfoValue = 4;
                                break;
                            default:
                                // An unlisted subtype gives 3 only when its name matches one of
                                // three decoded names, and 5 otherwise.
                                if (!subtypeName.equalsIgnoreCase(StringTable.decode(-56534519790462L))
                                        && !subtypeName.equalsIgnoreCase(StringTable.decode(-56573174496126L))
                                        && !subtypeName.equalsIgnoreCase(StringTable.decode(-56598944299902L))) {
                                    networkInfoValue = 5;
                                    break;
                                }
                                networkInfoValue = 3;
                                break;
                        }
                    } else {
                        // A connected network that is neither Wi-Fi nor mobile gets 5.
                        networkInfoValue = 5;
                    }
                }

                if (Intrinsics.areEqual(action, StringDecoder.decode(6201139025491106477L))) {
                    Parcelable parcelableExtra = intent != null ? intent.getParcelableExtra(StringDecoder.decode(6201138866577316525L)) : null;
                    Intrinsics.checkNotNull(parcelableExtra, StringDecoder.decode(6201138815037708973L));
                    NetworkInfo wifiNetworkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.DetailedState state = wifiNetworkInfo.getDetailedState();

                    Intrinsics.checkNotNullExpressionValue(state, StringDecoder.decode(6201138553044703917L));
                    // Acts only when the broadcast's NetworkInfo reports CONNECTED and the active
                    // network is also Wi-Fi, value 1.
                    if (state == NetworkInfo.DetailedState.CONNECTED && wifiNetworkInfo.isConnected() && networkInfoValue == 1) {
                        long currentTimeMillis = System.currentTimeMillis();
                        App.AppHelper helper = App.helper;
                        Objects.requireNonNull(helper);
                        // Nothing happens during the first 60000 ms after App.lastEventTime; for
                        // example, 59999 ms later the event is skipped.
                        if (currentTimeMillis - App.lastEventTime >= 60000L) {
                            // When the remote switch is off, only the current time is recorded and
                            // no event is posted.
                            if (App.isSwitchOn()) {
                                helper.postEvent(new EffectWFEvent(context));
                            } else {
                                UsageTracker tracker = UsageTracker.INSTANCE;
                                UsageTracker.recordCurrentTime(StringDecoder.decode(6201138441375554221L));
                            }
                        }
                    }
                }
                break;
            case 0:
                ((UserWebView) first).loadUrlOnMain((String) second);
        }
    }
}
