package app.model2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mx.evnelia.pro.ringtone.play.view.PlayerService;

import java.io.Serializable;
import java.util.List;

/**
 * Sends commands to PlayerService. Command 1 loads a list at a position, and command 2 only
 * changes the play state.
 */
public final class PlayerCommands {
    public static void startPlayback(Context context, @NonNull List rings, int position, boolean autoPlay) {
        // Any exception from building or sending the intent is logged and not rethrown, so callers
        // get no signal that the command was not delivered.
        try {
            Intent intent = new Intent(context, PlayerService.class);
            intent.putExtra("KEY_COMMAND", 1);
            // The list must be Serializable at runtime. Otherwise this cast throws and is
            // logged too.
            intent.putExtra("KEY_RINGS", (Serializable) rings);
            intent.putExtra("KEY_POSITION", position);
            intent.putExtra("KEY_PROGRESS", 0);
            intent.putExtra("KEY_IS_PLAY", autoPlay);
            context.startService(intent);
        } catch (Exception e) {
            Log.w("PlayerCommands", "startPlayback command not delivered", e);
        }
    }

    public static void updatePlayState(Context context, boolean isPlay) {
        try {
            Intent intent = new Intent(context, PlayerService.class);
            intent.putExtra("KEY_COMMAND", 2);
            intent.putExtra("KEY_PROGRESS", 0);
            intent.putExtra("KEY_IS_PLAY", isPlay);
            context.startService(intent);
        } catch (Exception e) {
            Log.w("PlayerCommands", "updatePlayState command not delivered", e);
        }
    }
}
