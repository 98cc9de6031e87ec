/*
 * Value holding a request's events plus optional extra bytes; extras may be null.
 */
package app.transport;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import app.transport.model.EventBuilder;

@AutoValue
public abstract class BackendRequest {
  public abstract Iterable<EventBuilder> events();

  @Nullable
  public abstract byte[] extras();
}
