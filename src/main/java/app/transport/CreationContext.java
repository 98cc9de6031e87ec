/*
 * Value bundling an Android context, a wall clock, a monotonic clock and a non-null name, passed
 * to TransportFactory.create to build a Backend.
 */
package app.transport;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import app.listeners3.Clock;

@AutoValue
public abstract class CreationContext {
  public abstract Context context();

  public abstract Clock wallTime();

  public abstract Clock monotonicTime();

  @NonNull
  public abstract String name();
}
