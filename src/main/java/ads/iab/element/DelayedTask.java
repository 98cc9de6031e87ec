/*
 * Runs one deferred call chosen by kind. Kind 0 casts target to OooO00o_2 and passes it the flag,
 * while every other kind treats target as a String and hands it with the flag to AdService.
 */
package ads.iab.element;

import com.google.firebase.installations.OooO00o_2;
import com.renlarix.sdk.AdService;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DelayedTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((OooO00o_2) target).OooO00o(flag);
                break;
            default:
                AdService.OooO00o((String) target, flag);
                break;
        }
    }
}
