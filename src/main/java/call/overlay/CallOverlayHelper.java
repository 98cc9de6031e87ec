/*
 * Lazily created singleton whose construction hands the application context to the overlay manager
 * singleton. It then shows the overlay for a number only when a video path is saved in preferences
 * and that file exists.
 */
package call.overlay;

import android.text.TextUtils;

import com.mx.evnelia.pro.App;

import java.io.File;

import app.config.PrefsManager;

public final class CallOverlayHelper {
    public static CallOverlayHelper instance;

    /**
     * The manager's showOverlay does nothing while its context is null, so this constructor must
     * run before any overlay can appear.
     */
    public CallOverlayHelper() {
        CallOverlayManager manager = CallOverlayManager.getInstance();
        manager.context = App.helper.getAppContext();
    }

    public static CallOverlayHelper getInstance() {
        if (instance == null) {
            synchronized(CallOverlayHelper.class) {
                if (instance == null) {
                    instance = new CallOverlayHelper();
                }
            }
        }

        return instance;
    }

    public final void showOverlayIfVideoSet(String number) {
        String videoPath = PrefsManager.getInstance().getString("screen_call_video_path", null);
        if (!TextUtils.isEmpty(videoPath) && (new File(videoPath)).exists()) {
            CallOverlayManager overlayManager = CallOverlayManager.getInstance();
            overlayManager.showOverlay(number, true, videoPath);
        }

    }
}
