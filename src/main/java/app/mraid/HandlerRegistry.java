/*
 * Global registry that returns the first registered handler whose canHandle accepts a command; the
 * copy-on-write list lets handlers be added while lookups iterate without locking.
 */
package app.mraid;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public final class HandlerRegistry {

    @NonNull public static final CopyOnWriteArrayList<CommandHandler> handlers = new CopyOnWriteArrayList<>();

    @Nullable
    public static CommandHandler findHandler(@Nullable String command) {
        // A null or empty command skips the search and returns null, as does a command that no
        // handler accepts.
        if (!TextUtils.isEmpty(command)) {
            for (CommandHandler handler : handlers) {
                if (handler.canHandle(command)) {
                    return handler;
                }
            }
        }

        return null;
    }

}
