package app.media2;

import android.media.MediaPlayer;

import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity;

/**
 * Stateless, so the single shared instance can serve any player; completion does nothing beyond
 * the field read.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
   public static final MediaCompletionListener INSTANCE = new MediaCompletionListener();

   public final void onCompletion(MediaPlayer mp) {
      // Only reads the activity's static field; the value is not used.
      int flag = SubscribeVideoSVipActivity.NO_FLAG;
   }
}
