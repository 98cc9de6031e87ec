/*
 * Handles two kinds of item clicks, chosen by kind. Kind 0 searches rings by a theme keyword and
 * opens a list screen with the results. Any other kind handles setting a wallpaper from the
 * preview screen: it first decides whether a full-screen ad is loaded, then filters out rapid
 * clicks, then either goes straight on for members and unlocked papers or asks for a reward first.
 * The adapter and data must match the kind, or the casts in onClick throw ClassCastException.
 */
package app.listeners;

import ads.events.ConfigCallbackHandler;

import android.content.Intent;
import android.view.View;

import app.category.page.ThemeAdapter;
import app.config.PlanConfigKt;
import app.config.PrefsManager;
import app.data.RingRepository;
import app.misc.util.UiHelper;
import app.ui.rewarded.RewardedAdDialog;

import com.applovin.exoplayer2.dispatch.VideoPreviewUnlockAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainEventAction;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.SecondFragmentActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.PaperCallAction;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {

    /**
     * 0 selects the theme-keyword branch; any other value selects the wallpaper branch.
     */
    public final int kind;
    public final BaseQuickAdapter adapter;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ThemeAdapter adapter2 = (ThemeAdapter) adapter;
                String str = (String) data;
                ThemeAdapter themeAdapter = adapter2;
                String str2 = str;
                Objects.requireNonNull(themeAdapter);

                // The search uses the lowercased keyword, while the page title below keeps the
                // original case.
                ArrayList<Ring> arrayList = (ArrayList) RingRepository.searchRingsByKeyword(str2.toLowerCase());
                // The intent is kept on the adapter's themeIntent field, and that field is then
                // read to start the activity.
                themeAdapter.themeIntent = new Intent(themeAdapter.activity, SecondFragmentActivity.class);
                themeAdapter.themeIntent.putExtra("ringListData", arrayList);
                themeAdapter.themeIntent.putExtra("fromPage", "popularAdapter");
                themeAdapter.themeIntent.putExtra("pageTitle", str2);
                themeAdapter.activity.startActivity(themeAdapter.themeIntent);
                break;
            default:
                VideoPreviewActivity.PreviewAdapter previewAdapter = (VideoPreviewActivity.PreviewAdapter) adapter;
                WallPaper paper = (WallPaper) data;
                Objects.requireNonNull(previewAdapter);
                VideoPreviewActivity preview = (VideoPreviewActivity) previewAdapter.activity;
                // The feature flag picks which of the two ad placement keys is checked and loaded.
                String string = App.isFeatureEnabled() ? "wallpaper_full_0" : "wallpaper_set_57";
                // An ad loads only when the main activity instance exists, the ad plan is not 1,
                // and that instance allows the placement. Otherwise fullAdEnabled is cleared. This
                // runs before the rapid-click check, so even a filtered click updates the flag.
                if (!(MainActivity.instance == null || PlanConfigKt.getAdPlan() == 1 || !MainActivity.instance.canShowWallpaperAd(string))) {
                    preview.fullAdEnabled = true;
                    MainActivity.instance.loadWallpaperAd(string);
                } else {
                    preview.fullAdEnabled = false;
                }
                // A click that the helper reports as rapid (argument 1000) ends here and does
                // nothing more.
                if (!UiHelper.isRapidClick(1000)) {
                    // The unlock flag key is the prefix followed by the wallpaper id, so id 42
                    // reads "KEY_IS_WALLPAPER_UNLOCK42". It defaults to false.
                    boolean z = PrefsManager.getInstance().getBoolean(new StringBuilder("KEY_IS_WALLPAPER_UNLOCK").append(paper.getWallpagerId()).toString(), false);
                    // Members and already-unlocked papers go straight to showRewardThen with a
                    // MainEventAction of kind 1.
                    if (App.isMember() || z) {
                        preview.showRewardThen(new MainEventAction(previewAdapter, paper, 1));
                        return;
                    } else if (paper.getType() != 0) {
                        RewardedAdDialog.Builder builder = new RewardedAdDialog.Builder(previewAdapter.activity);
                        builder.onConfirm = new ConfigCallbackHandler(previewAdapter, paper);
                        builder.rewardKey = "S_REWARD_WALLPAPER";
                        builder.onComplete = new VideoPreviewUnlockAction(previewAdapter, paper);
                        builder.type = paper.getType();
                        builder.create().show();
                        return;
                    } else {
                        // A locked paper of type 0 skips the dialog and goes through
                        // showRewardThen with a PaperCallAction.
                        preview.showRewardThen(new PaperCallAction(previewAdapter, paper));
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public ClickHandler(BaseQuickAdapter adapter, Object data, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
    }
}
