/*
 * Handles item taps in the wallpaper preview's option dialog. Item 0 opens the custom wallpaper
 * editor. Items 1 to 3 build an UnlockDownloadAction and route it through a reward dialog, a
 * free-unlock access check or a direct access check. The route depends on membership, a stored
 * unlock flag and the wallpaper type. The flag is a PrefsStore boolean, default false, keyed by a
 * string built from KEY_IS_WALLPAPER_UNLOCK and the wallpaper id.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import rewards.CustomRewardCallback;

import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage.CustomWallpaperActivity;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.view.CustomTextView;

import java.util.Objects;

import dialogs.RewardDialog;

import config.PrefsStore;

import analytics.AdEventTracker;

import utils.ClickGuard;

public final class WallpaperPreviewClickListener implements CustomItemDialog.OnItemClickListener {
    public final PreviewActivity.PreviewAdapter host;
    public final View lockedView;
    public final CustomTextView unlockLabel;
    public final View unlockedView;
    public final WallPaper wallpaper;

    public WallpaperPreviewClickListener(PreviewActivity.PreviewAdapter previewAdapter, WallPaper wallPaper, CustomTextView customTextView, View view, View view2) {
        this.host = previewAdapter;
        this.wallpaper = wallPaper;
        this.unlockLabel = customTextView;
        this.lockedView = view;
        this.unlockedView = view2;
    }

    @Override // com.mx.evnelia.pro.ringtone.views.CustomItemDialog.OnItemClickListener
    public final void onItemClick(CustomItemDialog customItemDialog, int i) {
        PreviewActivity.PreviewAdapter previewAdapter = this.host;
        WallPaper wallPaper = this.wallpaper;
        CustomTextView customTextView = this.unlockLabel;
        View view = this.lockedView;
        View view2 = this.unlockedView;
        Objects.requireNonNull(previewAdapter);
        // Indices outside 0 to 3 do nothing. Items 1 to 3 are also ignored when
        // ClickGuard.isFastClick(1000) reports a repeat tap.
        if (i != 0) {
            if ((i == 1 || i == 2 || i == 3) && !ClickGuard.isFastClick(1000)) {
                // ConfigResponseHandler is used here through its View-swapping call(): it hides
                // the locked view and shows the unlocked one.
                ConfigResponseHandler configResponseHandler = new ConfigResponseHandler(view, view2);
                // Passing i - 1 maps items 1, 2 and 3 to 0, 1 and 2; for example, item 2 passes 1.
                UnlockDownloadAction unlockDownloadAction = new UnlockDownloadAction(previewAdapter, i - 1, wallPaper, customTextView, configResponseHandler);
                boolean unlocked = PrefsStore.getInstance()
                        .getBoolean(android.support.v4.media.OooOO0O_2.OooO0O0("KEY_IS_WALLPAPER_UNLOCK")
                        .append(wallPaper.getWallpagerId()).toString(), false);
                // Members, and wallpapers whose unlock flag is already true, skip the reward
                // dialog and go straight to checkAccess with UnlockedClickCallback.
                if (!App.isMember() && !unlocked) {
                    // A non-zero type shows a reward dialog whose two actions both wrap the same
                    // UnlockDownloadAction. The type is also passed to the builder.
                    if (wallPaper.getType() != 0) {
                        RewardDialog.Builder builder = new RewardDialog.Builder(previewAdapter.activity);
                        builder.primaryAction = new RewardUnlockCallback(previewAdapter, wallPaper, unlockDownloadAction);
                        builder.secondaryAction = new RewardDismissCallback(previewAdapter, wallPaper, unlockDownloadAction);
                        builder.position = "S_REWARD_WALLPAPER";
                        builder.type = wallPaper.getType();
                        builder.build().show();
                    } else {
                        // Type 0 needs no reward. The item dialog closes, the locked view is shown
                        // (0) and the unlocked view hidden (8), then access is checked with
                        // FreeUnlockCallback.
                        customItemDialog.dismiss();
                        view.setVisibility(0);
                        view2.setVisibility(8);
                        previewAdapter.this$0.checkAccess(new FreeUnlockCallback(previewAdapter, wallPaper, unlockDownloadAction));
                    }
                } else {
                    previewAdapter.this$0.checkAccess(new UnlockedClickCallback(previewAdapter, customItemDialog, view, view2, wallPaper, unlockDownloadAction));
                }
            }
        } else {
            // Item 0 records the click with AdEventTracker before branching, so the event is
            // logged for members and locked wallpapers alike.
            boolean unlocked = PrefsStore.getInstance()
                    .getBoolean(android.support.v4.media.OooOO0O_2.OooO0O0("KEY_IS_WALLPAPER_UNLOCK")
                    .append(wallPaper.getWallpagerId()).toString(), false);
            AdEventTracker.track("normal_page", "wallpaper_page", "custom_button", "interaction", "click");
            // Non-members with a locked wallpaper get a reward dialog whose two actions share one
            // PreviewActivity$PreviewAdapter$1 built for this wallpaper.
            if (!App.isMember() && !unlocked) {
                PreviewActivity$PreviewAdapter$1 customAction = new PreviewActivity$PreviewAdapter$1(previewAdapter, wallPaper);
                RewardDialog.Builder builder = new RewardDialog.Builder(previewAdapter.activity);
                builder.primaryAction = new CustomRewardCallback(previewAdapter, customAction);
                builder.secondaryAction = new CustomDismissCallback(wallPaper, customAction);
                builder.position = "S_REWARD_WALLPAPER";
                builder.type = wallPaper.getType();
                builder.build().show();
            } else {
                // Otherwise the editor opens at once. Passing the WallPaper through putExtra
                // requires it to be Serializable or Parcelable.
                Intent intent = new Intent(previewAdapter.activity, CustomWallpaperActivity.class);
                intent.putExtra("fromWhere", "PreviewActivity");
                intent.putExtra("customWallpaper", wallPaper);
                previewAdapter.activity.startActivity(intent);
            }
        }
    }
}
