/*
 * When the media player is ready, hands it to the paywall video activity chosen by type, then
 * loops it silently, shows the mute button with the volume-off icon and hides the overlay. Both
 * branches take the same steps on differently named fields of the two activity classes.
 */
package app.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity;

/**
 * Type 0 needs a SubscribeVideoBActivity and any other type a SubscribeVideoQuaroTorActivity, or the
 * cast in onPrepared throws ClassCastException.
 */
public final class BVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int type;
    public final BaseBillingActivity activity;

    public BVideoPreparedListener(BaseBillingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (type) {
            case 0:
                SubscribeVideoBActivity videoActivity = (SubscribeVideoBActivity) activity;

                // The player is stored first because the next lines reach it through the
                // activity's field, so they all act on this instance.
                videoActivity.mediaPlayer = mediaPlayer;
                videoActivity.mediaPlayer.setLooping(true);
                // Volume 0 on both channels starts playback muted; the muted flag and the
                // volume-off icon are set to match, so the button's state agrees with the player.
                videoActivity.mediaPlayer.setVolume(0f, 0f);
                videoActivity.muted = true;
                videoActivity.muteButton.setImageResource(R.mipmap.bg_4_volume_off_white);
                videoActivity.muteButton.setVisibility(View.VISIBLE);
                // INVISIBLE hides the overlay but keeps its layout space, unlike GONE.
                videoActivity.overlayView.setVisibility(View.INVISIBLE);
                break;

            default:
                SubscribeVideoQuaroTorActivity svipActivity = (SubscribeVideoQuaroTorActivity) activity;

                svipActivity.mediaPlayer = mediaPlayer;
                svipActivity.mediaPlayer.setLooping(true);
                svipActivity.mediaPlayer.setVolume(0f, 0f);
                svipActivity.isMuted = true;
                svipActivity.volumeButton.setImageResource(R.mipmap.bg_4_volume_off_white);
                svipActivity.volumeButton.setVisibility(View.VISIBLE);
                svipActivity.contentLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
