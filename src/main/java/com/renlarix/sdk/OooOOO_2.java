package com.renlarix.sdk;

import ads.events.BannerMessageAction;

import android.content.Intent;
import android.text.TextUtils;

import com.applovin.exoplayer2.i.OooO0O0_2;
import com.mx.evnelia.pro.adplatform.banner.BannerCustom;
import com.mx.evnelia.pro.statistics.constant.TableName;
import com.mx.evnelia.pro.statistics.platform.banner.BannerMintegralAdListener;
import com.unity3d.services.banners.view.ScarBannerContainer;

import adplatform.cache.PlatformMessageCache;

import static app.strings2.StringDecoder2.decode;
import app.strings2.StringTable;

import core.AdManager;
import app.core.AdPlatform;

/**
 * The action depends on kind, and the target must match the cast for that kind. Kinds other than 0
 * to 2 take the default branch.
 */
public final class OooOOO_2 implements Runnable {

  public final Object OooO0OO;

  public final int OooO00o;

  public OooOOO_2(Object target, int kind) {
    this.OooO00o = kind;
    this.OooO0OO = target;
  }

  @Override // Runnable
  public final void run() {
    switch (OooO00o) {
      case 0:
        AdRendererContainer.OooO00o((AdRendererContainer) OooO0OO);
        return;
      case 1:
        final BannerCustom pthis = (BannerCustom) OooO0OO;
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
          final OooO0O0_2 action = new OooO0O0_2(pthis, 3);
          PlatformMessageCache.instance.put(adid, new BannerMessageAction(pthis, action), action);
        }
        return;
      case 2:
        final BannerMintegralAdListener pthis2 = (BannerMintegralAdListener) OooO0OO;
        // Tables 1 and 3 each send their own broadcast. Any other table sends nothing.
        if (TableName.checkTable(pthis2.holder.tableName, 1)) {
          Intent intent = new Intent(StringTable.lookup(-29811233274750L));
          pthis2.holder.view.getContext().sendBroadcast(intent);
        } else if (TableName.checkTable(pthis2.holder.tableName, 3)) {
          Intent intent = new Intent(StringTable.lookup(-29858477915006L));
          pthis2.holder.view.getContext().sendBroadcast(intent);
        }
        return;
      default:
        ScarBannerContainer.OooO00o((ScarBannerContainer) OooO0OO);
        return;
    }
  }
}
