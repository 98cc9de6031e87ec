/*
 * Builds and reports a native ad view, or runs small follow-ups, from one object whose type and
 * target are fixed when it is constructed. The no-argument call() either runs a wrapped Action0
 * (type 1) or closes out an UnlockCategoryDialog's rewarded-ad wait (any other type). call(Object)
 * treats target as a NativeCustom and its argument as a map from the ad message's media keys to
 * file names. It inflates a layout, loads those cached files with Glide and wires one
 * NativeAdClickListener onto the parts. It then hands the view to the request's callback and
 * reports render, impression and show, in that order.
 */
package app.listener;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage;
import com.mx.evnelia.pro.adplatform.custom.CustomAdMediaView;
import com.mx.evnelia.pro.adplatform.nativead.NativeCustom;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.constant.PlatformName;
import com.mx.evnelia.pro.statistics.constant.PlatformType;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.statistics.utils.action.Action1;
import com.mx.evnelia.pro.ui.dialog.UnlockCategoryDialog;


import java.io.File;
import java.util.Map;

import app.core.AdManager;
import app.core.AdPlatform;

import app.ads3.AdCallback;

import app.stats.StatReporter;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several callback interfaces. What target holds depends on which method runs
 * and, for call(), on type. The bidding SDK's player-listener lambda merged here is left out with
 * that SDK.
 */
public final class AdActionDispatcher implements Action1 ,Action0{
    /**
     * Chooses the branch in call(); only 1 is tested, so every other value, including 0 or
     * negatives, takes the dialog branch.
     */
    public final int type;
    /**
     * Cast at use to Action0, UnlockCategoryDialog or NativeCustom; a target that does not match
     * type or the method being called throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void call() {
        switch (type) {
            case 1 -> {
                // Type 1 only forwards; a null Action0 target is skipped without error.
                Action0 runnable = (Action0) target;

                int i = PermissionBottomDialog.DEFAULT_FLAG;
                if (runnable != null) {
                    runnable.call();
                }
                return;
            }
            default -> {
                // Ends a rewarded-ad wait. If rewardedAdUtils is already gone the ad is released,
                // adCanceled is cleared, and the loading dialog is dismissed unless the dialog
                // reports itself destroyed.
                UnlockCategoryDialog unlockCategoryDialog = (UnlockCategoryDialog) target;

                int i = UnlockCategoryDialog.FLAG_NONE;
                Intrinsics.checkNotNullParameter(unlockCategoryDialog, "this$0");
                if (unlockCategoryDialog.rewardedAdUtils == null) {
                    unlockCategoryDialog.releaseAd();
                }
                unlockCategoryDialog.adCanceled = false;
                if (!unlockCategoryDialog.isDestroyed()) {
                    try {
                        Dialog dialog = unlockCategoryDialog.loadingDialog;
                        // checkNotNull throws on a null loadingDialog; the catch turns that, and
                        // any dismiss failure, into a printed stack trace, so the flag reset above
                        // still stands.
                        Intrinsics.checkNotNull(dialog);
                        dialog.dismiss();
                    } catch (Exception e) {e.printStackTrace();}
                }
                return;
            }
        }
    }

    @Override
    public final void call(Object obj) {
        // The map's keys are the values returned by the PlatformMessage media and icon getters,
        // and its values are file names relative to the cache subdirectory built below.
        NativeCustom nativeCustom = (NativeCustom) target;
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(nativeCustom, StringDecoder2.decode(-52310553228796L));
        Intrinsics.checkNotNullExpressionValue(map, StringDecoder2.decode(-52340617999868L));
        // Any exception during rendering is caught and printed, and until the view is handed on
        // the request moves on to the next network; callbacks after the failure point do not fire.
        boolean rendered = false;
        try {
            // A destroyed host activity skips rendering entirely. No exception is thrown, so no
            // callback fires and no fallback load runs.
            if (nativeCustom.getActivity().isDestroyed()) {
                new StringBuilder().append(nativeCustom.getActivity().getClass()).append(StringDecoder2.decode(-51593293690364L));
                AdPlatform adPlatform = AdManager.getInstance().platform;
                if (adPlatform != null) {
                    adPlatform.isDebug();
                }
            } else {
                AdPlatform adPlatform2 = AdManager.getInstance().platform;
                // These checks throw when no platform or application is set up; the throw lands in
                // the catch below and starts the fallback load.
                Intrinsics.checkNotNull(adPlatform2);
                Application applicationContext = adPlatform2.getApplication();
                Intrinsics.checkNotNull(applicationContext);
                File cacheDir = applicationContext.getCacheDir();
                String decode = StringDecoder2.decode(-51623358461436L);
                // Every cached image, video and icon resolves against this one subdirectory of the
                // app cache, joined with a name taken from map.
                File file = new File(cacheDir, decode);
                LayoutInflater from = LayoutInflater.from(applicationContext);
                // A custom layout id wins; otherwise the request's style picks a built-in layout.
                View inflate2 = nativeCustom.getRequest().layoutIdAlt != 0 ? from.inflate(nativeCustom.getRequest().layoutIdAlt, null) : nativeCustom.getRequest().showCount == 0 ? from.inflate(R.layout.ad_native_item_custom, null) : nativeCustom.getRequest().showCount == 1 ? from.inflate(R.layout.ad_native_item_custom_v1, null) : nativeCustom.getRequest().showCount == 2 ? from.inflate(R.layout.ad_native_item_custom_v2, null) : null;
                // Example: showCount 1 with no custom layout inflates ad_native_item_custom_v1.
                // showCount 3 gives null, so every lookup here is null and, if nothing returns
                // early, the ad is reported with a null view.
                FrameLayout frameLayout = inflate2 != null ? (FrameLayout) inflate2.findViewById(R.id.img_layout) : null;
                ImageView imageView = inflate2 != null ? (ImageView) inflate2.findViewById(R.id.img_icon) : null;
                TextView textView = inflate2 != null ? (TextView) inflate2.findViewById(R.id.tv_title) : null;
                TextView textView2 = inflate2 != null ? (TextView) inflate2.findViewById(R.id.icon_view) : null;
                TextView textView3 = inflate2 != null ? (TextView) inflate2.findViewById(R.id.desc_view) : null;
                // One listener instance is shared by the media frame, icon, title and both text
                // views, so a tap on any of them opens the same link and logs one click.
                NativeAdClickListener nativeAdClickListener = new NativeAdClickListener(nativeCustom, applicationContext);
                PlatformMessage platformMessage = nativeCustom.platformMessage;
                Intrinsics.checkNotNull(platformMessage);
                // Media type 0 loads a still image into a new ImageView, and type 1 a video. Any
                // other type adds no media, but the texts, icon and close button are still filled.
                if (platformMessage.getMediaType() == 0) {
                    ImageView mediaView = new ImageView(applicationContext);
                    if (frameLayout != null) {
                        frameLayout.addView(mediaView);
                    }
                    PlatformMessage platformMessage2 = nativeCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage2);
                    Object obj2 = map.get(platformMessage2.getMediaImage());
                    // A media image key with no cached file ends the callback here. No clicks are
                    // wired and nothing is reported, and because nothing is thrown the fallback
                    // load does not run either.
                    if (obj2 == null) {
                        new StringBuilder().append(nativeCustom.getPage()).append(StringDecoder2.decode(-51696372905468L));
                        AdPlatform adPlatform3 = AdManager.getInstance().platform;
                        if (adPlatform3 != null) {
                            adPlatform3.isDebug();
                        }
                        return;
                    }
                    RequestManager requests = Glide.with(applicationContext);
                    PlatformMessage platformMessage3 = nativeCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage3);
                    Object obj3 = map.get(platformMessage3.getMediaImage());
                    Intrinsics.checkNotNull(obj3);
                    // The image is loaded into mediaView even when frameLayout is null, in which
                    // case the view is never attached to the layout.
                    requests.load(new File(file, (String) obj3)).into(mediaView);
                } else {
                    PlatformMessage platformMessage2 = nativeCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage2);
                    if (platformMessage2.getMediaType() == 1) {
                        PlatformMessage platformMessage3 = nativeCustom.platformMessage;
                        Intrinsics.checkNotNull(platformMessage3);
                        // Video is only shown when the message has a non-empty media video. A
                        // missing cached video returns early, as in the image case.
                        if (!TextUtils.isEmpty(platformMessage3.getMediaVideo())) {
                            Activity activity = nativeCustom.getActivity();
                            // The video view is built on the activity, while every other view here
                            // uses the application context.
                            CustomAdMediaView customAdMediaView = new CustomAdMediaView(activity);
                            PlatformMessage platformMessage4 = nativeCustom.platformMessage;
                            Intrinsics.checkNotNull(platformMessage4);
                            Object obj4 = map.get(platformMessage4.getMediaVideo());
                            if (obj4 == null) {
                                return;
                            }
                            PlatformMessage platformMessage5 = nativeCustom.platformMessage;
                            Intrinsics.checkNotNull(platformMessage5);
                            Object obj5 = map.get(platformMessage5.getMediaVideo());
                            Intrinsics.checkNotNull(obj5);
                            customAdMediaView.setMediaSource(new File(file, (String) obj5));
                            if (frameLayout != null) {
                                frameLayout.addView(customAdMediaView);
                            }
                        }
                    }
                }
                if (frameLayout != null) {
                    frameLayout.setOnClickListener(nativeAdClickListener);
                }
                if (imageView != null) {
                    PlatformMessage platformMessage3 = nativeCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage3);
                    // A missing cached icon also returns early. Title, texts and close button stay
                    // unset and nothing is reported.
                    if (map.get(platformMessage3.getIconImage()) == null) {
                        return;
                    }
                    RequestManager iconRequests = Glide.with(applicationContext);
                    PlatformMessage platformMessage4 = nativeCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage4);
                    Object obj6 = map.get(platformMessage4.getIconImage());
                    Intrinsics.checkNotNull(obj6);
                    // centerCrop scales the icon to fill the ImageView and crops whatever
                    // overflows.
                    iconRequests.load(new File(file, (String) obj6)).centerCrop().into(imageView);
                    imageView.setOnClickListener(nativeAdClickListener);
                }
                if (textView != null) {
                    PlatformMessage platformMessage5 = nativeCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage5);
                    textView.setText(platformMessage5.getTitle());
                    textView.setOnClickListener(nativeAdClickListener);
                }
                if (textView2 != null) {
                    PlatformMessage platformMessage6 = nativeCustom.platformMessage;
                    Intrinsics.checkNotNull(platformMessage6);
                    textView2.setText(platformMessage6.getDescription());
                    textView2.setOnClickListener(nativeAdClickListener);
                }
                if (textView3 != null) {
                    // desc_view always gets the same fixed decoded string rather than text from
                    // the message.
                    textView3.setText(StringDecoder2.decode(-51735027611132L));
                    textView3.setOnClickListener(nativeAdClickListener);
                }
                AdPlatform adPlatform4 = AdManager.getInstance().platform;
                if (adPlatform4 != null) {
                    // The close button is set INVISIBLE (4), which keeps its layout space, when
                    // the platform gives no click listener for this activity. Otherwise it is set
                    // VISIBLE (0) and wired to that listener.
                    if (adPlatform4.getClickListener(nativeCustom.getActivity()) == null) {
                        View findViewById = inflate2 != null ? inflate2.findViewById(R.id.cls_close) : null;
                        if (findViewById != null) {
                            findViewById.setVisibility(4);
                        }
                    } else {
                        View findViewById2 = inflate2 != null ? inflate2.findViewById(R.id.cls_close) : null;
                        if (findViewById2 != null) {
                            findViewById2.setVisibility(0);
                        }
                        if (inflate2 != null) {
                            View findViewById3 = inflate2.findViewById(R.id.cls_close);
                            if (findViewById3 != null) {
                                findViewById3.setOnClickListener(adPlatform4.getClickListener(nativeCustom.getActivity()));
                            }
                        }
                    }
                }
                // Render is reported only while both the ad and its activity are alive. Otherwise
                // the built view is dropped with no callback and no fallback load.
                if (!nativeCustom.isDestroy() && !nativeCustom.getActivity().isDestroyed()) {
                    StringDecoder2.decode(-51838106826236L);
                    AdPlatform adPlatform5 = AdManager.getInstance().platform;
                    if (adPlatform5 != null) {
                        adPlatform5.isDebug();
                    }
                    AdCallback adCallback = nativeCustom.getRequest().callback;
                    if (adCallback != null) {
                        nativeCustom.getAdsStatus();
                        String page = nativeCustom.getPage();
                        nativeCustom.getAdid();
                        // rendered becomes true only after this returns, so an exception thrown
                        // inside the callback itself still triggers the fallback load.
                        adCallback.onAdRendered(nativeCustom, inflate2, page);
                    }
                    rendered = true;
                    AdPlatform adPlatform6 = AdManager.getInstance().platform;
                    if (adPlatform6 != null) {
                        // The render log and basic stat are written only when a platform exists;
                        // the impression callback below does not depend on it.
                        adPlatform6.saveLog(StringDecoder2.decode(-51911121270268L), StringDecoder2.decode(-51928301139452L), nativeCustom.getPage(), StringDecoder2.decode(-51949775975932L), PlatformName.getName(nativeCustom.getAdsStatus().name), StringDecoder2.decode(-51992725648892L), PlatformType.getName(nativeCustom.getAdsStatus().type), StringDecoder2.decode(-52027085387260L), StringDecoder2.decode(-52078624994812L));
                        StatReporter.recordEventBasic(nativeCustom.getActivity(), nativeCustom.getPage(), StringDecoder2.decode(-52112984733180L), PlatformName.getName(nativeCustom.getAdsStatus().name), PlatformType.getName(nativeCustom.getAdsStatus().type), nativeCustom.getAdid());
                    }
                    AdCallback adCallback2 = nativeCustom.getRequest().callback;
                    if (adCallback2 != null) {
                        nativeCustom.getAdsStatus();
                        String page2 = nativeCustom.getPage();
                        nativeCustom.getAdid();
                        adCallback2.onAdImpression(page2);
                    }
                    // recordShow runs last, after the render and impression reports above have
                    // completed without throwing.
                    nativeCustom.getRequest().recordShow();
                    StringDecoder2.decode(-52121574667772L);
                    AdPlatform adPlatform7 = AdManager.getInstance().platform;
                    if (adPlatform7 != null) {
                        adPlatform7.isDebug();
                    }
                } else {
                    new StringBuilder().append(nativeCustom.getActivity().getClass()).append(StringDecoder2.decode(-51769387349500L)).append(nativeCustom.isDestroy());
                    AdPlatform adPlatform8 = AdManager.getInstance().platform;
                    if (adPlatform8 != null) {
                        adPlatform8.isDebug();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Once rendered is true the view has already gone to the caller, so a later failure is
            // only printed.
            if (!rendered) {
                // The failed ad is destroyed before the loader retries with the same request; an
                // error in the retry is printed and swallowed.
                nativeCustom.onDestroy();
                try {
                    nativeCustom.getLoader().loadAd(nativeCustom.getRequest());
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * The arguments come target first, then type, the reverse of the field order.
     */
    public AdActionDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
