package app.cache;

import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.full.FullCustom;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import ads.events.FullAdCallback;

import adplatform.cache.PlatformMessageCache;

import kotlin.jvm.internal.Intrinsics;

import app.strings2.StringDecoder2;

/**
 * Takes the house full-screen ad's message (owner a FullCustom, argument the caller's listener) and
 * caches its media. The libraries' own lambdas merged here (the transport store's and the bidding
 * SDK's player events) are left out with them.
 */
public final class PlatformMessageHandler implements Action1 {
    public final Object owner;
    public final Object argument;

    public PlatformMessageHandler(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void call(Object obj) {
        String ownerName = StringDecoder2.decode(-32549408699900L);
        FullCustom fullCustom = (FullCustom) owner;
        Action1 listener = (Action1) argument;
        PlatformMessage message = (PlatformMessage) obj;
        // Both captured objects are checked first, then the message is stored on the ad. The
        // message null check runs only after that assignment.
        Intrinsics.checkNotNullParameter(fullCustom, ownerName);
        Intrinsics.checkNotNullParameter(listener, StringDecoder2.decode(-32579473470972L));
        fullCustom.platformMessage = message;
        PlatformMessageCache.PlatformMessageStore store = PlatformMessageCache.PlatformMessageStore;
        Intrinsics.checkNotNullExpressionValue(message, StringDecoder2.decode(-32622423143932L));
        // The caller's listener is passed along with a callback bound to this same ad.
        store.cacheMedia(message, new FullAdCallback(fullCustom), listener);
    }
}
