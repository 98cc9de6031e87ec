/*
 * Handles Mintegral native ad events for one NativeMintegral holder, reading its activity,
 * request, native handle, page and status fields. A failed or empty load destroys the holder and
 * asks its loader to load the same request again. A successful load renders the first campaign
 * into an inflated layout, binds title, description, icon, image, media view, AdChoice badge and
 * call-to-action, and registers click targets with mNativeHandle. The view then goes to the
 * request's callback, unless the activity or holder was destroyed meanwhile. Clicks and
 * impressions are logged through the platform and StatReporter before the callback is told, and
 * impressions also count a show on the request.
 */
package ads.nativead

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads3.DebugUtils
import app.core.AdManager
import app.stats.StatReporter
import app.strings2.StringDecoder2
import com.bumptech.glide.Glide
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.widget.MBAdChoice
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.adplatform.nativead.NativeMintegral
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.constant.PlatformType
import java.util.ArrayList

class NativeMintegralAdListener(val mintegral: NativeMintegral) : NativeListener.NativeAdListener {
    override fun onAdLoadError(message: String?) {
        DebugUtils.log(StringDecoder2.decode(-59027882079740L) + message)
        // Calls onDestroy on the holder first, then reloads with the unchanged request; exceptions
        // from loadAd are only printed, so this error callback never propagates them.
        mintegral.onDestroy()
        try {
            mintegral.loader.loadAd(mintegral.request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdLoaded(campaigns: List<Campaign>?, template: Int) {
        // A null or empty list is handled as a load error, which also takes the destroy-and-reload
        // path above.
        if (campaigns == null || campaigns.isEmpty()) {
            onAdLoadError(StringDecoder2.decode(-58993522341372L))
            return
        }
        // Only the first campaign is rendered; any further campaigns in the list are ignored.
        val campaign = campaigns[0]
        val videoLength = campaign.getVideoLength()
        var layout = 0
        // With no layoutIdFourth, showCount 0, 1 or 2 picks one of three bundled layouts. Otherwise
        // the caller's layoutIdFourth is used.
        layout = if (mintegral.request.layoutIdFourth == 0) {
            // For example, layoutIdFourth 0 with showCount 1 inflates ad_native_item_mintegral_v1,
            // while a showCount outside 0 to 2 leaves layout at its initial 0.
            when (mintegral.request.showCount) {
                0 -> R.layout.ad_native_item_mintegral
                1 -> R.layout.ad_native_item_mintegral_v1
                2 -> R.layout.ad_native_item_mintegral_v2
                else -> layout
            }
        } else {
            mintegral.request.layoutIdFourth
        }
        // Inflated with a null parent, so the root view belongs to no container until the callback
        // places it.
        val view = LayoutInflater.from(mintegral.activity).inflate(layout, null)
        //广告标题
        val tv_title = view.findViewById<View>(R.id.tv_title) as TextView
        tv_title.text = campaign.getAppName()
        //介绍
        val tv_desc = view.findViewById<View>(R.id.icon_view) as TextView
        tv_desc.text = campaign.getAppDesc()
        val txt_sponsored = view.findViewById<TextView>(R.id.txt_sponsored)
        //icon
        val img_icon = view.findViewById<View>(R.id.img_icon) as ImageView
        Glide.with(mintegral.activity)
            .load(campaign.getIconUrl()) //网络地址
            .into(img_icon) //ImageView的对象
        val imgLayout = view.findViewById<View>(R.id.img_layout) as FrameLayout
        // The static image, and the registerView call for the whole view, happen only when the
        // campaign has an image URL; the !! assumes mNativeHandle is already set and throws
        // otherwise.
        if (!TextUtils.isEmpty(campaign.getImageUrl())) {
            val img = ImageView(mintegral.activity)
            img.scaleType = ImageView.ScaleType.FIT_XY
            imgLayout.addView(
                img,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            ) //设置自定义布局
            Glide.with(mintegral.activity)
                .load(campaign.getImageUrl()) //网络地址
                .into(img) //ImageView的对象
            mintegral.mNativeHandle!!.registerView(view, campaign) //绑定广告点击信息
        }
        // The media view is added to img_layout after any static image, so it is the last child
        // and is drawn above it.
        val mMediaView =
            MBMediaView(mintegral.activity) //MediaView控件
        imgLayout.addView(
            mMediaView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        ) //设置布局
        mMediaView.setNativeAd(campaign) //绑定view信息
        mMediaView.setAllowScreenChange(false) //是否允许播放中横竖屏切换
        val viewGroup = view.findViewById<View>(R.id.view_group)
        val ad = viewGroup as MBAdChoice
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The AdChoice badge takes its size from the campaign rather than from the layout; the
        // cast above requires view_group in every chosen layout to be an MBAdChoice.
        params.height = campaign.getAdchoiceSizeHeight()
        params.width = campaign.getAdchoiceSizeWidth()
        ad.layoutParams = params
        ad.setCampaign(campaign) //绑定广告信息
        val txt_cta = view.findViewById<View>(R.id.desc_view) as TextView
        txt_cta.text = campaign.adCall
        // The root view, the title and the call-to-action text become clickable; registerView
        // receives tv_title as the anchor view together with this list.
        val clickViewList = ArrayList<View>()
        clickViewList.add(view)
        clickViewList.add(tv_title)
        StringDecoder2.decode(-58791658878460L)
        clickViewList.add(txt_cta)
        mintegral.mNativeHandle!!.registerView(tv_title, clickViewList, campaign) //绑定广告点击事件
        StringDecoder2.decode(-58808838747644L)
        AdManager.getInstance().platform?.isDebug()
        // Checked only after all binding and registration, so a destroyed activity or holder has
        // still had its views registered; in that case the holder is destroyed and the callback
        // never hears of the render.
        if (mintegral.activity.isDestroyed || mintegral.isDestroy) {
            mintegral.onDestroy()
            StringDecoder2.decode(-58907622995452L)
            AdManager.getInstance().platform?.isDebug()
            return
        }

        //点击事件
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            if (platform.getClickListener(mintegral.activity) == null) {
                // The close button is shown and wired only when the platform supplies a click
                // listener for this activity; otherwise it is hidden, and with no platform at all
                // it keeps its inflated visibility.
                val clsClose = view.findViewById<View>(R.id.cls_close)
                clsClose?.visibility = View.INVISIBLE
            } else {
                val clsClose = view.findViewById<View>(R.id.cls_close)
                clsClose?.visibility = View.VISIBLE
                view.findViewById<View>(R.id.cls_close)?.setOnClickListener(platform.getClickListener(mintegral.activity))
            }
        }

        //渲染完成回调
        val callback = mintegral.request.callback
        // onAdRendered receives the holder, the finished view and the holder's page; without a
        // callback the view is handed nowhere.
        if (callback != null) {
            mintegral.adsStatus
            val page = mintegral.page
            mintegral.adid
            callback.onAdRendered(mintegral, view, page)
        }
    }

    override fun onAdClick(campaign: Campaign?) {
        StringDecoder2.decode(-59130961294844L)
        AdManager.getInstance().platform?.isDebug()

        //统计点击
        val platform = AdManager.getInstance().platform
        // Click logging needs a platform, but the callback below is told of the click even when
        // logging was skipped.
        if (platform != null) {
            platform.saveLog(
                StringDecoder2.decode(-59221155608060L),
                StringDecoder2.decode(-59238335477244L),
                mintegral.page,
                StringDecoder2.decode(-59259810313724L),
                PlatformName.getName(mintegral.adsStatus.name),
                StringDecoder2.decode(-59302759986684L),
                PlatformType.getName(mintegral.adsStatus.type),
                StringDecoder2.decode(-59337119725052L),
                StringDecoder2.decode(-59388659332604L)
            )
            StatReporter.recordEventBasic(
                mintegral.activity,
                mintegral.page,
                StringDecoder2.decode(-59414429136380L),
                PlatformName.getName(mintegral.adsStatus.name),
                PlatformType.getName(mintegral.adsStatus.type),
                mintegral.adid
            )
        }

        //点击回调
        val callback = mintegral.request.callback
        if (callback != null) {
            mintegral.adsStatus
            mintegral.page
            mintegral.adid
            callback.onAdClicked()
        }
    }

    override fun onLoggingImpression(adsType: Int) {
        StringDecoder2.decode(-59573342926332L)
        AdManager.getInstance().platform?.isDebug()

        //Activity销毁，不统计
        if (mintegral.activity.isDestroyed) {
            java.lang.StringBuilder()
                .append(mintegral.activity.javaClass)
                .append(StringDecoder2.decode(-59672127174140L))
            AdManager.getInstance().platform?.isDebug()
            return
        }

        //统计展示
        val platform = AdManager.getInstance().platform
        if (platform != null) {
            platform.saveLog(
                StringDecoder2.decode(-59702191945212L),
                StringDecoder2.decode(-59719371814396L),
                mintegral.page,
                StringDecoder2.decode(-59740846650876L),
                PlatformName.getName(mintegral.adsStatus.name),
                StringDecoder2.decode(-59783796323836L),
                PlatformType.getName(mintegral.adsStatus.type),
                StringDecoder2.decode(-59818156062204L),
                StringDecoder2.decode(-59869695669756L)
            )
            StatReporter.recordEventBasic(
                mintegral.activity,
                mintegral.page,
                StringDecoder2.decode(-59904055408124L),
                PlatformName.getName(mintegral.adsStatus.name),
                PlatformType.getName(mintegral.adsStatus.type),
                mintegral.adid
            )
        }

        //展示回调
        val callback = mintegral.request.callback
        if (callback != null) {
            mintegral.adsStatus
            val page = mintegral.page
            mintegral.adid
            callback.onAdImpression(page)
        }
        // Runs whenever the activity is alive, whether or not a callback is set or a platform
        // exists.
        mintegral.request.recordShow()
    }

    /**
     * Frame loads only decode a string and query the debug flag; the frame list is not read.
     */
    override fun onAdFramesLoaded(frameList: List<Frame>?) {
        StringDecoder2.decode(-59423019070972L)
        AdManager.getInstance().platform?.isDebug()
    }
}
