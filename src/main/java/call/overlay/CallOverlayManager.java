/*
 * Singleton that owns the current call overlay and shows it over other apps. showOverlay builds or
 * reuses a CallOverlayView and titles it from the number. The view is added to the window manager
 * only if it is not yet shown, overlay drawing is permitted and its root has no parent.
 */
package call.overlay;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import com.mx.evnelia.pro.App;

import app.config.PrefsManager;
import app.misc.util.ToastHelper;
import app.player.TextFormat;

public final class CallOverlayManager {
    public static CallOverlayManager instance;
    public Context context = null;
    public CallOverlayView overlay = null;

    public static CallOverlayManager getInstance() {
        if (instance == null) {
            synchronized (CallOverlayManager.class) {
                if (instance == null) {
                    instance = new CallOverlayManager();
                }
            }
        }
        return instance;
    }

    public final void showOverlay(String number, boolean answerVisible, String videoPath) {
        // context stays null until something assigns it, such as CallOverlayHelper's constructor;
        // until then the call does nothing.
        if (context != null) {
            // A request builds a new overlay view and replaces the reference to any earlier
            // one, unless the earlier one is still shown; that one is then reused.
            if (this.overlay == null || !this.overlay.overlayShown) {
                this.overlay = new CallOverlayView(this.context, new TelecomCallController());
            }
            try {
                CallOverlayView overlayView = this.overlay;
                if (!TextUtils.isEmpty(number) && overlayView.titleText != null) {
                    overlayView.titleText.setText(TextFormat.formatPhoneNumber(number));
                } else {
                    overlayView.titleText.setText("Incoming call");
                }

                // overlayShown and getParent keep one root from being added twice; without the
                // overlay permission, addView would throw into the empty catch.
                if (!overlayView.overlayShown && Settings.canDrawOverlays(overlayView.context) && overlayView.rootView.getParent() == null) {
                    overlayView.answerAnimation.setVisibility(answerVisible ? View.VISIBLE : View.GONE);
                    overlayView.windowManager.addView(overlayView.rootView, overlayView.layoutParams);
                    // Only null skips the callback here, with no .mp4 check, so a fresh view whose
                    // path has .mp4 ends up with two surface callbacks.
                    String VideoPath = PrefsManager.getInstance().getString("screen_call_video_path", null);
                    if (VideoPath != null) {
                        SurfaceHolder holder = overlayView.videoView.getHolder();
                        holder.addCallback(new OverlayVideoSurfaceCallback(overlayView, VideoPath, holder));
                    } else {
                        ToastHelper.showCustomToast(App.helper.getAppContext(), "Play video error", false);
                    }

                    // Set only after addView succeeds; if anything above throws, the flag stays
                    // false and the next request replaces this view.
                    overlayView.overlayShown = true;
                }
            } catch (Exception e) {
            }
        }

    }
}
