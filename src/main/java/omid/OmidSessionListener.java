package omid;

import android.content.Context;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener;

/** Reference to OMID Ad Session events */
public interface OmidSessionListener extends POBObstructionUpdateListener {

    /**
     * Tells provider to finish its OMID AdSession.
     */
    void finishAdSession();

    /**
     * Sets the view to be tracked in OMID AdSession.
     *
     * @param view View to be tracked by OMID.
     */
    void setTrackView(@NonNull View view);

    /**
     * Requests the OMID JS service script.
     *
     * @param context Context used to obtain the script.
     * @param callback Callback that receives the script.
     */
    void omidJsServiceScript(@NonNull Context context, @NonNull ScriptCallback callback);

    /** Interface to callback to load the OMID JS script. */
    interface ScriptCallback {

        /**
         * Returns OMID JS Script on main-thread.
         *
         * @param script OMID JS Script.
         */
        @MainThread
        void onScriptLoaded(@NonNull String script);
    }
}
