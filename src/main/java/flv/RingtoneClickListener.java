/*
 * Handles a tap on a ringtone row. Tapping the ring that is already playing calls startPlayback
 * with false. Any other tap logs events, sends a broadcast, swaps the row icon for the playing
 * indicator and calls startPlayback with true.
 */
package flv;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mx.evnelia.pro.greendao.Ring;

import app.analytics.EventTracker;
import app.dialog2.RingAdapter;
import app.model2.PlayerCommands;

public final class RingtoneClickListener implements View.OnClickListener {
  public final RingAdapter adapter;
  public final Ring ring;
  public final int position;
  public final ImageView iconView;
  public final View playingIndicator;

  public RingtoneClickListener(
      RingAdapter adapter,
      Ring ring,
      int position,
      ImageView iconView,
      View playingIndicator) {
    this.adapter = adapter;
    this.ring = ring;
    this.position = position;
    this.iconView = iconView;
    this.playingIndicator = playingIndicator;
  }

  @Override
  public void onClick(View v) {
    // The ring counts as playing only when the adapter has a playing ring with the same id and
    // isPlaying is set.
    if (adapter.playingRing != null
        && ring.getRingId().equals(adapter.playingRing.getRingId())
        && adapter.isPlaying) {
      PlayerCommands.startPlayback(adapter.activity, adapter.getData(), position, false);
    } else {
      EventTracker.logEvent("S_RINGTONE_PLAY");
      Intent intent = new Intent("com.mx.evnelia.pro.NETWORK_BROADCAST");
      adapter.activity.sendBroadcast(intent);
      EventTracker.logEventWithPair(ring.getRingCategory(), "click", ring.getRingName());
      iconView.setVisibility(View.GONE);
      playingIndicator.setVisibility(View.VISIBLE);
      PlayerCommands.startPlayback(adapter.activity, adapter.getData(), position, true);
    }

    // -1 means no row is pending. A different pending row is refreshed so it can rebind, and then
    // this row becomes the pending one.
    if (adapter.pendingPosition != -1 && adapter.pendingPosition != position) {
      adapter.notifyItemChanged(adapter.pendingPosition);
      adapter.pendingPosition = -1;
    }
    adapter.pendingPosition = position;
  }
}
