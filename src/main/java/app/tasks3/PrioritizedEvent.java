/*
 * An AutoValue-annotated abstract event that carries a payload, a delivery priority and an
 * optional integer code, which may be null.
 */
package app.tasks3;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PrioritizedEvent<T> {
    @Nullable
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}
