/*
 * AutoValue value type pairing an EventBuilder with its event time and EventKey.
 */
package app.factory;

import com.google.auto.value.AutoValue;

import app.event.EventKey;
import app.event.EventBuilder;

@AutoValue
public abstract class PersistedEvent {

  public abstract EventBuilder getPriority();

  public abstract long getEventTime();

  public abstract EventKey getContext();
}
