package app.registry;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A base registrar whose {@link LegacyRegistrar} callback does nothing.
 */
public abstract class RegistrarBase extends RegistrarAdapter implements LegacyRegistrar {

    /**
     * final, so subclasses cannot override this callback; it always does nothing.
     */
    @Override
    public final void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.OooO0OO_2 _ignored) {
        // Default no-op.
    }
}
