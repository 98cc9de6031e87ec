/*
 * Deferred task that asks a full-screen ad loader to load a prepared request, unless the owning
 * BaseFullUtils has been destroyed or has already finished loading. Before loading it logs and
 * sets the owner's timeout flag. Any Exception from the load is printed and swallowed, so it never
 * leaves run().
 */
package app.ads5;

import com.mx.evnelia.pro.adplatform.full.BaseFullUtils;

import app.ads.model.AdLoader3;

import app.ads.model.AdDispatcher;

import app.ads3.DebugUtils;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

public final class FullAdLoadRunnable implements Runnable {
    public final BaseFullUtils utils;
    public final AdLoader3 loader;
    public final AdDispatcher request;

    public FullAdLoadRunnable(BaseFullUtils utils, AdLoader3 loader, AdDispatcher request) {
        this.utils = utils;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        BaseFullUtils owner = this.utils;
        AdLoader3 adLoader = this.loader;
        AdDispatcher adRequest = this.request;

        Intrinsics.checkNotNullParameter(owner, StringDecoder2.decode(-28207196763644L));
        Intrinsics.checkNotNullParameter(adLoader, StringDecoder2.decode(-28237261534716L));
        Intrinsics.checkNotNullParameter(adRequest, StringDecoder2.decode(-28271621273084L));
        // This guard stops a late run from starting a second load after the owner has finished or
        // been torn down.
        if (owner.isDestroy() || owner.finishLoad) {
            return;
        }
        DebugUtils.log(StringDecoder2.decode(-28310275978748L));
        owner.setTimeout(true);

        // Only Exception is caught; an Error from loadAd still propagates to whatever thread runs
        // this.
        try {
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
