package app.preview;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.greendao.WallPaper;

import app.analytics.EventTracker;
import app.config.PrefsManager;
import app.tasks3.OpenPreviewAction;
import app.tasks3.UnlockPreviewAction;
import app.ui.rewarded.RewardedAdDialog;

/**
 * A tap on a Top wallpaper: the preview opens (OpenPreviewAction), or for a locked one (types 3
 * and 4, unless the user is a member or unlocked it before) the rewarded-ad dialog, whose reward
 * remembers the unlock and opens the preview (UnlockPreviewAction), as the Live page does.
 */
public final class StaticItemClickListener implements OnItemClickListener {
    public final StaticWallpaperFragment fragment;

    public StaticItemClickListener(StaticWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        WallPaper item = (WallPaper) adapter.getItem(position);
        boolean unlocked = PrefsManager.getInstance().getBoolean("KEY_IS_WALLPAPER_UNLOCK" + item.getWallpagerId(), false);
        if (item.getType() != 3 && item.getType() != 4 || App.isMember() || unlocked) {
            new OpenPreviewAction(fragment, position).call();
        } else {
            RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder((BaseBillingActivity) fragment.getActivity());
            builder.onConfirm = new OpenPreviewAction(fragment, position);
            builder.onComplete = new UnlockPreviewAction(fragment, item, position);
            builder.rewardKey = "S_REWARD_WALLPAPER";
            builder.type = item.getType();
            builder.create().show();
        }
        EventTracker.logEventWithPair("Static wallpaper", "click", item.getName());
    }
}
