/*
 * Forwards the az callback ﻛ to the held ak's OooOOO method. Before and after the call it updates
 * ak's static counter OooOo from OooOo0o.
 */
package com.ironsource.adqualitysdk.sdk.i;

public final class Oooo000_2 implements az {
    public ak OooO00o;

    public Oooo000_2(ak controller) {
        this.OooO00o = controller;
    }

    @Override // com.ironsource.adqualitysdk.sdk.i.az
    public final void ﻛ() {
        ak controller = this.OooO00o;
        // OooOo becomes (OooOo0o + 97) mod 128; for example, OooOo0o = 40 gives 137 % 128 = 9.
        int i = ak.OooOo0o + 97;
        ak.OooOo = i % 128;
        int i2 = i % 2;
        controller.OooOOO();
        int i3 = ak.OooOo0o + 41;
        ak.OooOo = i3 % 128;
        // Deliberately throws an ArithmeticException on even counter values.
        if ((i3 % 2 == 0 ? 83 : 0) == 83) {
            try {
                int i4 = 9 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
