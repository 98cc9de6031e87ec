package com.google.android.play.core.assetpacks;

import android.os.Bundle;

/** On error, retries notifyModuleCompleted while retries remain. */
public final class Oooo000_2 extends OooOOO_2<Void> {
    public final Oooo0_2 OooOOO;
    public final int OooOOO0;
    public final String OooOO0o;
    public final int OooOO0O;

    public Oooo000_2(Oooo0_2 owner, com.facebook.appevents.OooO0OO_2 taskSource, int sessionId, String moduleName, int retriesLeft) {
        super(owner, taskSource);
        this.OooOOO = owner;
        this.OooOO0O = sessionId;
        this.OooOO0o = moduleName;
        this.OooOOO0 = retriesLeft;
    }

    @Override
    public final void a(Bundle bundle) {
        this.OooOOO.OooO0OO.OooO00o();
        int i = bundle.getInt("error_code");
        Oooo0_2.OooO0o.OooO00o(6, "onError(%d), retrying notifyModuleCompleted...", new Object[]{Integer.valueOf(i)});
        int i2 = this.OooOOO0;
        // Each retry passes one fewer. At zero the error is only logged, so the retries always
        // end.
        if (i2 > 0) {
            this.OooOOO.OooO0OO(this.OooOO0O, this.OooOO0o, i2 - 1);
        }
    }
}
