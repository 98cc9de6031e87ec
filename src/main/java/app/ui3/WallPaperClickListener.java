/*
 * Opens the charging animation preview for a tapped wallpaper. It logs a "charging wallpaper"
 * click event with the paper's name, then starts ChargingAnimationPreviewActivity with the
 * WallPaper under the "wallpaper" extra. The intent is stored on the adapter's launchIntent field
 * and replaced on each click.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.morePage.chargingAnimation.preview.ChargingAnimationPreviewActivity;

import app.wallpaper3.WallpaperAdapter;

import app.analytics.EventTracker;

public final class WallPaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter owner;
    public final WallPaper paper;

    public WallPaperClickListener(WallpaperAdapter owner, WallPaper paper) {
        this.owner = owner;
        this.paper = paper;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter owner = this.owner;
        WallPaper paper = this.paper;
        // Logging comes first, so a null paper throws here before any activity starts.
        EventTracker.logEventWithPair("charging wallpaper", "click", paper.getName());
        owner.launchIntent = new Intent(owner.getContext(), ChargingAnimationPreviewActivity.class);
        owner.launchIntent.putExtra("wallpaper", paper);
        owner.getContext().startActivity(owner.launchIntent);
    }
}
