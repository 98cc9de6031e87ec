/*
 * Implements Player's navigation on top of the abstract state getters: seekBack and seekForward
 * shift the position through OooOOO, which clamps it into the window, while seekToNext and
 * seekToPrevious choose a window through OooO00o and OooO0o and seek with OooOOO0 or OooOO0o.
 * OooO, OooOO0 and OooOO0O pass the shared OooO00o object to timeline.OooOOO for the current
 * window and read one flag from its result. Both skip methods do nothing while OooOOo0 holds on
 * the timeline or an ad plays.
 */
package com.google.android.exoplayer2;

/**
 * Base implementation of the {@link Player} interface that derives window navigation and seeking
 * from the current timeline.
 */
public abstract class OooO_2 implements Player {

  /**
   * One instance is handed to every timeline.OooOOO call in this class, so those queries share it
   * instead of each creating its own.
   */
  public final o00O000o_2.OooO0OO_2 OooO00o = new o00O000o_2.OooO0OO_2();

  @Override
  public final boolean isCommandAvailable(int command) {
    return OooO0O0().OooO00o.OooO00o(command);
  }

  @Override
  public final boolean isPlaying() {
    return getPlaybackState() == 3
        && getPlayWhenReady()
        && getPlaybackSuppressionReason() == 0;
  }

  @Override
  public final void seekBack() {
    // The increment is negated so OooOOO clamps it the same way: at 2000 ms with a 5000 ms
    // increment the target -3000 becomes 0.
    OooOOO(-getSeekBackIncrement());
  }

  @Override
  public final void seekForward() {
    OooOOO(getSeekForwardIncrement());
  }

  @Override
  public final void seekToNext() {
    o00O000o_2 currentTimeline = getCurrentTimeline();
    // A next window is preferred; without one, the current window restarts only when both OooOO0
    // and OooO hold, otherwise nothing happens.
    if (!currentTimeline.OooOOo0() && !isPlayingAd()) {
      if (OooO0oO()) {
        int nextWindowIndex = OooO00o();
        if (nextWindowIndex != -1) {
          OooOOO0(nextWindowIndex);
        }
      } else if (OooOO0() && OooO()) {
        OooOOO0(getCurrentWindowIndex());
      }
    }
  }

  @Override
  public final void seekToPrevious() {
    o00O000o_2 currentTimeline = getCurrentTimeline();
    if (currentTimeline.OooOOo0() || isPlayingAd()) {
      return;
    }
    boolean hasPreviousWindow = OooO0oo();
    // When OooOO0 holds and OooOO0O does not, only a move to the previous window is tried and the
    // position is never reset.
    if (OooOO0() && !OooOO0O()) {
      if (hasPreviousWindow) {
        int previousWindowIndex = OooO0o();
        if (previousWindowIndex != -1) {
          OooOOO0(previousWindowIndex);
        }
      }
    } else {
      // Within the first 3000 ms the previous window is chosen; otherwise the current one restarts.
      if (hasPreviousWindow) {
        long currentPosition = getCurrentPosition();
        getMaxSeekToPreviousPosition();
        // Example: at 2500 ms with a previous window the player moves to it; at 4000 ms, or with
        // no previous window, the current window seeks to 0.
        if (currentPosition <= 3000) {
          int previousWindowIndex = OooO0o();
          if (previousWindowIndex != -1) {
            OooOOO0(previousWindowIndex);
          }
          return;
        }
      }
      OooOO0o(/* positionMs= */ 0);
    }
  }

  public final boolean OooO0oO() {
    return OooO00o() != -1;
  }

  public final boolean OooO0oo() {
    return OooO0o() != -1;
  }

  public final boolean OooO() {
    o00O000o_2 currentTimeline = getCurrentTimeline();
    return !currentTimeline.OooOOo0()
        && currentTimeline.OooOOO(getCurrentWindowIndex(), OooO00o).OooO;
  }

  public final boolean OooOO0() {
    o00O000o_2 currentTimeline = getCurrentTimeline();
    return !currentTimeline.OooOOo0()
        && currentTimeline.OooOOO(getCurrentWindowIndex(), OooO00o).OooO0OO();
  }

  public final boolean OooOO0O() {
    o00O000o_2 currentTimeline = getCurrentTimeline();
    return !currentTimeline.OooOOo0()
        && currentTimeline.OooOOO(getCurrentWindowIndex(), OooO00o).OooO0oo;
  }

  public final void OooOO0o(long positionMs) {
    seekTo(getCurrentWindowIndex(), positionMs);
  }

  public final void OooOOO(long offsetMs) {
    long positionMs = getCurrentPosition() + offsetMs;
    long durationMs = getDuration();
    // -9223372036854775807 marks an unknown duration.
    if (durationMs != -9223372036854775807L) {
      positionMs = Math.min(positionMs, durationMs);
    }
    positionMs = Math.max(positionMs, 0);
    OooOO0o(positionMs);
  }

  public final void OooOOO0(int windowIndex) {
    // Passes the sentinel instead of a position in ms, unlike OooOO0o, which seeks within the
    // current window.
    seekTo(windowIndex, -9223372036854775807L);
  }

  public final int OooO00o() {
    o00O000o_2 timeline = getCurrentTimeline();
    // -1 means no window: it is returned here without a timeline query and tested by OooO0oO and
    // seekToNext; repeat mode 1 reaches the timeline as 0, other modes unchanged.
    if (timeline.OooOOo0()) {
      return -1;
    }
    int currentWindowIndex = getCurrentWindowIndex();
    int repeatMode = getRepeatMode();
    return timeline.OooO0o0(currentWindowIndex, repeatMode == 1 ? 0 : repeatMode,
        getShuffleModeEnabled());
  }

  public final int OooO0o() {
    o00O000o_2 timeline = getCurrentTimeline();
    if (timeline.OooOOo0()) {
      return -1;
    }
    int currentWindowIndex = getCurrentWindowIndex();
    int repeatMode = getRepeatMode();
    return timeline.OooOO0o(currentWindowIndex, repeatMode == 1 ? 0 : repeatMode,
        getShuffleModeEnabled());
  }
}
