package ads.events;

import com.mx.evnelia.pro.adplatform.banner.BannerCustom;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import adplatform.cache.PlatformMessageCache;
import kotlin.jvm.internal.Intrinsics;
import app.strings2.StringDecoder2;

/**
 * Holds a banner and a callback as Object. call casts them to BannerCustom and Action1, so other
 * types throw. The player library's listener event merged here is left out (no such internals in
 * the library as built).
 */
public final class BannerMessageAction implements Action1 {
    public final Object banner;
    public final Object callback;

    public BannerMessageAction(Object obj, Object obj2) {
        this.banner = obj;
        this.callback = obj2;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action1
    public final void call(Object obj) {
        BannerCustom bannerCustom = (BannerCustom) this.banner;
        Action1 action1 = (Action1) this.callback;
        PlatformMessage platformMessage = (PlatformMessage) obj;
        // Both held objects are checked before any state changes.
        Intrinsics.checkNotNullParameter(bannerCustom, StringDecoder2.decode(-4039415789052L));
        Intrinsics.checkNotNullParameter(action1, StringDecoder2.decode(-4069480560124L));
        // The message is stored on the banner before its null check. A null message is assigned
        // first and then throws.
        bannerCustom.platformMessage = platformMessage;
        PlatformMessageCache.PlatformMessageStore instance = PlatformMessageCache.PlatformMessageStore;
        Intrinsics.checkNotNullExpressionValue(platformMessage, StringDecoder2.decode(-4112430233084L));
        // The caller's Action1 is passed on to the media caching step.
        instance.cacheMedia(platformMessage, new com.applovin.exoplayer2.a.AdPlatformCallbacks(bannerCustom, 2), action1);
    }
}
