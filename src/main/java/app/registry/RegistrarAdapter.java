/*
 * Subclasses inherit a final, empty registerComponentsWithRegistry, so the registry passed in is
 * never changed and subclasses cannot override this callback.
 */
package app.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/** A {@link LegacyComponentRegistrar} that registers nothing. */
public abstract class RegistrarAdapter implements LegacyComponentRegistrar {
  @Override
  public final void registerComponentsWithRegistry(
      @NonNull Context context, @NonNull com.bumptech.glide.OooO0O0_2 _ignored, @NonNull Registry registry) {
    // Default no-op.
  }
}
