package app.registry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/**
 * A lifecycle callback that lets applications register components with a {@link Registry}.
 */
@Deprecated
public interface LegacyComponentRegistrar {

    /**
     * Registers components with the given registry.
     */
    void registerComponentsWithRegistry(
            @NonNull Context context, @NonNull com.bumptech.glide.OooO0O0_2 glide, @NonNull Registry registry);
}
