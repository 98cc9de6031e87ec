package mraid;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.error2.AdError2;

/**
 * Base interface for all the MRAID commands to be implemented
 * to handle native specific operations on an MRAID ad.
 */
public interface MraidCommand {
    /**
     * Execute the MRAID command.
     *
     * @param commandArgs       command parameters received from the creative.
     * @param commandTarget     target on which the command will be executed.
     * @param isAutoTriggered   whether the command was triggered without user interaction.
     * @return                  {@code AdError2} if the command is invalid, otherwise {@code null}.
     */
    @Nullable
    AdError2 execute(JSONObject commandArgs, MraidCommandTarget commandTarget, boolean isAutoTriggered);

    /**
     * Get the name of the MRAID command.
     *
     * @return  {@link String} representing the name of the MRAID command.
     */
    String getName();

    /**
     * Checks if this command is handled asynchronously.
     *
     * @return  {@code true} if the command is asynchronous, otherwise {@code false}.
     */
    boolean isAsync();
}
