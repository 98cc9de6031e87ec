package com.applovin.exoplayer2.m;

import executors.FileNames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.ArrayMap;
import android.view.Display;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProductDetails;
import com.applovin.exoplayer2.o000O00O_2;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.videoPreView.VideoPreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.Iterator;
import java.util.List;

import app.analytics.EventTracker;

import billing.ProductDetailsCallback;

import app.reflect.NullChecks;

import text.StringUtils2;

import app.strings2.StringDecoder;

public final class OooO0o0_2 implements m.b.a_2, ProductDetailsCallback, ActivityResultCallback, Action0, ListenerSet.Event {
    public final int OooO00o;
    public final Object OooO0OO;

    @Override // billing.ProductDetailsCallback
    public final void onProductDetailsLoaded(List productDetailsList) {
        ArrayMap map = (ArrayMap) this.OooO0OO;
        BaseBillingActivity.SubscriptionConfig subscriptionConfig = BaseBillingActivity.subConfig;
        NullChecks.checkNotNullParameter(map, StringDecoder.decode(6201152451558873773L));
        if (productDetailsList.size() > 0) {
            Iterator it = productDetailsList.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                if (productDetails.OooO00o() != null) {
                    ProductDetails.OooO00o_2 offerDetails = productDetails.OooO00o();
                    NullChecks.checkNotNull(offerDetails);
                    String price = offerDetails.OooO00o;
                    NullChecks.checkNotNullExpressionValue(price, StringDecoder.decode(6201152374249462445L));
                    ProductDetails.OooO00o_2 offerDetails2 = productDetails.OooO00o();
                    NullChecks.checkNotNull(offerDetails2);
                    String currencyCode = offerDetails2.OooO0OO;
                    NullChecks.checkNotNullExpressionValue(currencyCode, StringDecoder.decode(6201152155206130349L));
                    String currencySymbol = map.get(currencyCode) == null ? currencyCode : (String) map.get(currencyCode);
                    ProductDetails.OooO00o_2 offerDetails3 = productDetails.OooO00o();
                    NullChecks.checkNotNull(offerDetails3);
                    float f = (float) offerDetails3.OooO0O0;
                    // Swap the "$" sign in the formatted price for the mapped currency symbol.
                    if (StringUtils2.contains(price, "$", false)) {
                        if (NullChecks.areEqual(currencySymbol, currencyCode)) {
                            price = FileNames.concat(currencySymbol, price);
                        } else if (!StringUtils2.contains(price, currencySymbol, false)) {
                            price = StringUtils2.replace(price, "$", currencySymbol);
                        }
                    }
                    BaseBillingActivity.SubscriptionConfig subscriptionConfig2 = BaseBillingActivity.subConfig;
                    subscriptionConfig2.getPrefs();
                    SharedPreferences.Editor edit = subscriptionConfig2.getPrefs().edit();
                    String productId = productDetails.OooO0OO;
                    NullChecks.checkNotNullExpressionValue(productId, StringDecoder.decode(6201151936162798253L));
                    edit.putString("sub_price_" + productId, price).apply();
                    subscriptionConfig2.getPrefs().edit().putFloat(StringDecoder.decode(6201151858853386925L) + productDetails.OooO0OO, f / 1000000.0f).apply();
                    subscriptionConfig2.getPrefs().edit().putString(StringDecoder.decode(6201151785838942893L) + productDetails.OooO0OO, currencyCode).apply();
                }
            }
        }
    }

    @Override // com.mx.evnelia.pro.statistics.utils.action.Action0
    public final void call() {
        switch (this.OooO00o) {
            case 3:
                Action0 action0 = (Action0) this.OooO0OO;
                String str = VideoPreviewActivity.TAG;
                if (action0 != null) {
                    action0.call();
                    return;
                }
                return;
            default:
                SubscribeVideoPlan83AActivity subscribeVideoPlan83AActivity = (SubscribeVideoPlan83AActivity) this.OooO0OO;
                int index = SubscribeVideoPlan83AActivity.ZERO_INDEX;
                if (subscribeVideoPlan83AActivity.isDestroyed() || !App.isMember()) {
                    return;
                }
                if (Oooo000_2.OooO00o(new StringBuilder(), subscribeVideoPlan83AActivity.pageName, "_PAYOK") > 7) {
                    EventTracker.logEventWithPair("S_SUB_PAYOK", "DAY", "8");
                } else {
                    o000O00O_2.OooO0O0("S_SUB_PAYOK", "DAY");
                }
                App.helper.getApp().refreshMemberState();
                subscribeVideoPlan83AActivity.showToast(subscribeVideoPlan83AActivity.getResources().getString(R.string.toast_vip_success));
                try {
                    Intent intent = new Intent(subscribeVideoPlan83AActivity, MainActivity.class);
                    intent.setFlags(603979776);
                    subscribeVideoPlan83AActivity.startActivity(intent);
                    subscribeVideoPlan83AActivity.overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscribeVideoPlan83AActivity.finish();
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.OooO0OO;
        Void it = (Void) obj;
        int flag = CategoryContentActivity.defaultFlag;
        NullChecks.checkNotNullParameter(categoryContentActivity, "this$0");
        Action0[] actions = categoryContentActivity.actions;
        if (actions[0] != null) {
            Action0 action0 = actions[0];
            NullChecks.checkNotNull(action0);
            action0.call();
        }
    }

    public OooO0o0_2(Object target, int kind) {
        this.OooO00o = kind;
        this.OooO0OO = target;
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        SimpleBasePlayer.OooOoo((SimpleBasePlayer.State) this.OooO0OO, (Player.Listener) obj);
    }

    @Override // com.applovin.exoplayer2.m.m.b.a_2
    public final void onDefaultDisplayChanged(Display display) {
        m.OooO00o((m) this.OooO0OO, display);
    }
}
