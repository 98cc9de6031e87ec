/*
 * Answers the host-side AppContext queries by reading live state on each call. Membership and app
 * objects come from App.helper, a preference flag from PrefsManager, user data from UserManager
 * and device data from DeviceInfo2. Nothing is cached, so every answer reflects the state at the
 * moment of the call. getBrowserConfig packs a fresh snapshot of these values into one
 * BrowserConfig.
 */
package app.ads4

import android.app.Application
import app.actions.AesCrypto
import app.config.PrefsManager
import app.host.ActivityHooks
import app.host.AppContext
import app.media.source.ActivityChecker
import app.util4.DeviceInfo2
import com.common.core.utils.GetConfigUtils
import com.github.dranorix.route.beans.BrowserConfig
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.statistics.utils.AppConfig
import com.mx.evnelia.pro.statistics.utils.UserManager
import com.mx.evnelia.pro.uiutils.FestivalApiImpl
import java.util.ArrayList

class AppConfigProvider : AppContext {
    override fun getProductId() {}

    override fun isVip(): Boolean = App.helper.isMember

    // No pay-ok event of the host's own: the web page's is logged.
    override fun isPayEnabled(): Boolean = false

    override fun canShowDialog(): Boolean = ActivityChecker.hasActivityClass(App.helper.appContext)

    override fun refresh() {}

    override fun isDebug() {}

    /**
     * Returns true while the stored flag is false or has never been written, and false once it is
     * set to true.
     */
    override fun isPrivacyAccepted(): Boolean {
        return !PrefsManager.getInstance().getBoolean("KEY_IS_GUIDE_ENTER", false)
    }

    /**
     * The two entries are decrypted again on every call into a new list, always in this fixed
     * order.
     */
    override fun getLanguages(): List<String> {
        val config: MutableList<String> = ArrayList<String>()
        config.add(GetConfigUtils.decrypt("48468BBF93242F25960021A85F388183"))
        config.add(GetConfigUtils.decrypt("9A1DF4519B692E72152CE5CB46387ECE"))
        return config
    }

    override fun getActivityHooks(): ActivityHooks = FestivalApiImpl()

    override fun getApplication(): Application = App.helper.app

    override fun clearCache() {}

    override fun getBrowserConfig(): BrowserConfig {
        val versionCode = DeviceInfo2.getVersionCode(App.helper.context)
        val versionName = DeviceInfo2.getVersionName(App.helper.context)
        val androidId = DeviceInfo2.getOrCreateUuid(App.helper.context)
        val daysSinceFirstLaunch = AppConfig.getDaysSinceFirstLaunch()
        val country = DeviceInfo2.getLocale().getCountry()
        // Only the buy channel is encrypted before it goes into BrowserConfig; the other values
        // are passed on as read.
        val buyUserChannel = AesCrypto.encrypt(UserManager.getInstance().getBuyUserChannel())
        return BrowserConfig(
            509L,
            androidId,
            versionCode,
            versionName,
            country,
            buyUserChannel,
            daysSinceFirstLaunch,
            UserManager.getInstance().isProUser()
        )
    }
}
