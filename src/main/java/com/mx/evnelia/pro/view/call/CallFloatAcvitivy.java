package com.mx.evnelia.pro.view.call;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.views.CustomSurfaceView;

import java.util.Timer;

import app.config.PrefsManager;
import call.overlay.CallAnswerListener;
import call.overlay.CallVideoSurfaceCallback;
import call.overlay.HangUpClickListener;
import call.overlay.TelecomCallController;

/**
 * The call screen as an activity: the looping call video with answer and end, and the in-call
 * timer, like the overlay that CallOverlayManager shows.
 */
public class CallFloatAcvitivy extends Activity {
    public TelecomCallController callController = new TelecomCallController();
    public LottieAnimationView answerAnimation;
    public View callingView;
    public TextView timeText;
    public CustomSurfaceView videoView;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Timer callTimer = new Timer();
    public int callSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_overlay_view);
        answerAnimation = findViewById(R.id.answer_animation);
        timeText = findViewById(R.id.time_text_068c);
        callingView = timeText;
        videoView = findViewById(R.id.video_view_06aa);
        answerAnimation.setOnClickListener(new CallAnswerListener(this));
        findViewById(R.id.close_button).setOnClickListener(new HangUpClickListener(this));
        String videoPath = PrefsManager.getInstance().getString("screen_call_video_path", null);
        if (videoPath != null) {
            SurfaceHolder holder = videoView.getHolder();
            holder.addCallback(new CallVideoSurfaceCallback(this, videoPath, holder));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
