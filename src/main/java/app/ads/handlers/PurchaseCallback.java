/*
 * Bundles several unrelated callbacks into one class that holds a kind code and a target object,
 * and each callback entry casts that target to the type it needs. call() uses kind to show a
 * permission dialog, open the alarm editor with a ring id, or refresh subscription price labels.
 * onNativeAdLoaded fills an inflated layout with a loaded native ad and reports it to the
 * request's callback. onActivityResult sets an alarm's sound label from a picker result, and apply
 * turns a ring list response into stored rings, categories and banners.
 */
package app.ads.handlers;

import app.cache.keys.ActionDispatcher;

import mapper.RingMapper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.adplatform.nativead.NativeAdmob;
import com.mx.evnelia.pro.greendao.Banner;
import com.mx.evnelia.pro.greendao.BannerDao;
import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.repository.beans.ResponseMainRing;
import com.mx.evnelia.pro.repository.beans.ResponseRing;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.alarm.AlarmAddActivity;
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.ads3.AdCallback;

import app.repository.appinfo.RingRepository;

import app.config.PrefsManager;

import app.data.DaoManager;

import app.databinding.AlarmEditLayoutBinding;

import app.strings2.StringDecoder2;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.query.QueryBuilder;

import io.reactivex.rxjava3.functions.Function;

import app.analytics.EventTracker;

import app.core.AdManager;
import app.core.AdPlatform;


/** Shared callback whose work depends on the wrapped target; {@code kind} picks the branch in {@link #call()}. */
public final class PurchaseCallback implements NativeAd.OnNativeAdLoadedListener, Function, Action0, ActivityResultCallback {
    /**
     * Only call() reads kind: 4 shows the dialog, 5 opens the alarm editor, and any other value
     * takes the subscription branch. The other callback methods ignore kind entirely.
     */
    public final int kind;
    /**
     * Each entry point casts this to a different type: dialog, dialog params,
     * SubscribeVideoActivity, NativeAdmob, AlarmAddActivity or RingRepository. The creator must
     * pair the kind and the interface in use with a matching object, or a ClassCastException is
     * thrown.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, which is the reverse of the field order above.
     */
    public PurchaseCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        switch (this.kind) {
            case 4:
                ((PermissionBottomDialog) this.target).show();
                return;
            case 5: {
                PermissionBottomDialog.DialogParams permissionDialogArgs = (PermissionBottomDialog.DialogParams) this.target;
                int i = PermissionBottomDialog.DEFAULT_FLAG;
                EventTracker.logEvent("S_ALARM_ENTER");
                // Opens AlarmAddActivity from the params' activity after logging S_ALARM_ENTER,
                // passing the chosen ring's id under the alarm_sound extra.
                Intent intent = new Intent(permissionDialogArgs.activity, AlarmAddActivity.class);
                AlarmAddActivity.Companion companion = AlarmAddActivity.Companion;
                AlarmAddActivity.Companion companion2 = AlarmAddActivity.Companion;
                intent.putExtra("alarm_sound", permissionDialogArgs.ring.getRingId());
                permissionDialogArgs.activity.startActivity(intent);
                return;
            }
            default: {
                SubscribeVideoActivity subscribeVideoActivity = (SubscribeVideoActivity) this.target;
                int i = SubscribeVideoActivity.ZERO;
                // Labels are updated only while the activity is alive. getPrice2(false) fills both
                // monthly texts and getPrice2(true) both yearly texts, each through its own format
                // string resource.
                if (!subscribeVideoActivity.isDestroyed()) {
                    subscribeVideoActivity.agreementText.setText(subscribeVideoActivity.buildAgreementText(true));
                    subscribeVideoActivity.monthlyTitleText.setText(String.format(subscribeVideoActivity.getString(R.string.plan_month_title), subscribeVideoActivity.getPrice2(false)));
                    subscribeVideoActivity.monthlyPriceText.setText(String.format(subscribeVideoActivity.getString(R.string.plan_month_price), subscribeVideoActivity.getPrice2(false)));
                    subscribeVideoActivity.yearlyTitleText.setText(String.format(subscribeVideoActivity.getString(R.string.plan_year_title), subscribeVideoActivity.getPrice2(true)));
                    subscribeVideoActivity.yearlyPriceText.setText(String.format(subscribeVideoActivity.getString(R.string.plan_year_price), subscribeVideoActivity.getPrice2(true)));
                    return;
                }
                return;
            }
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        View adLayout;
        MediaView mediaView2;
        NativeAdmob nativeAdmob = (NativeAdmob) this.target;
        Intrinsics.checkNotNullParameter(nativeAdmob, StringDecoder2.decode(-50455127356924L));
        Intrinsics.checkNotNullParameter(nativeAd, StringDecoder2.decode(-50485192127996L));
        StringDecoder2.decode(-50523846833660L);
        AdPlatform adPlatform = AdManager.getInstance().platform;
        if (adPlatform != null) {
            adPlatform.isDebug();
        }
        // Destroys and clears any ad that NativeAdmob still holds, so the previous ad is released
        // before the new one is stored further down.
        NativeAd nativeAd2 = nativeAdmob.nativeAd;
        View view = null;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
            nativeAdmob.nativeAd = null;
        }
        // If the host activity or the NativeAdmob is already destroyed, the new ad is destroyed as
        // well and the method returns. Nothing is inflated or reported to the callback in that
        // case.
        if (nativeAdmob.getActivity().isDestroyed() || nativeAdmob.isDestroy()) {
            nativeAd.destroy();
            nativeAdmob.onDestroy();
            StringDecoder2.decode(-50605451212284L);
            AdPlatform destroyedPlatform = AdManager.getInstance().platform;
            if (destroyedPlatform != null) {
                destroyedPlatform.isDebug();
            }
            return;
        }
        // A non-zero layoutId is inflated directly as a layout resource; only 0 falls back to the
        // showCount choice below.
        int i = nativeAdmob.getRequest().layoutId;
        // A layoutId of 0 selects a built-in layout by showCount (0 to 2). Any other count leaves
        // adLayout null, so every later binding step is skipped, but the callback still runs with
        // a null layout.
        if (i == 0) {
            switch (nativeAdmob.getRequest().showCount) {
                case 0:
                    adLayout = nativeAdmob.getActivity().getLayoutInflater().inflate(R.layout.ad_native_item_admob, null);
                    break;
                case 1:
                    adLayout = nativeAdmob.getActivity().getLayoutInflater().inflate(R.layout.ad_native_item_admob_v1, null);
                    break;
                case 2:
                    adLayout = nativeAdmob.getActivity().getLayoutInflater().inflate(R.layout.ad_native_item_admob_v2, null);
                    break;
                default:
                    adLayout = null;
                    break;
            }
        } else {
            adLayout = nativeAdmob.getActivity().getLayoutInflater().inflate(nativeAdmob.getRequest().layoutId, null);
        }
        // The close view cls_close becomes INVISIBLE (4) when the platform has no click listener
        // for this activity. Otherwise it becomes VISIBLE (0) with that listener attached. With no
        // platform set, the close view keeps its inflated visibility.
        AdPlatform clickPlatform = AdManager.getInstance().platform;
        if (clickPlatform != null) {
            if (clickPlatform.getClickListener(nativeAdmob.getActivity()) == null) {
                View findViewById = adLayout == null ? null : adLayout.findViewById(R.id.cls_close);
                if (findViewById != null) {
                    findViewById.setVisibility(4);
                }
            } else {
                View findViewById2 = adLayout == null ? null : adLayout.findViewById(R.id.cls_close);
                if (findViewById2 != null) {
                    findViewById2.setVisibility(0);
                }
                if (!(adLayout == null || (findViewById2 = adLayout.findViewById(R.id.cls_close)) == null)) {
                    findViewById2.setOnClickListener(clickPlatform.getClickListener(nativeAdmob.getActivity()));
                }
            }
        }
        // The layout must contain a NativeAdView with id native_ad_view. If it is absent, every
        // null-guarded binding below does nothing, yet the ad is still stored on nativeAdmob and
        // reported.
        NativeAdView nativeAdView4 = adLayout == null ? null : (NativeAdView) adLayout.findViewById(R.id.native_ad_view);
        nativeAdmob.nativeAd = nativeAd;
        MediaView mediaView3 = nativeAdView4 == null ? null : (MediaView) nativeAdView4.findViewById(R.id.img_layout);
        if (nativeAdView4 != null) {
            nativeAdView4.setMediaView(mediaView3);
        }
        if (nativeAdView4 != null) {
            // Asset views are registered by id. The body is bound to icon_view and the
            // call-to-action to desc_view, so layouts must put a TextView and a Button under those
            // ids to satisfy the casts below.
            nativeAdView4.setHeadlineView(nativeAdView4.findViewById(R.id.tv_title));
        }
        if (nativeAdView4 != null) {
            nativeAdView4.setBodyView(nativeAdView4.findViewById(R.id.icon_view));
        }
        if (nativeAdView4 != null) {
            nativeAdView4.setCallToActionView(nativeAdView4.findViewById(R.id.desc_view));
        }
        if (nativeAdView4 != null) {
            nativeAdView4.setIconView(nativeAdView4.findViewById(R.id.img_icon));
        }
        if (nativeAdView4 != null) {
            nativeAdView4.setStarRatingView(nativeAdView4.findViewById(R.id.star_rating_view));
        }
        if (nativeAdView4 != null) {
            nativeAdView4.setAdvertiserView(nativeAdView4.findViewById(R.id.advertiser_view));
        }
        TextView textView2 = nativeAdView4 == null ? null : (TextView) nativeAdView4.getHeadlineView();
        if (textView2 != null) {
            textView2.setText(nativeAd.getHeadline());
        }
        // Media content is set only when the ad has some and the registered view is a non-null
        // MediaView.
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (!(mediaContent == null || nativeAdView4 == null || (mediaView2 = nativeAdView4.getMediaView()) == null)) {
            mediaView2.setMediaContent(mediaContent);
        }
        // Each optional asset follows one pattern: a missing value hides its view and a present
        // value fills and shows it. Missing values use INVISIBLE (4), which keeps the space,
        // except the icon, which uses GONE (8) and releases it.
        if (nativeAd.getBody() == null) {
            View bodyView = nativeAdView4 == null ? null : nativeAdView4.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(4);
            }
        } else {
            View bodyView2 = nativeAdView4 == null ? null : nativeAdView4.getBodyView();
            if (bodyView2 != null) {
                bodyView2.setVisibility(0);
            }
            TextView textView3 = nativeAdView4 == null ? null : (TextView) nativeAdView4.getBodyView();
            if (textView3 != null) {
                textView3.setText(nativeAd.getBody());
            }
        }
        if (nativeAd.getCallToAction() == null) {
            View callToActionView = nativeAdView4 == null ? null : nativeAdView4.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(4);
            }
        } else {
            View callToActionView2 = nativeAdView4 == null ? null : nativeAdView4.getCallToActionView();
            if (callToActionView2 != null) {
                callToActionView2.setVisibility(0);
            }
            // The call-to-action view is cast to Button, so a layout whose desc_view is another
            // widget throws ClassCastException here.
            Button button = nativeAdView4 == null ? null : (Button) nativeAdView4.getCallToActionView();
            if (button != null) {
                button.setText(nativeAd.getCallToAction());
            }
        }
        if (nativeAd.getIcon() == null) {
            View iconView = nativeAdView4 == null ? null : nativeAdView4.getIconView();
            if (iconView != null) {
                iconView.setVisibility(8);
            }
        } else {
            ImageView imageView = nativeAdView4 == null ? null : (ImageView) nativeAdView4.getIconView();
            if (imageView != null) {
                NativeAd.Image icon = nativeAd.getIcon();
                // Checked again because the earlier getIcon() result is not kept; a second call
                // returning null would throw here.
                Intrinsics.checkNotNull(icon);
                imageView.setImageDrawable(icon.getDrawable());
            }
            View iconView2 = nativeAdView4 == null ? null : nativeAdView4.getIconView();
            if (iconView2 != null) {
                iconView2.setVisibility(0);
            }
        }
        if (nativeAd.getStarRating() == null) {
            View starRatingView = nativeAdView4 == null ? null : nativeAdView4.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(4);
            }
        } else {
            RatingBar ratingBar = nativeAdView4 == null ? null : (RatingBar) nativeAdView4.getStarRatingView();
            if (ratingBar != null) {
                Double starRating = nativeAd.getStarRating();
                Intrinsics.checkNotNull(starRating);
                // The ad's rating is a Double and is narrowed to float for the RatingBar; for
                // example, 4.5 becomes 4.5f.
                ratingBar.setRating((float) starRating.doubleValue());
            }
            View starRatingView2 = nativeAdView4 == null ? null : nativeAdView4.getStarRatingView();
            if (starRatingView2 != null) {
                starRatingView2.setVisibility(0);
            }
        }
        if (nativeAd.getAdvertiser() == null) {
            if (nativeAdView4 != null) {
                view = nativeAdView4.getAdvertiserView();
            }
            if (view != null) {
                view.setVisibility(4);
            }
        } else {
            TextView textView4 = nativeAdView4 == null ? null : (TextView) nativeAdView4.getAdvertiserView();
            if (textView4 != null) {
                textView4.setText(nativeAd.getAdvertiser());
            }
            if (nativeAdView4 != null) {
                view = nativeAdView4.getAdvertiserView();
            }
            if (view != null) {
                view.setVisibility(0);
            }
        }
        if (nativeAdView4 != null) {
            // Called only after every asset view is registered and filled, which links the
            // populated views to this ad.
            nativeAdView4.setNativeAd(nativeAd);
        }
        // Reads back the ad just stored in nativeAdmob, so its paid events go to an
        // ActionDispatcher of kind 1 that wraps nativeAdmob.
        NativeAd nativeAd3 = nativeAdmob.nativeAd;
        if (nativeAd3 != null) {
            nativeAd3.setOnPaidEventListener(new ActionDispatcher(nativeAdmob, 1));
        }
        // The callback receives the inflated layout, which is null for an unmatched showCount,
        // together with nativeAdmob's page name. Only a non-null request callback is invoked.
        AdCallback adCallback = nativeAdmob.getRequest().callback;
        if (adCallback != null) {
            nativeAdmob.getAdsStatus();
            String page = nativeAdmob.getPage();
            nativeAdmob.getAdid();
            adCallback.onAdRendered(nativeAdmob, adLayout, page);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        AlarmAddActivity alarmAddActivity = (AlarmAddActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        AlarmAddActivity.Companion companion = AlarmAddActivity.Companion;
        Intrinsics.checkNotNullParameter(alarmAddActivity, "this$0");
        if (activityResult != null) {
            try {
                if (activityResult.getResultCode() == 35) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // The choose_ring extra defaults to -1 when absent. soundId is stored
                        // before the check, so a result without a pick sets soundId to -1 and the
                        // label reads Default.
                        long longExtra = data.getLongExtra("choose_ring", -1);
                        alarmAddActivity.soundId = longExtra;
                        if (longExtra == -1) {
                            AlarmEditLayoutBinding alarmEditLayoutBinding = alarmAddActivity.binding;
                            if (alarmEditLayoutBinding != null) {
                                alarmEditLayoutBinding.soundText.setText("Default");
                                return;
                            } else {
                                // An unset binding raises Kotlin's uninitialized-property
                                // exception, which the surrounding catch swallows, so the label
                                // simply stays unchanged.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            DaoManager instance = DaoManager.getInstance();
                            instance.getClass();
                            RingDao ringDao = DaoManager.daoSession.ringDao;
                            ringDao.getClass();
                            // Looks the ring up by id. unique() yields the single match or null,
                            // and a missing ring leaves the label unchanged even though soundId
                            // was already updated.
                            QueryBuilder ringQuery = ringDao.queryBuilder();
                            ringQuery.where(RingDao.Properties.RingId.eq(Long.valueOf(longExtra)));
                            Ring ring = (Ring) ringQuery.unique();
                            if (ring != null) {
                                AlarmEditLayoutBinding alarmEditLayoutBinding2 = alarmAddActivity.binding;
                                if (alarmEditLayoutBinding2 != null) {
                                    alarmEditLayoutBinding2.soundText.setText(ring.getRingName());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } catch (Exception unused) {
            }
        } else {
            return;
        }
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws ParseException {
        RingRepository ringRepository = (RingRepository) this.target;
        ResponseMainRing responseMainRing = (ResponseMainRing) obj;
        ringRepository.getClass();
        ArrayList<Ring> arrayList = null;
        if (responseMainRing.status == 200) {
            ArrayList<Ring> arrayList2 = new ArrayList<>();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // This baseline is replaced by each later createTime as the loop meets it, so it
            // tracks the newest time seen so far. A result with no createTime takes the value
            // reached at its position, not the final maximum.
            Date parse = simpleDateFormat.parse("2020-01-01 00:00:00");
            for (ResponseRing next : responseMainRing.results) {
                Date date = null;
                if (!TextUtils.isEmpty(next.createTime)) {
                    date = RingRepository.parseDate(next.createTime);
                    if (date.getTime() > parse.getTime()) {
                        parse = date;
                    }
                }
                // Only results with a null banner become rings. The stored ring matching itemId,
                // or null if none exists, is passed with the response to RingMapper.toRing.
                if (next.banner == null) {
                    DaoManager instance = DaoManager.getInstance();
                    instance.getClass();
                    RingDao ringDao = DaoManager.daoSession.ringDao;
                    QueryBuilder ringQuery = ringDao.queryBuilder();
                    ringQuery.where(RingDao.Properties.RingId.eq(next.itemId));
                    Ring ring = RingMapper.toRing((Ring) ringQuery.unique(), next);
                    if (date == null) {
                        date = parse;
                    }
                    ring.setCreateTime(date);
                    arrayList2.add(ring);
                }
                // A non-empty ringImg upserts a category. A new Category takes every category
                // field from the response, while an existing one takes only a non-empty name and
                // image and keeps its stored values otherwise.
                if (next.ringImg != null && !TextUtils.isEmpty(next.ringImg)) {
                    DaoManager instance2 = DaoManager.getInstance();
                    instance2.getClass();
                    CategoryDao categoryDao = DaoManager.daoSession.categoryDao;
                    categoryDao.getClass();
                    QueryBuilder categoryQuery = categoryDao.queryBuilder();
                    categoryQuery.where(CategoryDao.Properties.CategoryId.eq(next.categoryId));
                    Category category = (Category) categoryQuery.unique();
                    if (category == null) {
                        category = new Category();
                        category.setCategoryId(next.categoryId);
                        category.setCategoryName(next.categoryName);
                        category.setCategoryImg(next.categoryImg);
                        category.setCategoryType(next.categoryType);
                        category.setCategorySort(next.categorySort);
                    } else {
                        category.setCategoryName(TextUtils.isEmpty(next.categoryName) ? category.getCategoryName() : next.categoryName);
                        category.setCategoryImg(TextUtils.isEmpty(next.categoryImg) ? category.getCategoryImg() : next.categoryImg);
                    }
                    arrayList3.add(category);
                }
                String str = next.banner;
                // A banner of "0" or "null" means no banner, so such a result becomes neither a
                // ring nor a banner. Any other non-null value, including an empty string, creates
                // or updates the Banner for itemId.
                if (!(str == null || str.equals("0") || next.banner.equals("null"))) {
                    DaoManager instance3 = DaoManager.getInstance();
                    instance3.getClass();
                    BannerDao bannerDao = DaoManager.daoSession.bannerDao;
                    bannerDao.getClass();
                    QueryBuilder bannerQuery = bannerDao.queryBuilder();
                    bannerQuery.where(BannerDao.Properties.ItemId.eq(next.itemId));
                    Banner banner = (Banner) bannerQuery.unique();
                    if (banner == null) {
                        banner = new Banner();
                        banner.setItemId(next.itemId);
                        banner.setBanner(next.banner);
                        banner.setRingKeyword(next.ringKeyword);
                    } else {
                        // An existing banner keeps its stored text and keyword whenever the
                        // response's values are empty; str is reused to carry the chosen keyword.
                        banner.setBanner(TextUtils.isEmpty(next.banner) ? banner.getBanner() : next.banner);
                        if (!TextUtils.isEmpty(next.ringKeyword)) {
                            str = next.ringKeyword;
                        } else {
                            str = banner.getRingKeyword();
                        }
                        banner.setRingKeyword(str);
                    }
                    arrayList4.add(banner);
                }
            }
            // The stored value is Date.toString() output, not the yyyy-MM-dd HH:mm:ss pattern used
            // for parsing.
            PrefsManager.getInstance().putString("KEY_LAST_RINGTONE_TIME", parse.toString());
            DaoManager.getInstance().getClass();
            // Each list is written in one insertOrReplaceInTx call, so rows already stored under
            // the same key are replaced.
            DaoManager.daoSession.ringDao.insertOrReplaceInTx(arrayList2);
            DaoManager.getInstance().getClass();
            DaoManager.daoSession.categoryDao.insertOrReplaceInTx(arrayList3);
            DaoManager.getInstance().getClass();
            DaoManager.daoSession.bannerDao.insertOrReplaceInTx(arrayList4);
            // proUser equal to 1 records the refresh time under the purchase key; any other value
            // uses the regular key.
            if (ringRepository.proUser == 1) {
                PrefsManager.getInstance().putLong("KEY_UPDATE_MAIN_SONG_TIME_BUY", System.currentTimeMillis());
            } else {
                PrefsManager.getInstance().putLong("KEY_UPDATE_MAIN_SONG_TIME", System.currentTimeMillis());
            }
            // The returned list holds only the rings built from results with a null banner, in
            // response order.
            arrayList = arrayList2;
        }
        return arrayList;
    }
}
