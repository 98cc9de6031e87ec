package ui2;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BBActivity;

import java.util.List;

import app.ads5.FullTaskRunnable;
import app.data.RingRepository;
import app.util2.AnimationUtils2;
import io.reactivex.rxjava3.functions.Consumer;
import pl.droidsonroids.gif.GifDrawable;
import screencall.wallpaper.WallpaperFragment;

/**
 * (Its invoke role served BidMachine's media3 player and is left to that library. The first-show
 * flag that accept clears is the one the wallpaper pages share, app.player2.WallpaperFragment's.)
 */
public final class EventDispatcher implements Consumer, Action0 {

    /**
     * 事件处理目标对象。
     * <ul>
     *     <li>在 accept 中为 {@link WallpaperFragment} 实例；</li>
     *     <li>在 call 中，{@link #kind} 为 1 时为 {@link PermissionBottomDialog}，否则为 {@link SubscribeVideoPlan83BBActivity}。</li>
     * </ul>
     */
    public final Object target;

    /**
     * call 中的处理类型标识：
     * <ul>
     *     <li>1：显示 {@link PermissionBottomDialog}；</li>
     *     <li>其他：更新 {@link SubscribeVideoPlan83BBActivity} 的价格文本。</li>
     * </ul>
     */
    public final int kind;

    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        WallpaperFragment self = (WallpaperFragment) this.target;
        List list = (List) obj;
        int i = WallpaperFragment.defaultIndex;
        // With no screen-call wallpapers, FullTaskRunnable is posted to the UI thread. Otherwise
        // setupAdapter runs on the calling thread. The list argument is not read.
        if (RingRepository.loadWallPapersByLogic("screen call").size() <= 0) {
            self.requireActivity().runOnUiThread(new FullTaskRunnable(self, 2));
        }
        else {
            self.setupAdapter();
        }
        // This second UI-thread task is posted in both cases, after the branch above: the loading
        // views go and the list shows, as on the Top page.
        self.requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnimationUtils2.playThenPause(self.emptyAnimationView);
                self.emptyImage.setVisibility(8);
                GifDrawable gifDrawable = self.gifDrawable;
                if (gifDrawable != null) {
                    gifDrawable.stop();
                }
                self.swipeRefreshLayout.setVisibility(0);
                self.emptyView.setVisibility(8);
            }
        });
        // Cleared on every call, so any later accept sees sFirstShow as false.
        app.player2.WallpaperFragment.sFirstShow = false;
    }

    @Override
    public void call() {
        // Any kind other than 1 is treated as the subscribe activity case.
        switch (kind) {
            case 1: {
                PermissionBottomDialog self = (PermissionBottomDialog) this.target;
                self.show();
                return;
            }
            default: {
                SubscribeVideoPlan83BBActivity self = (SubscribeVideoPlan83BBActivity) this.target;
                int i = SubscribeVideoPlan83BBActivity.INITIAL_VALUE;
                // The price views are updated only while the activity has not been destroyed.
                if (!self.isDestroyed()) {
                    self.monthPriceText.setText(String.format(
                        self.getString(R.string.app_subscribe_per_month),
                        self.getTypePrice("priceByPage", "plan83_b", false)
                    ));
                    self.lifePriceText.setText(String.format(
                        self.getString(R.string.app_subscribe_life_awhile),
                        self.getTypePrice("priceByPage", "plan83_b_life", true)
                    ));
                }
                return;
            }
        }
    }
}
