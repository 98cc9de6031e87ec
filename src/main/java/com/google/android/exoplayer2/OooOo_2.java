/*
 * Supplies playback position and parameters from a StandalonePositionClock or from the
 * PositionClock in OooOO0O, chosen by OooOO0o, which starts true so the standalone clock serves
 * positions first. Parameter changes reach both clocks.
 */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import java.util.Objects;

import util.PositionClock;
import util.StandalonePositionClock;
import util.TimeSource;

/**
 * A {@link PositionClock} that uses a {@link StandalonePositionClock} unless a renderer clock is
 * set and in use.
 */
public final class OooOo_2
    implements PositionClock {

  /** Listener handed over on construction. */
  public interface OooO00o_2 {}

  @Nullable public Renderer OooOO0;
  @Nullable public PositionClock OooOO0O;
  public boolean OooOOO0;
  public final OooO00o_2 OooO;
  public final StandalonePositionClock OooO0oo;
  public boolean OooOO0o;

  public OooOo_2(OooO00o_2 listener, TimeSource clock) {
    this.OooO = listener;
    this.OooO0oo = new StandalonePositionClock(clock);
    this.OooOO0o = true;
  }

  @Override
  public final void OooO0O0(o000O0O0_2 playbackParameters) {
    // The standalone clock takes what OooOO0O reports after the change rather than the requested
    // value, so the two stay equal.
    if (OooOO0O != null) {
      OooOO0O.OooO0O0(playbackParameters);
      playbackParameters = OooOO0O.getPlaybackParameters();
    }
    OooO0oo.OooO0O0(playbackParameters);
  }

  @Override
  public final o000O0O0_2 getPlaybackParameters() {
    return OooOO0O != null
        ? OooOO0O.getPlaybackParameters()
        : OooO0oo.playbackParameters;
  }

  @Override
  public final long getPositionUs() {
    // With OooOO0o false, OooOO0O must be set or requireNonNull throws NullPointerException.
    return OooOO0o
        ? OooO0oo.getPositionUs()
        :
        Objects.requireNonNull(OooOO0O).getPositionUs();
  }
}
