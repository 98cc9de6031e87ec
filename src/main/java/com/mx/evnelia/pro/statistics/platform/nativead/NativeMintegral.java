/*
 * Loads and renders a single MBridge native ad for the activity and request held by
 * BaseNativeUtils. load posts loadNative to the UI thread, which creates an MBNativeHandler with a
 * NativeMintegral$AdListener2 and starts loading. On success, that listener calls inflateAdView to
 * build the layout and register it with the handler, and onDestroy releases the handler. The
 * nativeHandler field is the shared state: loadNative sets it, the listener and inflateAdView read
 * it, and onDestroy clears it, so a null value means nothing is loaded.
 */
package com.mx.evnelia.pro.statistics.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.widget.MBAdChoice;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.statistics.StatisticsUtil;
import com.mx.evnelia.pro.statistics.api.StatManager;
import com.mx.evnelia.pro.statistics.platform.base.BaseNativeUtils;
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus;
import com.mx.evnelia.pro.statistics.utils.LogRequest;

import java.util.ArrayList;
import java.util.List;

public class NativeMintegral extends BaseNativeUtils {

    /**
     * Created in loadNative and nulled in onDestroy; onAdLoaded treats null as a reason to discard
     * a load.
     */
    public MBNativeHandler nativeHandler;
    /**
     * Stays -1 until onAdLoaded picks variant 0, 1 or 2; click and impression labels append it.
     */
    public int adType = -1;

    public NativeMintegral(Activity activity, String adid, String senseName, LogStatus status, StatisticsUtil loader, LogRequest request) {
        super(activity, adid, senseName, status, loader, request);
    }

    /**
     * Requires a non-null nativeHandler, which onAdLoaded checks first. Every layout variant must
     * contain each id looked up here, because the results are used without null checks.
     */
    public static View inflateAdView(NativeMintegral nativeMintegral, Campaign campaign, int i) {

        // Variant 1, or any other value, keeps view_native_ad_3; variant 0 switches to
        // view_native_ad_6 and variant 2 to view_native_ad_4.
        View view = LayoutInflater.from(nativeMintegral.loader.getContext()).inflate(
                R.layout.view_native_ad_3, null);
        if (i == 0) {
            view = LayoutInflater.from(nativeMintegral.loader.getContext()).inflate(
                    R.layout.view_native_ad_6, null);
        } else if (i == 2) {
            view = LayoutInflater.from(nativeMintegral.loader.getContext()).inflate(
                    R.layout.view_native_ad_4, null);
        }

        TextView title = view.findViewById(R.id.tv_title);
        title.setText(campaign.getAppName());
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(campaign.getAppDesc());
        TextView button = view.findViewById(R.id.tv_status);
        ImageView imageView = view.findViewById(R.id.iv_image);

        Glide.with(nativeMintegral.loader.getContext()).load(campaign.getIconUrl()).into(imageView);


        FrameLayout media = view.findViewById(R.id.iv_banner);
        // Only when an image URL exists is a full-size ImageView added and the root view
        // registered for this campaign.
        if (!TextUtils.isEmpty(campaign.getImageUrl())) {
            ImageView image = new ImageView(nativeMintegral.loader.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            media.addView(image, layoutParams);
            Glide.with(nativeMintegral.loader.getContext()).load(campaign.getImageUrl()).into(image);
            nativeMintegral.nativeHandler.registerView(view, campaign);
        }

        // The media view is always added to the same frame, after any image, so it sits above the
        // image.
        MBMediaView mbMediaView = new MBMediaView(nativeMintegral.loader.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        media.addView(mbMediaView, layoutParams);
        mbMediaView.setNativeAd(campaign);


        // Sizes the ad choice view from the campaign before it is bound.
        MBAdChoice mbAdChoice = view.findViewById(R.id.campiagn_adchoice1);
        //获取自己的布局params
        ViewGroup.LayoutParams layoutchoiceParams = mbAdChoice.getLayoutParams();
        //通过预先获取的campaign方法动态设置宽高
        layoutchoiceParams.height = campaign.getAdchoiceSizeHeight();
        layoutchoiceParams.width = campaign.getAdchoiceSizeWidth();

        mbAdChoice.setLayoutParams(layoutchoiceParams);
        mbAdChoice.setCampaign(campaign);
        TextView callTo = view.findViewById(R.id.tv_gif_title);
        callTo.setText(campaign.adCall);

        //Native 自渲染广告，将创建的view注册到SDK中
        List<View> ctaViews = new ArrayList<View>();
        ctaViews.add(view);
        ctaViews.add(title);
        ctaViews.add(callTo);
        // Registers the root, title and call-to-action views together as clickable targets for the
        // campaign.
        nativeMintegral.nativeHandler.registerView(title, ctaViews, campaign);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes repeated calls harmless; the error path and stale loads can both
        // reach here.
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
    }


    @Override
    public void load() {

        // Defers the work to the UI thread, where the handler is created and loaded.
        StatManager.getInstance().postRunOnUiThread(this::loadNative);
    }

    /**
     * Builds the native handler on the UI thread with its load listener; without an ad id the
     * request goes back to the loader.
     */
    private void loadNative() {
        // With no ad id, no handler is created, and the request goes back to the loader's
        // logEvent.
        if (TextUtils.isEmpty(adid)) {
            loader.logEvent(request);
            return;
        }
        nativeHandler = new MBNativeHandler(MBNativeHandler.getNativeProperties("", adid), activity);
        // The listener is attached before load so that load's results reach it.
        nativeHandler.setAdListener(new NativeMintegral$AdListener2(this));
        nativeHandler.load();
    }

}
