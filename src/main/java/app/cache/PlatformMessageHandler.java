package app.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.OooO0Oo_2;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.full.FullCustom;
import com.mx.evnelia.pro.statistics.utils.action.Action1;

import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import ads.events.FullAdCallback;

import adplatform.cache.PlatformMessageCache;

import app.factory.EventStore2;

import app.keys.EventKey;

import app.reflect.NullChecks;

import app.strings2.StringDecoder2;

/**
 * The types of owner and argument depend on which interface method is called. Every method casts
 * them without checks.
 */
public final class PlatformMessageHandler implements EventStore2.Listener, Action1, ListenerSet.Event {
    public final Object owner;
    public final Object argument;

    public PlatformMessageHandler(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore2 store = (EventStore2) owner;
        EventKey eventKey = (EventKey) argument;

        Long rowId = store.getContextId((SQLiteDatabase) obj, eventKey);
        // With no context row for the key, no event can reference it, so false is returned without
        // querying events.
        if (rowId == null) {
            return Boolean.FALSE;
        }

        // LIMIT 1 turns this into an existence test on events for that context id.
        Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{rowId.toString()});
        return EventStore2.tryWithCursor(cursor, OooO0Oo_2.OooO0oo);
    }

    @Override
    public final void call(Object obj) {
        String ownerName = StringDecoder2.decode(-32549408699900L);
        FullCustom fullCustom = (FullCustom) owner;
        Action1 listener = (Action1) argument;
        PlatformMessage message = (PlatformMessage) obj;
        // Both captured objects are checked first, then the message is stored on the ad. The
        // message null check runs only after that assignment.
        NullChecks.checkNotNullParameter(fullCustom, ownerName);
        NullChecks.checkNotNullParameter(listener, StringDecoder2.decode(-32579473470972L));
        fullCustom.platformMessage = message;
        PlatformMessageCache.PlatformMessageStore store = PlatformMessageCache.instance;
        NullChecks.checkNotNullValue(message, StringDecoder2.decode(-32622423143932L));
        // The caller's listener is passed along with a callback bound to this same ad.
        store.cacheMedia(message, new FullAdCallback(fullCustom), listener);
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.o00Ooo((AnalyticsListener.EventTime) owner, (CueGroup) argument, (AnalyticsListener) obj);
    }
}
