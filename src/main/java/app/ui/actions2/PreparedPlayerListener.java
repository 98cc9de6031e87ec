/*
 * Once the preview's MediaPlayer is prepared, switches the ChargingAnimationPreviewActivity from
 * its loading state to playback. It updates the apply button, fades out and hides the background
 * image, hides the loading bar, and starts the player. Every activity field it touches must
 * already be set, because each access goes through checkNotNull and throws otherwise.
 */
package app.ui.actions2;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;

import app.quasaria.QuasaRiaAnimationListener;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedPlayerListener implements MediaPlayer.OnPreparedListener {
    public final ChargingAnimationPreviewActivity activity;
    public final boolean isVideo;

    public PreparedPlayerListener(ChargingAnimationPreviewActivity chargingAnimationPreviewActivity, boolean bl) {
        this.activity = chargingAnimationPreviewActivity;
        this.isVideo = bl;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ChargingAnimationPreviewActivity chargingAnimationPreviewActivity = this.activity;
        boolean bl = this.isVideo;
        int n = ChargingAnimationPreviewActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(chargingAnimationPreviewActivity, "this$0");
        chargingAnimationPreviewActivity.updateApplyButton(bl, chargingAnimationPreviewActivity, chargingAnimationPreviewActivity.applyButton);
        View backgroundView = chargingAnimationPreviewActivity.backgroundImage;
        Intrinsics.checkNotNull(backgroundView);
        backgroundView.startAnimation(chargingAnimationPreviewActivity.fadeOutAnimation);
        ImageView backgroundImage = chargingAnimationPreviewActivity.backgroundImage;
        Intrinsics.checkNotNull(backgroundImage);
        // 8 is View.GONE, so the image also stops taking layout space. The loading bar below uses
        // 4, View.INVISIBLE, which keeps its space.
        backgroundImage.setVisibility(8);
        Animation fadeOutAnimation = chargingAnimationPreviewActivity.fadeOutAnimation;
        Intrinsics.checkNotNull(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new QuasaRiaAnimationListener(chargingAnimationPreviewActivity));
        View loadingBar = chargingAnimationPreviewActivity.loadingBar;
        Intrinsics.checkNotNull(loadingBar);
        loadingBar.setVisibility(4);
        MediaPlayer player = chargingAnimationPreviewActivity.mediaPlayer;
        Intrinsics.checkNotNull(player);
        // The player starts last, so playback begins only after the loading UI has been hidden.
        player.start();
    }
}
