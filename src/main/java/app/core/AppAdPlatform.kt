package app.core

import android.app.Activity
import android.app.Application
import android.view.View
import app.config.AppConstants
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import com.mx.evnelia.pro.statistics.api.StatManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.actions.AesCrypto
import app.service.holder.ConfigServiceHolder
import app.util4.DeviceInfo2
import com.mx.evnelia.pro.repository.beans.BodyAdServerConfig
import com.mx.evnelia.pro.statistics.utils.AppConfig
import com.mx.evnelia.pro.statistics.utils.UserManager

/**
 * The app's AdPlatform, given to AdManager.init at the start: the application, the network keys,
 * the debug switches, the ad log and the platform locks of the StatisticsApi that StatManager holds.
 */
internal class AppAdPlatform(override val application: Application) : AdPlatform {
    private val api get() = StatManager.getInstance().statisticsApi

    override val adcolonyAppId: String get() = api?.adcolonyAppId ?: ""

    override val vungleAppId: String get() = api?.vungleAppId ?: ""

    override fun getIronSourceAppKey(): String = api?.ironSourceAppKey ?: ""

    override fun getRenlaRixAppKey(): String = api?.renlaRixAppKey ?: ""

    /** No "remove ads" link on the house native ads: their button stays hidden. */
    override fun getClickListener(activity: Activity): View.OnClickListener? = null

    override fun isAdDebug(): Boolean = api?.isAdDebug ?: false

    /** The skip button on MAX's full-screen ads is on once the platform is set. */
    override fun isReady(): Boolean = true

    override fun isDebug(): Boolean = api?.isDebug ?: false

    /** Milliseconds a network may take to load before the waterfall moves on (the config's seconds). */
    override val loadTimeout: Long get() = AppConstants.loadTimeout * 1000L

    /**
     * Asks the app's server for the house ad's message (creative, texts, link, reward time) with
     * the same device body as its other config requests; the ad id goes in the query.
     */
    override fun requestMessage(adid: String): Observable<PlatformMessage> {
        val context = application
        val body = BodyAdServerConfig(
            509L, 2, DeviceInfo2.getOrCreateUuid(context), DeviceInfo2.getVersionCode(context),
            DeviceInfo2.getVersionName(context), AesCrypto.encrypt(UserManager.getInstance().buyUserChannel),
            AppConfig.getDaysSinceFirstLaunch(), UserManager.getInstance().campaign
        )
        return ConfigServiceHolder.configService.getPlatformMessage("platform?adid=$adid", body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
    }

    override fun saveLog(
        tag: String?, level: String?, page: String?, event: String?, platformName: String?,
        status: String?, platformType: String?, detail: String?, extra: String?
    ) {
        api?.saveLog(tag, level, page, event, platformName, status, platformType, detail, extra)
    }

    /** The callers' reads of an app id whose value they drop. */
    override fun loadAd() {}

    /** True when the rules lock the network, and AdLoader3 then skips it. */
    override fun isAllowed(pkg: String?): Boolean = api?.isLocked(pkg) ?: false

    override fun destroy() {}
}
