package com.renlarix.sdk;

import ads.events.BannerMessageAction;

import android.text.TextUtils;

import com.applovin.exoplayer2.i.BannerRetryOrDialogAction;
import com.mx.evnelia.pro.adplatform.banner.BannerCustom;

import adplatform.cache.PlatformMessageCache;

import static app.strings2.StringDecoder2.decode;

import app.core.AdManager;
import app.core.AdPlatform;

/**
 * The action depends on kind, and the target must match the cast for that kind: 1 loads a house
 * banner. The other ad layer's case (statistics.platform) and the SDKs' own lambdas merged here are
 * left out with them.
 */
public final class BannerCustomLoadRunnable implements Runnable {

  public final Object target;

  public final int kind;

  public BannerCustomLoadRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // Runnable
  public final void run() {
    switch (kind) {
      case 1:
        final BannerCustom pthis = (BannerCustom) target;
        final String adid = pthis.getAdid();
        // With no ad id the request loads straight away. Otherwise the load is deferred by caching
        // an action under that id.
        if (TextUtils.isEmpty(adid)) {
          // The decoded value is discarded, as is the debug flag read below.
          decode(-4211214480892L);
          AdPlatform platform = AdManager.getInstance().platform;
          if (platform != null) {
            platform.isDebug();
          }
          pthis.getLoader().loadAd(pthis.getRequest());
        } else {
          final BannerRetryOrDialogAction action = new BannerRetryOrDialogAction(pthis, 3);
          PlatformMessageCache.fetchMessage(adid, new BannerMessageAction(pthis, action), action);
        }
        return;
    }
  }
}
