package app.background.tasks;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.mx.evnelia.pro.ringtone.flashScreenPage.SplashActivity;
import com.mx.evnelia.pro.statistics.constant.TableName;
import com.mx.evnelia.pro.statistics.platform.banner.BannerRenlaRix;
import com.mx.evnelia.pro.utils.splash.AD_POSITION;

import ads.splash.OpenAdSlot;

import app.ad.splash.AppOpenAdUtils;

import app.strings2.StringTable;

/**
 * Runs one of several actions on {@code target}, chosen by {@code taskType}. The branches that
 * served Firebase Installations and the keep-alive library belong to those libraries.
 */
public final class UiTask implements Runnable {
    public final int taskType;
    public final Object target;

    public UiTask(Object object, int n) {
        this.taskType = n;
        this.target = object;
    }

    @Override
    public final void run() {
        // Any taskType other than 1 and 3 takes the default branch, so target must then be a
        // BannerRenlaRix.
        switch (this.taskType) {
            default: {
                BannerRenlaRix fuse = (BannerRenlaRix)this.target;
                // Table 1 is checked first and wins; if neither table matches, no broadcast is
                // sent.
                if (TableName.checkTable(fuse.senseName, 1)) {
                    fuse.getBanner().getContext().sendBroadcast(new Intent(StringTable.decode(-1116556770174L)));
                } else if (TableName.checkTable(fuse.senseName, 3)) {
                    fuse.getBanner().getContext().sendBroadcast(new Intent(StringTable.decode(-1163801410430L)));
                }
                return;
            }
            case 3: {
                SplashActivity activity = (SplashActivity)this.target;
                // Static read whose value is not used.
                int state = SplashActivity.DEFAULT_FLAG;
                // Nothing is touched once the activity is destroyed.
                if (!activity.isDestroyed()) {
                    View view = activity.loadingLayout;
                    // 8 is View.GONE; the loading layout is hidden and the ad view made visible
                    // before the ad shows.
                    view.setVisibility(8);
                    OpenAdSlot slot = activity.openAdMeta;
                    View adView = slot.container;
                    // Only adView is null-checked; slot.ad must be non-null here.
                    if (adView != null) {
                        adView.setVisibility(0);
                    }
                    // Set before show, so code reading position while the ad is displayed sees
                    // APPOPEN.
                    AppOpenAdUtils.adPosition = AD_POSITION.APPOPEN;
                    OpenAdSlot currentSlot = activity.openAdMeta;
                    currentSlot.openUtils.show();
                }
                return;
            }
            case 1: {
                ((PlayerControlView)this.target).hide();
                return;
            }
        }
    }
}
