package app.core

import android.app.Activity
import android.app.Application
import android.view.View
import com.mx.evnelia.pro.adplatform.beans.PlatformMessage
import io.reactivex.rxjava3.core.Observable

internal interface AdPlatform {
    val adcolonyAppId: String

    val vungleAppId: String

    fun getIronSourceAppKey(): String

    fun getRenlaRixAppKey(): String

    val application: Application?

    fun getClickListener(activity: Activity): View.OnClickListener?

    fun isAdDebug(): Boolean

    fun isReady(): Boolean

    fun isDebug(): Boolean

    val loadTimeout: Long

    fun requestMessage(adid: String): Observable<PlatformMessage>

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
