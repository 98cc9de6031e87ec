/*
 * Handles a click in one of two ways chosen by type. Type 0 opens a native ad's click-through URL
 * through an intent started from the ad's activity. Any other value opens PreviewActivity with the
 * adapter's whole wallpaper list and the clicked item's position. The classes of target and extra
 * must match the type, or the casts fail.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mx.evnelia.pro.adplatform.nativead.NativeRenlaRix;
import com.mx.evnelia.pro.greendao.WallPaper;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.preView.PreviewActivity;

import java.io.Serializable;
import java.util.List;

import app.wallpaper2.WallpaperAdapter;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that either opens a native ad's click-through URL or opens the wallpaper preview,
 * selected by {@code type}.
 */
public final class PreviewClickListener implements View.OnClickListener {
    /**
     * 0 means target is a URL String and extra a NativeRenlaRix; every other value means target is
     * a WallpaperAdapter and extra a WallPaper.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    public PreviewClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                String clickThroughUrl = (String) target;
                NativeRenlaRix mNativeAd = (NativeRenlaRix) extra;
                Intrinsics.checkNotNull(clickThroughUrl, StringDecoder2.decode(-64362231461372L));
                Intrinsics.checkNotNull(mNativeAd, StringDecoder2.decode(-64413771068924L));
                // A null or empty URL makes the click do nothing.
                if (!TextUtils.isEmpty(clickThroughUrl)) {
                    Uri uri = Uri.parse(clickThroughUrl);
                    Intent intent = new Intent(StringDecoder2.decode(-64010044143100L), uri);
                    // Any exception from starting the activity, such as ActivityNotFoundException
                    // when no app handles the intent, is printed and swallowed so the click does
                    // not crash.
                    try {
                        mNativeAd.getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                WallpaperAdapter wallpaperAdapter = (WallpaperAdapter) target;
                WallPaper item = (WallPaper) extra;
                Activity weakContext = wallpaperAdapter.activity;
                Intent intent = new Intent();
                List<WallPaper> insertWallpapers = wallpaperAdapter.wallpapers;
                Bundle bundle = new Bundle();
                // The list is cast to Serializable, so the adapter's list implementation must be
                // serializable.
                bundle.putSerializable("preViewList", (Serializable) insertWallpapers);
                intent.putExtras(bundle);
                intent.putExtra("isLikedFragment", true);
                // The clicked item's index within the adapter's list is sent as preViewPosition
                // alongside that list.
                intent.putExtra("preViewPosition", wallpaperAdapter.getItemPosition(item));
                intent.setClass(weakContext, PreviewActivity.class);
                weakContext.startActivity(intent);
                break;
        }
    }
}
