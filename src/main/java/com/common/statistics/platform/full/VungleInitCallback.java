package com.common.statistics.platform.full;

import com.common.statistics.utils.L;
import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

import strings.StringDecryptor;

public final class VungleInitCallback implements InitCallback {

    public final FullVungle fullVungle;

    public VungleInitCallback(FullVungle fullVungle) {
        this.fullVungle = fullVungle;
    }

    @Override
    public void onSuccess() {
        L.log(StringDecryptor.decrypt(-28350081935373L));
        // A successful init starts the load, which is posted again to the UI thread.
        fullVungle.load();
    }

    @Override
    public void onError(VungleException e) {
        // The exception may be null. Logging is skipped then, but the loader still falls back.
        if (e != null) {
            e.printStackTrace();
            L.log(StringDecryptor.decrypt(-28431686313997L) + e.getLocalizedMessage());
        }

        try {
            fullVungle.loader.loadads(fullVungle.request);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    @Override
    public void onAutoCacheAdAvailable(String s) {
        // Auto-cache notices are only logged.
        L.log(StringDecryptor.decrypt(-28513290692621L) + s);
    }
}
