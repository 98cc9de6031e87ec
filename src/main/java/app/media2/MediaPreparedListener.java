/*
 * After the player is prepared, hands the MediaPlayer to SubscribeVideoSVipActivity and sets it to
 * loop silently, shows the mute button in its muted state, and hides the background layout.
 */
package app.media2;

import android.media.MediaPlayer;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
   public final SubscribeVideoSVipActivity activity;

   public MediaPreparedListener(SubscribeVideoSVipActivity activity) {
      this.activity = activity;
   }

   public final void onPrepared(MediaPlayer mp) {
      SubscribeVideoSVipActivity activity = this.activity;
      activity.mediaPlayer = mp;
      activity.mediaPlayer.setLooping(true);
      activity.mediaPlayer.setVolume(0.0F, 0.0F);
      activity.isMuted = true;
      activity.muteButton.setImageResource(R.mipmap.ic_plan_video_mute);
      activity.muteButton.setVisibility(0);
      // INVISIBLE (4) keeps the layout's space, unlike GONE.
      activity.backgroundLayout.setVisibility(4);
   }
}
