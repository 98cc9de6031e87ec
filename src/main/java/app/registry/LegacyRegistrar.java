package app.registry;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A callback invoked with the application context and a {@code com.bumptech.glide.OooO0OO_2}.
 */
@Deprecated
public interface LegacyRegistrar {

    /**
     * Both arguments are marked non-null; RegistrarBase implements this as a no-op.
     */
    void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.OooO0OO_2 glide);
}
