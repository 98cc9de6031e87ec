package app.ui.tasks;

import app.cache.PlatformMessageHandler;

import android.text.TextUtils;

import com.github.dranorix.activity.FestivalCallback;
import com.mx.evnelia.pro.adplatform.full.FullCustom;

import app.ads.model.AdLoader2;

import app.core.AdManager;
import app.core.AdPlatform;

import adplatform.cache.PlatformMessageCache;

import app.strings2.StringDecoder2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every type expects a FullCustom. The ad SDKs' own lambdas that were merged here (ironSource's
 * and RenlaRix's internals) are left out: the SDKs are stand-ins here and have no such internals.
 */
public final class AdLoadRunnable implements Runnable {
   public final int type;
   public final Object target;

   @Override
   public final void run() {
      switch(this.type) {
         default:
            AdLoader2 fullAd = (FullCustom)this.target;
            Intrinsics.checkNotNullParameter(fullAd, StringDecoder2.decode(-32691142620668L));
            // A null or empty ad id goes to the ad's own loader with its stored request. Otherwise
            // the id is fetched through PlatformMessageCache.
            if (TextUtils.isEmpty(fullAd.getAdid())) {
               StringDecoder2.decode(-32721207391740L);
               AdPlatform adPlatform = AdManager.getInstance().platform;
               if (adPlatform != null) {
                  adPlatform.isDebug();
               }
               fullAd.getLoader().loadAd(fullAd.getRequest());
            } else {
               FestivalCallback callback = new FestivalCallback(fullAd, 2);
               // The same callback is passed twice, once wrapped in the handler and once directly.
               PlatformMessageCache.fetchMessage(fullAd.getAdid(), new PlatformMessageHandler(fullAd, callback), callback);
            }
            return;
      }
   }

   public AdLoadRunnable(Object var1, int var2) {
      this.type = var2;
      this.target = var1;
   }
}
