/*
 * Contract for an MRAID command handler: canHandle tests a command string, and handle runs it with
 * a possibly null view and the command's string parameters.
 */
package app.mraid;

import app.misc.MraidCommandHandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.mraid.d;

import java.util.Map;

public interface CommandHandler {

    @NonNull
    MraidCommandHandler getFeature();

    boolean canHandle(@NonNull String command);

    @NonNull
    String getName();

    void handle(@Nullable d mraidView, @NonNull String command, @NonNull Map<String, String> params);

}
