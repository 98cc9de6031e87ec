/*
 * Captures an activity, a purchase result bean and three strings. When run, it reports one
 * statistics event through StatReporter.recordEventWithSource. The call combines the bean's getA1
 * value and id with three encoded label constants, a fixed zero, and the captured strings.
 */
package app.tasks2;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import app.stats.StatReporter;
import app.strings2.StringDecoder;

import com.mx.evnelia.pro.ui.activity.subscribe.bean.PurchaseResultBean;

public final class PurchaseResultTask implements Runnable {
    public final Activity activity;
    public final PurchaseResultBean bean;
    public final String source;
    public final String name;
    public final String extra;

    public PurchaseResultTask(Activity activity, PurchaseResultBean bean, String source, String name, String extra) {
        this.activity = activity;
        this.bean = bean;
        this.source = source;
        this.name = name;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        PurchaseResultBean bean = this.bean;
        String source = this.source;
        String name = this.name;
        String extra = this.extra;
        // Only the activity and name are checked for null. Source and extra are passed on as they
        // are, and a null bean throws a NullPointerException at its first getter.
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(6201161084443138733L));
        Intrinsics.checkNotNullParameter(name, StringDecoder.decode(6201161041493465773L));
        // The arguments are positional, so source, name and extra must stay in this order after
        // the zero to match the parameters of recordEventWithSource.
        StatReporter.recordEventWithSource(
                activity,
                bean.getA1(),
                StringDecoder.decode(6201160977068956333L),
                StringDecoder.decode(6201160968479021741L),
                StringDecoder.decode(6201160938414250669L),
                bean.getId(),
                0,
                source,
                name,
                extra
        );
    }
}
