/*
 * Gives the dialog result logger its parameter bundles for one share. Both methods build a Bundle
 * from the app call's id and the stored content, passing false as the last argument, but through
 * two different helpers.
 */
package app.tasks2;

import android.os.Bundle;

import com.facebook.share.internal.o0OoOo0_2;
import com.facebook.share.model.ShareContent;

import app.ads.core.AppCall;
import app.ads.core.DialogResultLogger;

public final class ShareParamsHolder implements DialogResultLogger.ParametersProvider {
    public final AppCall appCall;
    public final ShareContent content;

    public ShareParamsHolder(AppCall appCall, ShareContent content) {
        this.appCall = appCall;
        this.content = content;
    }

    @Override
    public final Bundle getParameters() {
        return o0OoOo0_2.OooO00o(this.appCall.getCallId(), this.content, false);
    }

    @Override
    public final Bundle getLegacyParameters() {
        return com.facebook.share.internal.OooO0OO_2.OooO00o(this.appCall.getCallId(), this.content, false);
    }
}
