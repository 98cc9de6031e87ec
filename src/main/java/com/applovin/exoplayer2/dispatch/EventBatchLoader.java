/*
 * Loads one batch of persisted events inside a database transform and attaches their stored
 * metadata. apply first reads events of the key's own priority and tops the list up from the other
 * priorities until the batch size is reached. It then queries the event_metadata table for all
 * loaded ids and rebuilds each event that has rows there. invoke is a separate listener path that
 * dispatches on type.
 */
package com.applovin.exoplayer2.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.view.inputmethod.OooO00o_2;

import app.factory.EventRecord;
import app.factory.EventStore2;
import app.factory.PersistedEvent;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;
import com.google.android.datatransport.Priority;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import events.EventBuilder;
import events.EventKey;

import com.google.android.exoplayer2.util.ListenerSet;

public final class EventBatchLoader implements p.a_2, EventStore2.Transform, ListenerSet.Event {

    /**
     * A value of 0 forwards dao and context to a_2.OooOOO; any other value calls the analytics
     * listener method and uses no stored data.
     */
    public final int type;
    public final Object dao;
    public final Object context;

    public EventBatchLoader(Object obj, Object obj2, int i) {
        this.type = i;
        this.dao = obj;
        this.context = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                a_2.OooOOO((b.a_2) this.dao, (e) this.context, (b) obj);
                return;
            default:
                ((AnalyticsListener) obj).OoooOOo();
                return;
        }
    }

    @Override // app.factory.EventStore2.Transform
    public final Object apply(Object obj) {
        EventStore2 eventDao = (EventStore2) this.dao;
        EventKey eventKey = (EventKey) this.context;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        // The ArrayList casts below assume loadEvents returns an ArrayList; any other List type
        // would throw ClassCastException.
        List<PersistedEvent> batch = eventDao.loadEvents(db, eventKey, eventDao.limits.getBatchSize());
        // Top up the batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != eventKey.getPriority()) {
                // This is the room left in the batch: a batch size of 100 with 70 events already
                // loaded gives 30. Once it reaches 0 the loop stops and loads no further
                // priorities.
                int maxRows = eventDao.limits.getBatchSize() - ((ArrayList) batch).size();
                if (maxRows <= 0) {
                    break;
                }
                ((ArrayList) batch).addAll(eventDao.loadEvents(db, eventKey.withPriority(priority), maxRows));
            }
        }
        HashMap map = new HashMap();
        StringBuilder builder = new StringBuilder("event_id IN (");
        // Joins every loaded event's getEventTime value with commas, so three events give
        // "event_id IN (a,b,c)".
        for (int i = 0; i < ((ArrayList) batch).size(); i++) {
            builder.append(((PersistedEvent) ((ArrayList) batch).get(i)).getEventTime());
            if (i < ((ArrayList) batch).size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null);
        // After this pass the map is read as event id to a Set of MetadataEntry rows.
        EventStore2.forEachRow(query, new OooO00o_2(map, 2));
        ListIterator listIterator = ((ArrayList) batch).listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            // Events that have no metadata rows stay in the list unchanged.
            if (map.containsKey(persistedEvent.getEventTime())) {
                EventBuilder.Builder builder32 = persistedEvent.getPriority().toBuilder();
                Iterator it = ((Set) map.get(persistedEvent.getEventTime())).iterator();
                while (it.hasNext()) {
                    EventStore2.MetadataEntry metadataEntry = (EventStore2.MetadataEntry) it.next();
                    builder32.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                // Replaces the element in place through the iterator, so the returned list keeps
                // the order in which events were loaded.
                listIterator.set(new EventRecord(persistedEvent.getEventTime(), persistedEvent.getContext(), builder32.build()));
            }
        }
        return batch;
    }
}
