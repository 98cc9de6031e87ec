/*
 * Walks a dispatcher's queue of LogStatus entries one at a time and turns the first usable entry
 * into a platform-specific ad object, then calls load on it. Each call to loadAd removes the head
 * entry and picks a random ad id from it. It then chooses a loader class from the entry's numeric
 * platform code and type code, gated by an on/off flag on AdManager, the isBlocked test and, for
 * platform 0 only, quota checks in AdQuotaManager. Entries with no id, an unknown code or a
 * disabled platform are skipped by calling loadAd again on the same dispatcher, so the queue
 * shrinks by one per pass. A lost network, an empty queue or a missing platform ends the walk by
 * calling onAdHidden on the dispatcher's callback.
 */
package app.ads.model

import android.text.TextUtils
import app.core.AdManager
import app.fallback.AdFallback
import app.stats.AdQuotaManager
import app.strings2.StringDecoder2
import app.util4.DeviceInfo2
import app.ads3.DebugUtils
import com.mx.evnelia.pro.adplatform.banner.BannerAdcolony
import com.mx.evnelia.pro.adplatform.banner.BannerAdmob
import com.mx.evnelia.pro.adplatform.banner.BannerCustom
import com.mx.evnelia.pro.adplatform.banner.BannerInmobi
import com.mx.evnelia.pro.adplatform.banner.BannerIronSource
import com.mx.evnelia.pro.adplatform.banner.BannerMax
import com.mx.evnelia.pro.adplatform.banner.BannerMintegral
import com.mx.evnelia.pro.adplatform.banner.BannerRenlaRix
import com.mx.evnelia.pro.adplatform.banner.BannerUnity
import com.mx.evnelia.pro.adplatform.banner.BannerVungle
import com.mx.evnelia.pro.adplatform.full.FullAdcolony
import com.mx.evnelia.pro.adplatform.full.FullAdmob
import com.mx.evnelia.pro.adplatform.full.FullCustom
import com.mx.evnelia.pro.adplatform.full.FullInmobi
import com.mx.evnelia.pro.adplatform.full.FullIronSource
import com.mx.evnelia.pro.adplatform.full.FullMax
import com.mx.evnelia.pro.adplatform.full.FullMintegral
import com.mx.evnelia.pro.adplatform.full.FullRenlaRix
import com.mx.evnelia.pro.adplatform.full.FullUnity
import com.mx.evnelia.pro.adplatform.full.FullVungle
import com.mx.evnelia.pro.adplatform.nativead.NativeAdmob
import com.mx.evnelia.pro.adplatform.nativead.NativeCustom
import com.mx.evnelia.pro.adplatform.nativead.NativeInmobi
import com.mx.evnelia.pro.adplatform.nativead.NativeMax
import com.mx.evnelia.pro.adplatform.nativead.NativeMintegral
import com.mx.evnelia.pro.adplatform.nativead.NativeRenlaRix
import com.mx.evnelia.pro.adplatform.open.OpenAdmob
import com.mx.evnelia.pro.adplatform.open.OpenMax
import com.mx.evnelia.pro.adplatform.open.OpenMintegral
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdcolony
import com.mx.evnelia.pro.adplatform.rewarded.RewardedAdmob
import com.mx.evnelia.pro.adplatform.rewarded.RewardedCustom
import com.mx.evnelia.pro.adplatform.rewarded.RewardedInmobi
import com.mx.evnelia.pro.adplatform.rewarded.RewardedIronSource
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMax
import com.mx.evnelia.pro.adplatform.rewarded.RewardedMintegral
import com.mx.evnelia.pro.adplatform.rewarded.RewardedRenlaRix
import com.mx.evnelia.pro.adplatform.rewarded.RewardedUnity
import com.mx.evnelia.pro.adplatform.rewarded.RewardedVungle
import com.mx.evnelia.pro.statistics.api.StatManager
import com.mx.evnelia.pro.statistics.constant.PlatformName
import com.mx.evnelia.pro.statistics.repository.beans.LogStatus
import java.util.Random

/**
 * The constructor is private, so the companion's shared instance is the only way to get one. The
 * class keeps no fields, so all state carried between calls, such as the remaining queue and
 * ruleKey, lives in the AdDispatcher passed in.
 */
class AdLoader3 private constructor() {

    companion object {
        /**
         * Built on first access under a lock (the SYNCHRONIZED lazy mode), so threads that race on
         * first use still get a single object.
         */
        val instance: AdLoader3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdLoader3() }
    }

    /**
     * Throws NullPointerException when AdManager.getInstance().platform is null. loadAd calls it only
     * after its own null check on platform. The result comes straight from isAllowed on that
     * platform for the given name.
     */
    fun isBlocked(name: String): Boolean {
        return AdManager.getInstance().platform!!.isAllowed(name)
    }

    /**
     * Reaches at most one load call per chain of calls; skipping is done by recursion, not a loop.
     * With the network up, a queue of N unusable entries nests N+1 calls: each of the first N
     * removes one entry, and the last hits the empty-queue exit. Every loader built here also gets
     * this object as an argument.
     */
    fun loadAd(adDispatcher: AdDispatcher) {
        StringBuilder().append(StringDecoder2.decode(-70267811493372L)).append(adDispatcher.statusList)
        if (AdManager.getInstance().platform?.isDebug() == true) {
        }
        // The network test runs again on every recursive pass, so a connection lost partway
        // through the queue stops the walk with onAdHidden instead of using up more entries.
        if (!DeviceInfo2.isNetworkConnected(adDispatcher.activity)) {
            StringDecoder2.decode(-70306466199036L)
            if (AdManager.getInstance().platform?.isDebug() == true) {
            }
            // The callback is nullable; when it is null this exit returns without notifying
            // anyone, and the same holds for the two exits below.
            adDispatcher.callback?.let {
                StringDecoder2.decode(-70366595741180L)
                it.onAdHidden()
            }
            return
        }
        // Base case of the recursion: every skip path ends up here once the queue has been used
        // up.
        if (adDispatcher.statusList.isEmpty()) {
            StringDecoder2.decode(-70413840381436L)
            if (AdManager.getInstance().platform?.isDebug() == true) {
            }
            adDispatcher.callback?.let {
                StringDecoder2.decode(-70473969923580L)
                it.onAdHidden()
            }
            return
        }
        // Runs after the empty-queue test, so an empty queue reports through the callback even
        // when no platform is set. It must stay before dispatch, because isBlocked dereferences
        // platform with !! and would throw if it were null.
        if (AdManager.getInstance().platform == null) {
            StringDecoder2.decode(-70585639073276L)
            if (AdManager.getInstance().platform?.isDebug() == true) {
            }
            adDispatcher.callback?.let {
                StringDecoder2.decode(-70740257895932L)
                it.onAdHidden()
            }
            return
        }
        // The head is read before it is removed, so a null head throws NullPointerException from
        // !! and stays in the list, and the next call would fail the same way.
        val logStatus: LogStatus = adDispatcher.statusList[0]!!
        // The entry is removed here, before any check on its contents, so every later skip or
        // recursion works on a list that is one shorter, which makes the recursion terminate.
        adDispatcher.statusList.removeAt(0)
        val rawAdIds = logStatus.adid
        var adId: String? = null
        // A null adid skips the split entirely and leaves adId null, which sends the entry to the
        // skip path below.
        if (rawAdIds != null) {
            // pick one of the configured ad ids at random
            try {
                // The raw field may hold several ids joined by a separator, and pieces equal to
                // the filtered token are dropped. Example: a value that splits into three pieces,
                // one of them the filtered token, leaves two candidates, and Random().nextInt(2)
                // returns index 0 or 1 with equal odds.
                val temAdIds = rawAdIds.split(StringDecoder2.decode(-78045997266428L))
                    .filter { it != StringDecoder2.decode(-78054587201020L) }
                // If every piece was filtered out, the list is empty and adId stays null; nextInt
                // would throw on a zero bound, so this guard is required.
                if (temAdIds.isNotEmpty()) {
                    adId = temAdIds[Random().nextInt(temAdIds.size)]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // TextUtils.isEmpty treats both null and "" as empty. The entry has already been removed,
        // so recursing moves straight to the next one.
        if (TextUtils.isEmpty(adId)) {
            loadAd(adDispatcher)
            return
        }
        // The current entry is recorded with the debug checker before dispatch, so it is recorded
        // even when a flag or block check then rejects it.
        DebugUtils.DebugChecker.setDebugMode(StringDecoder2.decode(-71062380443132L) + logStatus)
        // The name field is a platform code, and each platform also needs its own AdManager
        // switch. When the code matches but the switch is false, none of the later branches can
        // match that code, so control reaches the final else and the next entry is tried.
        if (logStatus.name == 0 && AdManager.getInstance().flagTwo) {
            // Inside each platform, type picks the loader class: 0 builds a Native loader, 1 and 5
            // a Banner loader, 2 a Full loader, 4 a Rewarded loader and 6 an Open loader. No
            // platform has a branch for 3, so such entries are always skipped.
            when (logStatus.type) {
                0 -> {
                    // Platform 0 is the only one that consults AdQuotaManager. Type 0 needs
                    // canOpen, and a false quota short-circuits the || so isBlocked is not called.
                    // A true result from isBlocked is treated as a refusal here and in every
                    // branch below.
                    if (!AdQuotaManager.canOpen() || isBlocked(PlatformName.getName(0))) {
                        // On refusal, the entry is passed to AdFallback.logAndLoadNext with this
                        // loader, the debug checker and the dispatcher, and this method returns
                        // without building an ad object. Each branch passes its own numeric
                        // argument.
                        AdFallback.logAndLoadNext(-71092445214204L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    // When the statistics API exists and reports ad debug mode, the randomly
                    // picked id is replaced with a fixed decoded id. The null test comes first
                    // because the second operand uses !!.
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-71174049592828L)
                    }
                    // Every loader gets the same six arguments. The ?: "" only adapts the nullable
                    // variable to the parameter type: adId has already passed the emptiness test
                    // or been replaced by the debug id.
                    NativeAdmob(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                1 -> {
                    // Type 1 needs canShow rather than canOpen; the same quota gate guards type 5
                    // below, which builds the same BannerAdmob class.
                    if (!AdQuotaManager.canShow() || isBlocked(PlatformName.getName(0))) {
                        AdFallback.logAndLoadNext(-71341553317372L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-71423157695996L)
                    }
                    BannerAdmob(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                2 -> {
                    // Full-screen entries on platform 0 are gated by canClick, the third of the
                    // three quota checks used in this method.
                    if (!AdQuotaManager.canClick() || isBlocked(PlatformName.getName(0))) {
                        AdFallback.logAndLoadNext(-71831179589116L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        // nextInt(100) yields 0 to 99, of which 50 are even, so each of the two
                        // debug ids is chosen half the time; for example, 42 picks the first and
                        // 17 the second.
                        adId = if (Random().nextInt(100) % 2 == 0) {
                            StringDecoder2.decode(-71904194033148L)
                        } else {
                            StringDecoder2.decode(-72071697757692L)
                        }
                    }
                    FullAdmob(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Rewarded entries on platform 0 have neither a quota check nor a block check, so
                // once flagTwo is set they always reach a loader. The same lack of a block check
                // holds for type 4 on every platform below.
                4 -> {
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-72239201482236L)
                    }
                    RewardedAdmob(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                5 -> {
                    // Type 5 repeats the type 1 banner path on the same class, with its own
                    // fallback number and its own debug id.
                    if (!AdQuotaManager.canShow() || isBlocked(PlatformName.getName(0))) {
                        AdFallback.logAndLoadNext(-71590661420540L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-71663675864572L)
                    }
                    BannerAdmob(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                6 -> {
                    // Type 6 skips AdQuotaManager and checks only isBlocked before the open-ad
                    // loader is built.
                    if (isBlocked(PlatformName.getName(0))) {
                        AdFallback.logAndLoadNext(-72406705206780L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-72479719650812L)
                    }
                    val cachedResult = OpenAdmob.cache
                    OpenAdmob(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 9 && AdManager.getInstance().flagFour) {
            when (logStatus.type) {
                0 -> {
                    // Platform 9 handles types 0, 1, 2, 4, 5 and 6, the full set that platform 0
                    // handles, but every refusal here comes from isBlocked alone.
                    if (isBlocked(PlatformName.getName(9))) {
                        AdFallback.logAndLoadNext(-72647223375356L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    NativeMax(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                1 -> {
                    if (isBlocked(PlatformName.getName(9))) {
                        AdFallback.logAndLoadNext(-72720237819388L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerMax(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                2 -> {
                    if (isBlocked(PlatformName.getName(9))) {
                        AdFallback.logAndLoadNext(-72857676772860L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    val cachedFullMax = FullMax.cache
                    FullMax(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // As on every platform, the rewarded branch builds its loader without a block
                // check.
                4 -> {
                    val cachedRewardedMax = RewardedMax.cache
                    RewardedMax(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                5 -> {
                    if (isBlocked(PlatformName.getName(9))) {
                        AdFallback.logAndLoadNext(-72793252263420L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerMax(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                6 -> {
                    if (isBlocked(PlatformName.getName(9))) {
                        AdFallback.logAndLoadNext(-72922101282300L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    val cachedResult2 = OpenMax.cache
                    OpenMax(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 4 && AdManager.getInstance().isInterstitialEnabled) {
            when (logStatus.type) {
                1 -> {
                    if (isBlocked(PlatformName.getName(4))) {
                        AdFallback.logAndLoadNext(-72986525791740L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerIronSource(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // The full-screen branch refuses only on isBlocked; unlike platform 0, no quota is
                // consulted.
                2 -> {
                    if (isBlocked(PlatformName.getName(4))) {
                        AdFallback.logAndLoadNext(-73184094287356L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    FullIronSource(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                4 -> {
                    // Built into a local before load, which has the same effect as the chained
                    // form used elsewhere.
                    val rewardedIronSource = RewardedIronSource(adDispatcher.activity, adDispatcher.page, adId?:"", logStatus, this, adDispatcher)
                    rewardedIronSource.load()
                    return
                }
                // Type 5 builds the same BannerIronSource class as type 1, with a different
                // fallback number.
                5 -> {
                    if (isBlocked(PlatformName.getName(4))) {
                        AdFallback.logAndLoadNext(-73089605006844L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerIronSource(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 10 && AdManager.getInstance().flagSeven) {
            when (logStatus.type) {
                1 -> {
                    if (isBlocked(PlatformName.getName(10))) {
                        AdFallback.logAndLoadNext(-73278583567868L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerUnity(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                2 -> {
                    if (isBlocked(PlatformName.getName(10))) {
                        AdFallback.logAndLoadNext(-73433202390524L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    FullUnity(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // No block check, so an enabled platform 10 always builds a rewarded loader for
                // type 4.
                4 -> {
                    RewardedUnity(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                5 -> {
                    if (isBlocked(PlatformName.getName(10))) {
                        AdFallback.logAndLoadNext(-73360187946492L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerUnity(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 11 && AdManager.getInstance().flagNine) {
            when (logStatus.type) {
                0 -> {
                    if (isBlocked(PlatformName.getName(11))) {
                        AdFallback.logAndLoadNext(-73506216834556L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    // Both values are replaced together, so in debug mode the loader sees a
                    // matching id and rule key pair, not the randomly picked id.
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-73605001082364L)
                        adDispatcher.ruleKey = StringDecoder2.decode(-73635065853436L)
                    }
                    NativeMintegral(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                1 -> {
                    if (isBlocked(PlatformName.getName(11))) {
                        AdFallback.logAndLoadNext(-73665130624508L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-73763914872316L)
                        adDispatcher.ruleKey = StringDecoder2.decode(-73793979643388L)
                    }
                    BannerMintegral(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // The full-screen branch uses the same pattern: a block check, then the optional
                // paired debug override.
                2 -> {
                    if (isBlocked(PlatformName.getName(11))) {
                        AdFallback.logAndLoadNext(-73974368269820L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-74064562583036L)
                        adDispatcher.ruleKey = StringDecoder2.decode(-74094627354108L)
                    }
                    FullMintegral(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Type 4 skips the block check but still applies the debug override to both adId
                // and ruleKey.
                4 -> {
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-74124692125180L)
                        adDispatcher.ruleKey = StringDecoder2.decode(-74154756896252L)
                    }
                    RewardedMintegral(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Type 5 builds BannerMintegral like type 1, but with its own debug id and rule
                // key.
                5 -> {
                    if (isBlocked(PlatformName.getName(11))) {
                        AdFallback.logAndLoadNext(-73824044414460L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-73914238727676L)
                        adDispatcher.ruleKey = StringDecoder2.decode(-73944303498748L)
                    }
                    BannerMintegral(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Platform 11 is the only platform besides 0 and 9 with an open-ad branch.
                6 -> {
                    if (isBlocked(PlatformName.getName(11))) {
                        AdFallback.logAndLoadNext(-74184821667324L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-74275015980540L)
                        adDispatcher.ruleKey = StringDecoder2.decode(-74309375718908L)
                    }
                    val cachedOpenMintegral = OpenMintegral.cache
                    OpenMintegral(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 13 && AdManager.getInstance().flagTen) {
            when (logStatus.type) {
                0 -> {
                    if (isBlocked(PlatformName.getName(13))) {
                        AdFallback.logAndLoadNext(-74339440489980L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    NativeInmobi(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                1 -> {
                    if (isBlocked(PlatformName.getName(13))) {
                        AdFallback.logAndLoadNext(-74425339835900L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    // Unlike platform 11, the override here changes only the id, and ruleKey is
                    // left as it was.
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-74511239181820L)
                    }
                    BannerInmobi(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                2 -> {
                    if (isBlocked(PlatformName.getName(13))) {
                        AdFallback.logAndLoadNext(-74708807677436L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-74786117088764L)
                    }
                    val cachedFullInmobi = FullInmobi.cache
                    FullInmobi(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Rewarded keeps the debug override even though it has no block check.
                4 -> {
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-74846246630908L)
                    }
                    val cachedRewardedInmobi = RewardedInmobi.cache
                    RewardedInmobi(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Type 5 repeats the banner branch with separate fallback and debug values.
                5 -> {
                    if (isBlocked(PlatformName.getName(13))) {
                        AdFallback.logAndLoadNext(-74571368723964L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    if (StatManager.getInstance().statisticsApi != null && StatManager.getInstance().statisticsApi!!.isAdDebug) {
                        adId = StringDecoder2.decode(-74648678135292L)
                    }
                    BannerInmobi(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 14 && AdManager.getInstance().flagEleven) {
            when (logStatus.type) {
                1 -> {
                    if (isBlocked(PlatformName.getName(14))) {
                        AdFallback.logAndLoadNext(-74906376173052L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerVungle(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // The full-screen branch refuses only through isBlocked for platform 14.
                2 -> {
                    if (isBlocked(PlatformName.getName(14))) {
                        AdFallback.logAndLoadNext(-75069584930300L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    val cachedFullVungle = FullVungle.cache
                    FullVungle(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                4 -> {
                    val cachedRewardedVungle = RewardedVungle.cache
                    RewardedVungle(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Type 5 builds the same BannerVungle class as type 1.
                5 -> {
                    if (isBlocked(PlatformName.getName(14))) {
                        AdFallback.logAndLoadNext(-74992275518972L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerVungle(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 6 && AdManager.getInstance().flagThirteen) {
            when (logStatus.type) {
                1 -> {
                    if (isBlocked(PlatformName.getName(6))) {
                        AdFallback.logAndLoadNext(-75146894341628L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerAdcolony(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // The full-screen branch checks isBlocked for platform 6 before building its
                // loader.
                2 -> {
                    if (isBlocked(PlatformName.getName(6))) {
                        AdFallback.logAndLoadNext(-75327282968060L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    val cachedFullAdcolony = FullAdcolony.cache
                    FullAdcolony(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                4 -> {
                    val cachedRewardedAdcolony = RewardedAdcolony.cache
                    RewardedAdcolony(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Type 5 builds the same BannerAdcolony class as type 1, with its own fallback
                // number.
                5 -> {
                    if (isBlocked(PlatformName.getName(6))) {
                        AdFallback.logAndLoadNext(-75241383622140L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerAdcolony(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == 15 && AdManager.getInstance().flagTwelve) {
            when (logStatus.type) {
                0 -> {
                    if (isBlocked(PlatformName.getName(15))) {
                        AdFallback.logAndLoadNext(-75413182313980L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    NativeRenlaRix(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Banner entries here are gated only by isBlocked for platform 15.
                1 -> {
                    if (isBlocked(PlatformName.getName(15))) {
                        AdFallback.logAndLoadNext(-75516261529084L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerRenlaRix(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                2 -> {
                    if (isBlocked(PlatformName.getName(15))) {
                        AdFallback.logAndLoadNext(-75713830024700L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    val cachedFullRenlaRix = FullRenlaRix.cache
                    FullRenlaRix(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                4 -> {
                    val cachedRewardedRenlaRix = RewardedRenlaRix.cache
                    RewardedRenlaRix(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Type 5 again builds the same banner class as type 1.
                5 -> {
                    if (isBlocked(PlatformName.getName(15))) {
                        AdFallback.logAndLoadNext(-75619340744188L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerRenlaRix(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == -1) {
            when (logStatus.type) {
                0 -> {
                    if (isBlocked(PlatformName.getName(-1))) {
                        AdFallback.logAndLoadNext(-75808319305212L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    NativeCustom(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                1 -> {
                    if (isBlocked(PlatformName.getName(-1))) {
                        AdFallback.logAndLoadNext(-75894218651132L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerCustom(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Full-screen custom entries refuse on isBlocked like the other custom types,
                // except rewarded.
                2 -> {
                    if (isBlocked(PlatformName.getName(-1))) {
                        AdFallback.logAndLoadNext(-76057427408380L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    FullCustom(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                // Rewarded custom entries have no block check, which matches the other platforms.
                4 -> {
                    RewardedCustom(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                5 -> {
                    if (isBlocked(PlatformName.getName(-1))) {
                        AdFallback.logAndLoadNext(-75980117997052L, DebugUtils.DebugChecker, this, adDispatcher)
                        return
                    }
                    BannerCustom(
                        adDispatcher.activity,
                        adDispatcher.page,
                        adId?:"",
                        logStatus,
                        this,
                        adDispatcher
                    ).load()
                    return
                }
                else -> loadAd(adDispatcher)
            }
        } else if (logStatus.name == -2) {
            when (logStatus.type) {
                // Type 0 goes straight to NativeCustom with the picked id.
                0 -> NativeCustom(
                    adDispatcher.activity,
                    adDispatcher.page,
                    adId?:"",
                    logStatus,
                    this,
                    adDispatcher
                ).load()
                1 -> BannerCustom(
                    adDispatcher.activity,
                    adDispatcher.page,
                    adId?:"",
                    logStatus,
                    this,
                    adDispatcher
                ).load()
                // Full-screen custom with no gate at all.
                2 -> FullCustom(
                    adDispatcher.activity,
                    adDispatcher.page,
                    adId?:"",
                    logStatus,
                    this,
                    adDispatcher
                ).load()
                4 -> RewardedCustom(
                    adDispatcher.activity,
                    adDispatcher.page,
                    adId?:"",
                    logStatus,
                    this,
                    adDispatcher
                ).load()
                // Type 5 maps to BannerCustom, the same class as type 1.
                5 -> BannerCustom(
                    adDispatcher.activity,
                    adDispatcher.page,
                    adId?:"",
                    logStatus,
                    this,
                    adDispatcher
                ).load()
                else -> loadAd(adDispatcher)
            }
        } else {
            // Reached for any code not listed above, or for a listed code whose switch is off. The
            // entry has already been removed, so this moves on to the next one.
            loadAd(adDispatcher)
        }
    }
}
