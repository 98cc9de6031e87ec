/*
 * Relays two ji activity callbacks to the held ak and ignores the Activity argument. dH_ runs ak's
 * ｋ only when its OooO0oO flag is set, then clears the flag. dG_ forwards straight to ﾒ. Around
 * the flag check, OooOo0o is recomputed from OooOo.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;

import java.util.Objects;

public final class Oooo0_2 extends ji {
    public ak OooO;

    public Oooo0_2(ak controller) {
        this.OooO = controller;
    }

    @Override // com.ironsource.adqualitysdk.sdk.i.ji
    public final void dH_(Activity activity) {
        ak controller = this.OooO;
        int i = ak.OooOo + 59;
        ak.OooOo0o = i % 128;
        int i2 = i % 2;
        // Fails fast with NullPointerException if this was constructed with a null controller.
        Objects.requireNonNull(controller);
        int i3 = ak.OooOo + 95;
        ak.OooOo0o = i3 % 128;
        int i4 = i3 % 2;
        if (controller.OooO0oO) {
            controller.ｋ();
        }
        // The flag is cleared whether or not ｋ ran, so a second dH_ call does nothing until
        // something sets OooO0oO again.
        controller.OooO0oO = false;
        int i5 = ak.OooOo;
        int i6 = i5 + 21;
        ak.OooOo0o = i6 % 128;
        // Deliberately throws an ArithmeticException on odd counter values.
        if ((i6 % 2 != 0 ? 54 : 42) != 42) {
            try {
                int i7 = 76 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Uses i5, the OooOo value read before the check, so this update is independent of the
        // earlier ones.
        i5 += 87;
        ak.OooOo0o = i5 % 128;
        int i8 = i5 % 2;
    }

    @Override // com.ironsource.adqualitysdk.sdk.i.ji
    public final void dG_(Activity activity) {
        this.OooO.ﾒ();
    }
}
