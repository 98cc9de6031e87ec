/*
 * Handles a tap on a wallpaper's options button. It logs the tap and decides whether a wallpaper
 * ad may follow. It records that decision in the outer activity's adFlag, starting the ad load
 * when allowed. It then builds a four-item dialog whose icons follow the adapter's theme. Item
 * taps go to a DownloadDialogCallback that receives the same host, wallpaper, button and views
 * this listener was built with.
 */
package com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.newringtone.DownloadDialogCallback;
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog;
import com.mx.evnelia.pro.ringtone.views.DialogBean;
import com.mx.evnelia.pro.view.CustomTextView;

import app.config.PlanConfigKt;

import app.analytics.EventTracker;

/** Opens the wallpaper options dialog. */
public final class OptionsClickListener implements View.OnClickListener {
    public final PreviewActivity.PreviewAdapter host;
    public final WallPaper paper;
    public final CustomTextView button;
    public final View firstView;
    public final View secondView;

    public OptionsClickListener(
            PreviewActivity.PreviewAdapter host,
            WallPaper paper,
            CustomTextView button,
            View firstView,
            View secondView) {
        this.host = host;
        this.paper = paper;
        this.button = button;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.logEventWithTwoPairs(
                "normal_page",
                "wallpaper_page",
                "custom_button",
                "interaction",
                "display"
        );

        // The ad placement depends on the app-wide feature switch: wallpaper_full_0 when it is on,
        // and wallpaper_set_57 when it is off.
        String placement = App.isFeatureEnabled()
                ? "wallpaper_full_0"
                : "wallpaper_set_57";

        // The main activity is read from a static field that may be null. In that case adFlag is
        // cleared and no ad is loaded.
        MainActivity activity = MainActivity.instance;
        // adFlag records only whether the placement may show an ad. Later steps can read it after
        // the dialog choice.
        if (activity != null && activity.canShowWallpaperAd(placement)) {
            host.getOuter().adFlag = true;
            // Under ad plan 1, adFlag is still set true, but no ad load is started here.
            if (PlanConfigKt.getAdPlan() != 1) {
                MainActivity.instance.loadWallpaperAd(placement);
            }
        } else {
            host.getOuter().adFlag = false;
        }

        CustomItemDialog.Builder builder = new CustomItemDialog.Builder(host.getContext());

        // The dialog's item clicks go to this callback. It is given the button and both views so
        // it can change them when an item is chosen.
        builder.itemClickListener =
                new DownloadDialogCallback(host, paper, button, firstView, secondView);

        // Dark icons are loaded first as the default. Any theme value other than 0 or 1 keeps the
        // dark set.
        Drawable addIcon = host.getContext().getResources().getDrawable(R.mipmap.ic_add_playlist_dark);
        Drawable homeIcon = host.getContext().getResources().getDrawable(R.drawable.home_screen_icon_dark);
        Drawable lockIcon = host.getContext().getResources().getDrawable(R.drawable.lock_screen_icon_dark);
        Drawable bothIcon = host.getContext().getResources().getDrawable(R.drawable.both_icon_dark);

        // Theme 0 swaps in the light icons. Theme 1 loads the same dark drawables again, which
        // gives the same result as the defaults.
        switch (host.theme) {
            case 0:
                addIcon = host.getContext().getResources().getDrawable(R.mipmap.ic_add_playlist_light);
                homeIcon = host.getContext().getResources().getDrawable(R.mipmap.ic_home_screen_light);
                lockIcon = host.getContext().getResources().getDrawable(R.mipmap.ic_lock_screen_light);
                bothIcon = host.getContext().getResources().getDrawable(R.mipmap.ic_all_screens_light);
                break;
            case 1:
                addIcon = host.getContext().getResources().getDrawable(R.mipmap.ic_add_playlist_dark);
                homeIcon = host.getContext().getResources().getDrawable(R.drawable.home_screen_icon_dark);
                lockIcon = host.getContext().getResources().getDrawable(R.drawable.lock_screen_icon_dark);
                bothIcon = host.getContext().getResources().getDrawable(R.drawable.both_icon_dark);
                break;
        }

        // The first item uses the longer DialogBean constructor with extra flags and an empty
        // string. The three screen items pass only an icon and a label.
        builder.addItem(new DialogBean(addIcon, "Add to playlist", true, false, ""));
        builder.addItem(new DialogBean(homeIcon, "Home screen"));
        builder.addItem(new DialogBean(lockIcon, "Lock screen"));
        builder.addItem(new DialogBean(bothIcon, "All screens"));

        // The dialog is shown at once and is not kept, so this listener holds no reference to it
        // afterwards.
        new CustomItemDialog(builder).show();
    }
}
