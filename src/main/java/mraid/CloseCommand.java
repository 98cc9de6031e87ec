package mraid;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.error2.AdError2;

/**
 * A class to handle the MRAID {@code close()} command by delegating it to the controller.
 */
public final class CloseCommand implements MraidCommand {

    @Nullable
    @Override
    public AdError2 execute(JSONObject commandArgs, MraidCommandTarget commandTarget, boolean isAutoTriggered) {
        // Assumes the target is the MRAID controller. Any other type throws ClassCastException.
        com.pubmatic.sdk.webrendering.mraid.OooO_2 controller = (com.pubmatic.sdk.webrendering.mraid.OooO_2) commandTarget;
        // All close handling is left to the controller.
        controller.OooO00o();
        return null;
    }

    @Override
    public String getName() {
        return "close";
    }

    @Override
    public boolean isAsync() {
        // Reported as synchronous.
        return false;
    }
}
