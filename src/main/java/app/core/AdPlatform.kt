package app.core

import android.app.Activity
import android.app.Application
import android.view.View
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import messaging.MessageSource

internal interface AdPlatform {
    fun getAdcolonyAppId()

    fun getVungleAppId()

    fun getIronSourceAppKey()

    fun getRenlaRixAppKey(): String

    fun getApplication(): Application?

    fun getClickListener(activity: Activity): View.OnClickListener?

    fun isAdDebug(): Boolean

    fun isReady(): Boolean

    fun isDebug()

    fun getLoadTimeout(): Long

    fun requestMessage(adid: String): MessageSource<PlatformMessage>

    fun saveLog(
        tag: String?,
        level: String?,
        page: String?,
        event: String?,
        platformName: String?,
        status: String?,
        platformType: String?,
        detail: String?,
        extra: String?
    )

    fun loadAd()

    fun isAllowed(pkg: String?): Boolean

    fun destroy()
}
