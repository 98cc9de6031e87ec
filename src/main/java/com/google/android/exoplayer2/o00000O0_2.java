package com.google.android.exoplayer2;

import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.EventTracker;
import app.reflect.NullChecks;
import app.databinding.ScrollFormBinding;
import eventproxy.ListenerHolder;
import events.EventHandler;
import events.EventSource;
import events.PlaceholderEventSource;
import functions.ActionHandler;
import app.time.TimeUtils;

import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.play.PlayActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeBActivity;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.datasource.cache.CacheWriter;
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader;
import io.bidmachine.utils.BMError;

/**
 * One object serves several unrelated callback interfaces. Each method casts OooO0OO to the type
 * its callback needs, so a target of the wrong type throws ClassCastException only when that
 * callback fires.
 */
public final class o00000O0_2
        implements com.google.android.exoplayer2.util.ListenerSet.Event,
                EventSource,
                ActivityResultCallback,
                Action0,
                ActionHandler,
                Executable,
                ListenerSet.Event,
                CacheWriter.ProgressListener {
    // selects the behaviour of methods that serve more than one callback
    public final int OooO00o;
    public final Object OooO0OO;

    public o00000O0_2(Object obj, int i) {
        this.OooO00o = i;
        this.OooO0OO = obj;
    }

    @Override // io.bidmachine.Executable
    public void execute(Object obj) {
        io.bidmachine.OooO0O0_2.OooO0o_2.OooO0O0((BMError) this.OooO0OO, (AdProcessCallback) obj);
    }

    @Override // events.EventSource
    public void addListener(EventHandler eventHandler) {
        ListenerHolder listenerHolder = (ListenerHolder) this.OooO0OO;
        synchronized (listenerHolder) {
            // handlers added while the placeholder source is in place are remembered
            if (listenerHolder.source instanceof PlaceholderEventSource) {
                listenerHolder.handlers.add(eventHandler);
            }
            // The handler always goes to the current source, whether or not it was also recorded
            // above. Both steps run under the holder's lock, so the instanceof check and the adds
            // see one source.
            listenerHolder.source.addListener(eventHandler);
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public void call() {
        int i = PlayActivity.INITIAL_STATE;
        PlayActivity playActivity = (PlayActivity) this.OooO0OO;
        // A destroyed activity gets no view changes and no simulated click.
        if (playActivity.isDestroyed()) {
            return;
        }
        // 0 is View.VISIBLE and 8 is View.GONE. The spinner shows and the three buttons are
        // removed before the buy click fires.
        playActivity.loadingAnimation.setVisibility(0);
        playActivity.applyButton.setVisibility(8);
        playActivity.downloadedButton.setVisibility(8);
        playActivity.buyButton.setVisibility(8);
        playActivity.buyButton.performClick();
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Code 0 treats the target as MediaMetadata and the listener as Player.OooO0O0_2. Every
        // other code takes the SimpleBasePlayer.State path.
        switch (this.OooO00o) {
            case 0:
                MediaMetadata mediaMetadata = (MediaMetadata) this.OooO0OO;
                ((Player.OooO0O0_2) obj).OooO0o0(mediaMetadata);
                return;
            default:
                SimpleBasePlayer.OooOOO0((SimpleBasePlayer.State) this.OooO0OO,
                        (io.bidmachine.media3.common.Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.OooO0OO;
        Boolean bool = (Boolean) obj;
        DrawerLayout drawerLayout = MainActivity.drawerLayout;
        mainActivity.getClass();
        // A grant returns before the destroyed check. A denial is logged even for a destroyed
        // activity, but the dialog shows only while it is alive.
        if (bool.booleanValue()) {
            mainActivity.updateNotificationEntry();
            EventTracker.logEventWithPair("permission", "notification", "grant");
            EventTracker.logEvent("S_ALLOW_NOTI");
            return;
        }
        EventTracker.logEventWithPair("permission", "notification", "fail");
        if (mainActivity.isDestroyed()) {
            return;
        }
        mainActivity.showPostNotificationDialog();
    }

    @Override
    public void accept(Object obj) {
        DiscountSubscribeBActivity discountSubscribeBActivity = (DiscountSubscribeBActivity) this.OooO0OO;
        Long l = (Long) obj;
        int i = DiscountSubscribeBActivity.DEFAULT_PLAN_INDEX;
        NullChecks.checkNotNullParameter(discountSubscribeBActivity, "this$0");
        NullChecks.checkNotNullExpressionValue(l, "it");
        // Minutes and seconds text both come from the same Long value.
        String formatMinutes = TimeUtils.formatMinutes(l);
        String formatSeconds = TimeUtils.formatSeconds(l);
        ScrollFormBinding scrollFormBinding = discountSubscribeBActivity.binding;
        if (scrollFormBinding == null) {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        scrollFormBinding.labelText.setText(formatMinutes);
        // binding is read again here and checked separately, so a null binding stops the method
        // before this view is set.
        ScrollFormBinding scrollFormBinding2 = discountSubscribeBActivity.binding;
        if (scrollFormBinding2 != null) {
            scrollFormBinding2.valueText.setText(formatSeconds);
        } else {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // io.bidmachine.media3.datasource.cache.CacheWriter.ProgressListener
    public void onProgress(long j, long j2, long j3) {
        ProgressiveDownloader.OooO00o((ProgressiveDownloader) this.OooO0OO, j, j2, j3);
    }
}
