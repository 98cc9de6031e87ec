/*
 * Builds a full-screen overlay window for an incoming call and holds its state: views, a
 * MediaPlayer, a Timer and a seconds counter that listeners and timer tasks change directly. The
 * constructor sets the window parameters, inflates the layout into a CallOverlayRootLayout, wires
 * the answer and close listeners and registers a video surface callback when the saved path names
 * an .mp4. hideOverlay removes the window and frees the player.
 */
package call.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView;

import java.util.Timer;

import app.config.PrefsManager;
import app.misc.util.ToastHelper;

public final class CallOverlayView {
    public Context context;
    public CallController controller;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * True from a successful addView in CallOverlayManager until hideOverlay removes the root; the
     * manager reuses this view while it is true.
     */
    public boolean overlayShown;
    public View rootView;
    public TextView titleText;
    public ImageView closeButton;
    public LottieAnimationView answerAnimation;
    public TextView timeText;
    public CustomSurfaceView videoView;
    /**
     * Created here, replaced by the surface callback once the surface exists, and set to null by
     * hideOverlay.
     */
    public MediaPlayer mediaPlayer;
    public Timer callTimer;
    public int callSeconds;

    public CallOverlayView(Context context, CallController controller) {
        this.overlayShown = false;
        this.callTimer = new Timer();
        this.callSeconds = 0;
        this.mediaPlayer = new MediaPlayer();

        this.context = context;
        this.controller = controller;
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (this.windowManager != null) {
            this.layoutParams = new WindowManager.LayoutParams();
            this.layoutParams.layoutInDisplayCutoutMode = 1;
            this.layoutParams.gravity = 17;
            this.layoutParams.width = -1;
            this.layoutParams.height = -1;
            this.layoutParams.screenOrientation = 1;
            this.layoutParams.format = PixelFormat.TRANSLUCENT;
            // An application-overlay window, which needs the draw-over-other-apps permission that
            // CallOverlayManager checks before adding it.
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            this.layoutParams.systemUiVisibility = 4102;
            CallOverlayRootLayout overlayContext = new CallOverlayRootLayout(context);
            // Inflating with a root attaches the layout to that root and returns the root, so
            // rootView is the CallOverlayRootLayout itself.
            this.rootView = LayoutInflater.from(context).inflate(R.layout.call_overlay_view, overlayContext);
            this.titleText = rootView.findViewById(R.id.title_text);
            this.closeButton = rootView.findViewById(R.id.close_button);
            this.answerAnimation = rootView.findViewById(R.id.answer_animation);
            this.timeText = rootView.findViewById(R.id.time_text_068c);
            this.videoView = rootView.findViewById(R.id.video_view_06aa);
        }
        answerAnimation.setOnClickListener(new AnswerButtonListener(this));
        closeButton.setOnClickListener(new OverlayDismissListener(this));
        String videoPath = PrefsManager.getInstance().getString("screen_call_video_path", null);
        // Only paths containing .mp4 get a video callback here; any other path, or none, shows a
        // toast instead.
        if (videoPath != null && videoPath.contains(".mp4")) {
            SurfaceHolder holder = videoView.getHolder();
            holder.addCallback(new OverlayVideoSurfaceCallback(this, videoPath, holder));
        } else {
            ToastHelper.showCustomToast(context, "Play video error", false);
        }
    }

    public final void hideOverlay() {
        try {
            // The parent check keeps removeView from running on a root that was never added or is
            // already removed.
            if (overlayShown && rootView.getParent() != null) {
                windowManager.removeView(rootView);
                overlayShown = false;
                // The player is released and set to null after the window goes, so a later surface
                // callback for this view skips setup because it checks for null.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (Exception e) {
        }
    }
}
