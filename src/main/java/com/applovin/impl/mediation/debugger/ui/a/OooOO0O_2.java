/*
 * Carries three captured objects for two uses: handling a billing result and forwarding the
 * creation of the debugger detail activity. OooO00o treats the fields as a billing manager and an
 * optional pending action, while onActivityCreated treats all three as debugger objects.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;

import billing.BillingManager;

import com.android.billingclient.api.OooOO0_2;
import com.applovin.impl.sdk.o;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import strings.StringDecoder;

import app.tasks2.ConditionalAction;

public final class OooOO0O_2 implements com.applovin.impl.sdk.utils.b.a_2 {
    public final Object OooO00o;
    public final Object OooO0OO;
    public final Object OooO0oo;

    public OooOO0O_2(Object obj, Object obj2, Object obj3) {
        this.OooO00o = obj;
        this.OooO0OO = obj2;
        this.OooO0oo = obj3;
    }

    public final void OooO00o(OooOO0_2 result) {
        BillingManager manager = (BillingManager) this.OooO00o;
        ConditionalAction pending = (ConditionalAction) this.OooO0OO;
        int responseCode = result.OooO00o;
        // response code 0 means the billing call succeeded
        if (responseCode == 0) {
            // A null pending holder means there is no follow-up action. Otherwise its stored
            // action is run as an Action0, so it must implement that interface.
            if (pending != null) {
                Action0 action = (Action0) pending.action;
                action.call();
            }
            StringDecoder.decode(6201004635964414637L);
            StringDecoder.decode(6201004537180166829L);
        } else {
            // Any nonzero code goes to the manager with a null second argument, and no pending
            // action runs.
            manager.onBillingError(responseCode, null);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        c.OooO0OO((com.applovin.impl.mediation.debugger.b.a.a_2) this.OooO00o,
                (com.applovin.impl.mediation.debugger.ui.d.a_2) this.OooO0OO, (o) this.OooO0oo,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
