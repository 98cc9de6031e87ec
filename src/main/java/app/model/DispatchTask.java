package app.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.github.dranorix.activity.FestivalDialogActivity;
import com.github.dranorix.beans.ResponseFestival;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

import java.util.Objects;

import app.reflect.NullChecks;

import app.time.TimeUtils;

/**
 * Runs one of three deferred actions chosen by kind; any value above 1 takes the default. first
 * and second must be the types that branch casts to.
 */
public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchTask(Object fst, Object snd, int knd) {
        kind = knd;
        first = fst;
        second = snd;
    }

    @Override
    public final void run() {
        int k = kind;
        switch (k) {
            case 0: {
                dispatchFestival((Activity) first, (ResponseFestival) second);
                return;
            }
            case 1: {
                finishDispatch((DefaultDrmSessionManager.PreacquiredSessionReference) first, (Format) second);
                return;
            }
            default: {
                AdsMediaSource.OooO0OO_2.OooO00o((AdsMediaSource.OooO0OO_2) first, (AdPlaybackState) second);
            }
        }
    }

    /**
     * Opens the festival screen with responseFestival as an extra. NEW_TASK allows starting
     * outside the current task, and overridePendingTransition(0, 0) drops the transition
     * animation.
     */
    private static final void dispatchFestival(Activity activity, ResponseFestival responseFestival) {
        NullChecks.checkNotNullParameter(activity, TimeUtils.formatDuration(-68278901564544L));

        Objects.requireNonNull(FestivalDialogActivity.Companion);
        TimeUtils.formatDuration(-63580207342720L);

        // 检查 responseFestival 是否为 null
        NullChecks.checkNotNullParameter(responseFestival, TimeUtils.formatDuration(-63404113683584L));

        Intent companionIntent = new Intent(activity, FestivalDialogActivity.class);
        companionIntent.putExtra(TimeUtils.formatDuration(-63365458977920L), responseFestival);
        companionIntent.setFlags(268435456); // FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(companionIntent);
        activity.overridePendingTransition(0, 0);
    }

    private static final void finishDispatch(DefaultDrmSessionManager.PreacquiredSessionReference preacquiredSession, Format fmt) {
        DefaultDrmSessionManager sessionManager = preacquiredSession.this$0;
        // Does nothing once the manager has no pending prepare calls or this reference was
        // released.
        if (sessionManager.prepareCallsCount == 0 || preacquiredSession.isReleased) {
            return;
        }

        Looper playbackLooper = sessionManager.playbackLooper;
        // playbackLooper must already be set, or this throws.
        Objects.requireNonNull(playbackLooper);
        preacquiredSession.session = sessionManager.acquireSession(playbackLooper, preacquiredSession.eventDispatcher, fmt, false);
        // The reference is recorded only after a session has been acquired.
        preacquiredSession.this$0.preacquiredSessionReferences.add(preacquiredSession);
    }
}
