package app.factory;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import app.event.EventKey;
import app.event.EventBuilder;

/** Storage for {@link EventBuilder}s keyed by {@link EventKey}. */
@WorkerThread
public interface EventStore extends Closeable {

  /**
   * Persist a {@link EventBuilder} in the store
   *
   * @return the persisted event, or null
   */
  @Nullable
  PersistedEvent persist(EventKey tag, EventBuilder event);

  int getContextCount();

  boolean hasPendingEvents(EventKey tag);

  Iterable<PersistedEvent> loadEvents(EventKey tag);

  /**
   * Takes PersistedEvent objects, the type loadEvents returns.
   */
  void deleteEvents(Iterable<PersistedEvent> events);

  void markEventsSent(Iterable<PersistedEvent> events);

  Iterable<EventKey> getContexts();

  /**
   * Kept per EventKey, separately from the stored events themselves.
   */
  long getNextCallTime(EventKey tag);

  void setNextCallTime(EventKey tag, long nextCallTime);
}
