/*
 * Holds an activity and five strings so that one statistics event can be recorded later from a
 * Runnable. run() null-checks four of the values and forwards all six to StatReporter along with
 * fixed arguments.
 */
package app.tasks2;

import android.app.Activity;

import com.mx.evnelia.pro.common.billing.BaseBillingActivity;

import kotlin.jvm.internal.Intrinsics;
import app.stats.StatReporter;
import app.strings2.StringDecoder;

public final class LaunchShareTask implements Runnable {
    public final Activity activity;
    public final String category;
    public final String detail;
    public final String extra;
    public final String label;
    public final String value_auth;

    public LaunchShareTask(Activity activity, String category, String label, String valueAuth, String detail, String extra) {
        this.activity = activity;
        this.category = category;
        this.label = label;
        this.value_auth = valueAuth;
        this.detail = detail;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        String category = this.category;
        String label = this.label;
        String valueAuth = this.value_auth;
        String detail = this.detail;
        String extra = this.extra;
        // Only activity, label, valueAuth and detail are checked, and a null one throws here.
        // Category and extra may be null and are passed on unchanged.
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(6201151721414433453L));
        Intrinsics.checkNotNullParameter(label, StringDecoder.decode(6201151678464760493L));
        Intrinsics.checkNotNullParameter(valueAuth, StringDecoder.decode(6201151609745283757L));
        Intrinsics.checkNotNullParameter(detail, StringDecoder.decode(6201151571090578093L));
        // Three decoded constants and the fixed 999 sit between category and label. Several
        // arguments are Strings, so swapping any two still compiles.
        StatReporter.recordEventWithSource(activity, category, StringDecoder.decode(6201151532435872429L), StringDecoder.decode(6201151523845937837L), StringDecoder.decode(6201151493781166765L), label, 999, valueAuth, detail, extra);
    }
}
