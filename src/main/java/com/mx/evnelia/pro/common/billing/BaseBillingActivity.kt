/*
 * Connects a BillingManager, builds lists of product ids from bundled config files and
 * preferences, queries their prices and the owned purchases, and records impression, click and
 * purchase statistics. connectBilling builds the manager and its listener once. onConnected sets
 * billingConnected, refreshes owned ids and queries history and prices. onPurchasesUpdated keeps
 * the list, matches each purchase against the svip config, plan products and category ids, then
 * either checks the match through a QueryPurchasesTask or refreshes owned ids. launchPurchase sets
 * currentProductId and billingState before starting the flow, and checkPurchaseState reads both
 * later from onResumeBilling. The companion holds state shared by all instances, and its config
 * loaders also write default prices into preferences each time they run.
 */
package com.mx.evnelia.pro.common.billing

import app.analytics.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import android.widget.Toast
import billing.BillingListener
import billing.BillingManager
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.dispatch.NotificationDialog2Binding
import com.applovin.exoplayer2.dispatch.PurchaseCallback
import com.applovin.exoplayer2.m.PriceAndResultCallbacks
import com.common.core.utils.GetConfigUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.bean.CategoryPurchaseBean
import com.mx.evnelia.pro.statistics.utils.action.Action0
import com.mx.evnelia.pro.statistics.utils.action.Action1
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeDialog
import com.mx.evnelia.pro.ui.activity.subscribe.bean.PurchaseResultBean
import com.mx.evnelia.pro.ui.activity.subscribe.bean.PurchaseDetailBean
import com.mx.evnelia.pro.ui.activity.subscribe.bean.SubInfoBean
import com.mx.evnelia.pro.ui.activity.subscribe.bean.SvipBean
import com.mx.evnelia.pro.ui.common.BaseActivity
import app.config.AppConstants
import app.config.PrefsManager
import app.util4.DeviceInfo2
import app.util4.SubscriptionPrefs
import history.PurchaseHistoryHandler
import app.billing2.defaultSubPriceKey
import billing.flow.PurchaseLauncher
import app.pricing.PlanPriceHelper
import app.billing.QueryPurchasesAltTask
import app.billing.QueryPurchasesTask
import app.stats.CipherUtil
import app.stats.AppUtils
import app.stats.StatReporter
import strings.StringDecoder
import app.tasks2.AnalyticsEventTask
import app.tasks2.BillingResultCallback
import app.tasks2.LaunchShareTask
import app.tasks2.SubscriptionPriceSaver
import app.tasks2.PurchaseHandler
import java.util.Arrays
import java.util.Currency

/**
 * Subclasses get billing fields per instance, while billingActivityName, the preferences and the
 * config loaders in the companion are shared by every instance.
 */
abstract class BaseBillingActivity : BaseActivity() {

    /**
     * Stays null until the first connectBilling, and is then reused by later calls. Calls made
     * through ?. do nothing while it is null.
     */
    @JvmField
    var billingClient: BillingManager? = null
    /**
     * Set true by onConnected and false by onDisconnected. launchPurchase and onPurchasesUpdated
     * use it to choose between reconnecting through startSubscribe and calling the manager
     * directly.
     */
    @JvmField
    var billingConnected = false


    /**
     * Holds the last list given to onPurchasesUpdated. checkPurchaseState searches it for
     * currentProductId to find the order id and purchase token.
     */
    var purchases: List<Purchase>? = null

    /**
     * Written by launchPurchase and setCurrentProductId. checkPurchaseState puts a default back
     * when it is empty.
     */
    private var currentProductId: String = StringDecoder.decode(6201160182500006573L)

    /*billing impress or click?*/
    private var billingState: BillingState = BillingState.IMPRESS

    /*page source*/
    var pageSource: String? = StringDecoder.decode(6201160178205039277L)
    /**
     * Both source fields are overwritten by every connectBilling call. The listener's purchase
     * path passes them on to startSubscribe when billing is not connected.
     */
    var pageSourceDetail: String? = StringDecoder.decode(6201160173910071981L)


    /**
     * 初始化 Billing Client
     */
    fun connectBilling(pageSource: String?, pageSourceDetail: String?, callback: Activity,
                       resumeCallback: Action0?,
                       failCallback: Action0?, pageReturn: Action0?) {
        /*launch subscribe need these params*/
        this.pageSource = pageSource
        // The listener below is built only on the first call, and its onError and event logging
        // read the parameters captured then. A later call with a different source updates these
        // fields but not what that first listener logs.
        this.pageSourceDetail = pageSourceDetail

        try {
            val client = billingClient
            // Only the first call creates the manager. Later calls re-query prices with the new
            // resumeCallback, reconnect a manager that is not ready, and refresh owned ids.
            if (client == null) {
                billingClient = BillingManager(callback,
                        object : BillingListener {
                            override fun onError(code: Int) {
                                // queryPurchaseHistory reports a manager that is not ready through
                                // notifyError(-1, null), so that case is silent here.
                                if (code == -1) return
                                // billingActivityName is set by launchPurchase to the class of the
                                // activity that started a flow. Errors are dropped while it is
                                // still null or when it names a different class.
                                if (callback.javaClass.name != billingActivityName) return
                                // A Toast must be shown from the main thread. A callback on
                                // another thread posts the toast to a main-looper Handler instead.
                                if (code == 1) {
                                    val canceled = StringDecoder.decode(6201161376500914861L)
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        Toast.makeText(App.helper.appContext, canceled, Toast.LENGTH_LONG).show()
                                    } else {
                                        Handler(Looper.getMainLooper()).post {
                                            Toast.makeText(App.helper.appContext, canceled, Toast.LENGTH_LONG).show()
                                        }
                                    }
                                }
                                // The event is logged only when both captured source strings are
                                // non-empty. A tracking exception is printed so that it cannot
                                // escape the listener.
                                try {
                                    if (!TextUtils.isEmpty(pageSource) && !TextUtils.isEmpty(pageSourceDetail)) {
                                        EventTracker.logEventWithTwoPairs(StringDecoder.decode(6201161239061961389L),
                                                pageSource ?: StringDecoder.decode(6201161174637451949L),
                                                pageSourceDetail ?: StringDecoder.decode(6201161170342484653L),
                                                StringDecoder.decode(6201161166047517357L),
                                                StringDecoder.decode(6201161123097844397L))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onConnected() {
                                // Set before the queries below, so that code reached from them
                                // already sees the client as connected.
                                billingConnected = true
                                try {
                                    // The restore result is recorded as the subscription status: 3 when an
                                    // owned product was found, 1 otherwise.
                                    refreshProductIds(billingClient, Action1 { found ->
                                        SubscriptionPrefs.getInstance().setSubStatus(if (found == true) 3L else 1L)
                                    })
                                    // The history result is not used: the empty action ignores it.
                                    queryPurchaseHistory(Action1 { }, billingClient)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // This sits outside the try, so prices are still queried when the
                                // refresh or the history call throws.
                                queryProductDetails(resumeCallback)
                            }

                            // Purchases are checked in order, and each one is tested against: svip
                            // primary id, svip secondary id, the week_style_5 year product, the
                            // plan83_b_life year product, then a category id. The first match ends
                            // the outer loop. Example: for [A with no known id, B holding the
                            // secondary id], A falls through every test and B yields the secondary
                            // price bean.
                            override fun onPurchasesUpdated(purchases: List<Purchase>) {
                                this@BaseBillingActivity.purchases = purchases
                                StringDecoder.decode(6201162987113650861L)
                                StringDecoder.decode(6201162944163977901L)

                                var purchaseResultBean: PurchaseResultBean? = null
                                try {
                                    // Any exception here, including a config that cannot be read,
                                    // is swallowed and leaves the bean null, which leads to the
                                    // refresh branch below.
                                    val cfg = loadSvipConfig()
                                    for (p in purchases) {
                                        if (p.products.contains(cfg.purchase.primary.id)) {
                                            purchaseResultBean = PurchaseResultBean(cfg.purchase.primary.price, cfg.purchase.primary.id,
                                                    StringDecoder.decode(6201162905509272237L), cfg.purchase.primary.expected, p)
                                            break
                                        }
                                        if (p.products.contains(cfg.purchase.secondary.id)) {
                                            purchaseResultBean = PurchaseResultBean(cfg.purchase.secondary.price, cfg.purchase.secondary.id,
                                                    StringDecoder.decode(6201162853969664685L), cfg.purchase.secondary.expected, p)
                                            break
                                        }
                                        val products = p.products
                                        // The type is fixed to YEAR, so both plan tests compare
                                        // against the year product id from the first sub-info map.
                                        val type = BillingType.YEAR
                                        if (products.contains(getPlanProductId("week_style_5", type))) {
                                            val priceLabel = StringDecoder.decode(6201162802430057133L)
                                            StringDecoder.decode(6201162750890449581L)
                                            // The plan price comes from PlanPriceHelper with
                                            // isInclude true. Plan and category beans carry 0L
                                            // where svip beans carry the config's expected value.
                                            val price = getTypePrice(priceLabel, "week_style_5", true)
                                            val id = getPlanProductId("week_style_5", type)
                                            purchaseResultBean = PurchaseResultBean(price, id,
                                                    StringDecoder.decode(6201162695055874733L), 0L, p)
                                            break
                                        }
                                        if (p.products.contains(getPlanProductId("plan83_b_life", type))) {
                                            val priceLabel = StringDecoder.decode(6201162656401169069L)
                                            StringDecoder.decode(6201162604861561517L)
                                            val price = getTypePrice(priceLabel, "plan83_b_life", true)
                                            val id = getPlanProductId("plan83_b_life", type)
                                            purchaseResultBean = PurchaseResultBean(price, id,
                                                    StringDecoder.decode(6201162544732019373L), 0L, p)
                                            break
                                        }
                                        StringDecoder.decode(6201162506077313709L)
                                        // only the first non-empty product id decides whether this is a category purchase
                                        var isCategory = false
                                        for (productId in p.products) {
                                            if (TextUtils.isEmpty(productId)) continue
                                            isCategory = productId.contains("cateid")
                                            break
                                        }
                                        // A category bean takes p.products[0] as its id and a
                                        // fixed decoded price string, not a price from the config.
                                        if (isCategory) {
                                            purchaseResultBean = PurchaseResultBean(
                                                    StringDecoder.decode(6201162428767902381L), p.products[0],
                                                    StringDecoder.decode(6201162424472935085L), 0L, p)
                                            break
                                        }
                                    }
                                } catch (e: Exception) {
                                }

                                // Only a matched purchase goes on to the purchase check. No match
                                // leads to a refresh of owned ids with failCallback.
                                if (purchaseResultBean != null) {
                                    try {
                                        val billingActivity = this@BaseBillingActivity
                                        val productId = purchaseResultBean.id
                                        val onHandled = PurchaseCallback(purchaseResultBean, pageReturn, callback)
                                        StringDecoder.decode(6201156308439505581L)
                                        // startSubscribe calls connectBilling again. Because
                                        // billingClient is already set, that takes the reuse
                                        // branch: a price query plus a reconnect.
                                        if (!billingActivity.billingConnected) {
                                            billingActivity.startSubscribe(billingActivity.pageSource,
                                                    billingActivity.pageSourceDetail, billingActivity)
                                        } else {
                                            val manager = billingActivity.billingClient
                                            if (manager != null) {
                                                // The product id and a PurchaseCallback wrapping the
                                                // bean, pageReturn and the activity go into a
                                                // QueryPurchasesTask, which runWhenConnected queues
                                                // on the manager.
                                                val handler = PurchaseHandler(productId, billingActivity, onHandled)
                                                manager.runWhenConnected(QueryPurchasesTask(manager, handler))
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    try {
                                        // BillingResultCallback carries this activity and
                                        // failCallback, so the owned-id refresh result is handled
                                        // there instead of in this listener.
                                        refreshProductIds(billingClient,
                                                BillingResultCallback(this@BaseBillingActivity, failCallback))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // These events are logged for every update, whether or not a
                                // purchase matched, but only when both captured sources are
                                // non-empty.
                                if (!TextUtils.isEmpty(pageSource) && !TextUtils.isEmpty(pageSourceDetail)) {
                                    EventTracker.logEventWithTwoPairs(
                                            StringDecoder.decode(6201161574069410477L),
                                            pageSource ?: StringDecoder.decode(6201161509644901037L),
                                            pageSourceDetail ?: StringDecoder.decode(6201161505349933741L),
                                            StringDecoder.decode(6201161501054966445L), StringDecoder.decode(6201161458105293485L))
                                    EventTracker.logEvent(StringDecoder.decode(6201161428040522413L))
                                }
                                // AnalyticsEventTask.INSTANCE is a single shared task handed to
                                // the app executor once per update.
                                AppUtils.executor.execute(AnalyticsEventTask.INSTANCE)
                            }

                            override fun onDisconnected() {
                                // Only the flag is cleared here. Reconnecting waits for a later
                                // connectBilling, or for launchPurchase going through
                                // startSubscribe.
                                billingConnected = false
                            }
                        })

            } else {
                // Prices are queried before the reconnect check, so they go to a manager that may
                // not be ready yet.
                queryProductDetails(resumeCallback)
                // [ zh ] 重新连接 [ en ] Reconnect
                if (!client.isReady()) {
                    client.connectIfNeeded()
                }
                try {
                    // Unlike onConnected, this refresh discards its result instead of saving a
                    // subscription status.
                    refreshProductIds(billingClient, Action1 { })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * checkPurchaseState runs first because it reads purchases and billingState. The manager is
     * destroyed afterwards, but the field keeps it, so a later connectBilling goes through the
     * reuse branch.
     */
    fun onResumeBilling(callback: Activity) {
        try {
            checkPurchaseState(callback)
            billingClient?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkPurchaseState(callback: Activity) {
        // Without a page source no statistic or share task is recorded.
        if (TextUtils.isEmpty(pageSource)) return
        // [ zh ] 恢复为默认值 [ en ] Restore to default value
        currentProductId = if (TextUtils.isEmpty(currentProductId)) StringDecoder.decode(6201158571887270573L) else currentProductId
        val productId = currentProductId
        var purchase: Purchase? = null
        try {
            val list = purchases
            if (list != null) {
                // The first purchase whose products contain the current id is used. Without one,
                // the order id and token fall back to defaults.
                for (p in list) {
                    if (p.products.contains(productId)) {
                        purchase = p
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // billingState starts as IMPRESS and launchPurchase sets CLICK. Any other state, which
        // only setBillingState can set, schedules the delayed share task instead of a basic event.
        when (billingState) {
            BillingState.IMPRESS -> {
                StatReporter.recordEventBasic(callback, pageSource,
                        StringDecoder.decode(6201158567592303277L), StringDecoder.decode(6201158559002368685L), StringDecoder.decode(6201158528937597613L), productId)
            }
            BillingState.CLICK -> {
                StatReporter.recordEventBasic(callback, pageSource,
                        StringDecoder.decode(6201158473103022765L), StringDecoder.decode(6201158464513088173L), StringDecoder.decode(6201158434448317101L), productId)
            }
            else -> {
                val qimeia = PrefsManager.getInstance().getString(StringDecoder.decode(6201158378613742253L), StringDecoder.decode(6201158357138905773L))
                val source = pageSource
                val prodId = productId
                val orderId = if (purchase != null) {
                    val rawOrderId = purchase.orderId
                    // isEmpty(...).let turns an empty order id into null, so that the elvis
                    // operator supplies the default for both the null and the empty case.
                    TextUtils.isEmpty(rawOrderId).let { if (it) null else rawOrderId } ?: StringDecoder.decode(6201158352843938477L)
                } else {
                    StringDecoder.decode(6201158352843938477L)
                }
                // The purchase token is what goes into the task's product-type argument, with a
                // default when there is no matching purchase.
                val productType = purchase?.purchaseToken ?: StringDecoder.decode(6201158348548971181L)
                val task = LaunchShareTask(callback, source, prodId,
                        orderId, productType, qimeia)
                App.mainHandler.removeCallbacks(task)
                // The task runs on the app's main handler 2000 ms after the resume.
                App.mainHandler.postDelayed(task, 2000L)
            }
        }
    }

    /**
     * Companion members are shared by all instances and are usable without an activity, for
     * example by helper tasks given a BillingManager.
     */
    companion object SubscriptionConfig {
        init {
            StringDecoder.decode(6201151210313325229L)
            StringDecoder.decode(6201151154478750381L)
            StringDecoder.decode(6201151064284437165L)
            StringDecoder.decode(6201150969795156653L)
            StringDecoder.decode(6201150888190778029L)
            StringDecoder.decode(6201150802291432109L)
            StringDecoder.decode(6201150686327315117L)
            StringDecoder.decode(6201150566068230829L)
            StringDecoder.decode(6201150480168884909L)
            StringDecoder.decode(6201150342729931437L)
            StringDecoder.decode(6201150200996010669L)
            StringDecoder.decode(6201150050672155309L)
            StringDecoder.decode(6201149896053332653L)
            StringDecoder.decode(6201149732844575405L)
            StringDecoder.decode(6201149659830131373L)
        }

        /**
         * Written by launchPurchase and read by the listener's onError filter. Being static, it
         * holds the most recent launch from any instance.
         */
        @JvmField
        var billingActivityName: String? = null

        @JvmField
        var pendingSkus = ArrayList<String>()

        @JvmField
        var pendingPurchases = ArrayList<String>()

        /**
         * Created on the first getPrefs call and opened with MODE_MULTI_PROCESS. Every
         * default-price cache write in this file goes through it.
         */
        @JvmField
        val prefsLazy = lazy { App.helper.appContext.getSharedPreferences(StringDecoder.decode(6201166921303693997L), Context.MODE_MULTI_PROCESS) }

        /**
         * Gson needs a TypeToken subclass to keep generic types such as Map<String,
         * CategoryPurchaseBean> at runtime. The two SvipBean tokens describe the same type.
         */
        internal class SvipBeanCacheTypeToken : TypeToken<SvipBean>()
        internal class SvipBeanTypeToken : TypeToken<SvipBean>()
        internal class CategoryPurchaseMapTypeToken : TypeToken<Map<String, CategoryPurchaseBean>>()
        internal class CategoryPurchaseListMapTypeToken : TypeToken<List<Map<String, CategoryPurchaseBean>>>()
        internal class SubInfoListMapTypeToken : TypeToken<List<Map<String, SubInfoBean>>>()

        @JvmStatic
        fun loadSvipConfig(): SvipBean {
            /**
             * A non-empty AppConstants.svipConfigJson is used as it is. Otherwise the bundled raw
             * resource is read and passed through GetConfigUtils.decrypt.
             */
            val value = if (TextUtils.isEmpty(AppConstants.svipConfigJson)) {
                GetConfigUtils.decrypt(readRaw(R.raw.svip_config))
            } else AppConstants.svipConfigJson
            val gson = Gson()
            val data = try {
                gson.fromJson<SvipBean>(value, SvipBeanCacheTypeToken().type)
            } catch (e: Exception) {
                // When the first parse throws, the bundled config is parsed instead. An exception
                // from this second parse reaches the caller, which is why the callers here wrap
                // this in try.
                gson.fromJson<SvipBean>(GetConfigUtils.decrypt(readRaw(R.raw.svip_config)), SvipBeanTypeToken().type)
            }
            if (data != null) {
                // [ zh ] 缓存默认价格 [ en ] Cache default prices
                getPrefs().edit().putString(defaultSubPriceKey(data.sub.year.id), data.sub.year.price).apply()
                getPrefs().edit().putString(defaultSubPriceKey(data.sub.week.id), data.sub.week.price).apply()
                getPrefs().edit().putString(defaultSubPriceKey(data.purchase.secondary.id), data.purchase.secondary.price).apply()
                getPrefs().edit().putString(defaultSubPriceKey(data.purchase.primary.id), data.purchase.primary.price).apply()
            }
            return data
        }

        /** A bundled config file (res/raw) as text. */
        private fun readRaw(id: Int): String =
            App.helper.appContext.resources.openRawResource(id).bufferedReader().use { it.readText() }

        @JvmStatic
        fun addIfNotEmpty(list: MutableList<String?>, id: String?) {
            StringDecoder.decode(6201164395862923949L)
            // Null and empty ids are both skipped, so the id lists never get blank entries from
            // this helper.
            if (!TextUtils.isEmpty(id)) {
                list.add(id)
            }
        }

        /**
         * A manager that is not ready answers at once through notifyError(-1, null). A ready
         * manager asks its client for the purchase history; a client that is not connected answers
         * the listener with a disconnected result, and the listener reports that as an error
         * once.
         */
        fun queryPurchaseHistory(action: Action1<Boolean>?, billing: BillingManager?) {
            // A null manager returns without calling the action or reporting any error.
            if (billing == null) {
                return
            }
            val handler = PurchaseHistoryHandler(action)
            val skuType = StringDecoder.decode(6201006495685253805L)
            if (billing.isReady()) {
                // The history handler wraps the caller's action. It reaches the billing client
                // through NotificationDialog2Binding together with the manager.
                billing.billingClient.queryPurchaseHistoryAsync(skuType, NotificationDialog2Binding(billing, handler, 4))
            } else {
                // In this branch the action is never called. The -1 code is the one the
                // connectBilling listener ignores.
                billing.notifyError(-1, null)
                StringDecoder.decode(6201006448440613549L)
            }
        }

        @JvmStatic
        fun refreshProductIds(billing: BillingManager?, cb: Action1<Boolean>) {
            StringDecoder.decode(6201164138164886189L)
            // These preferences are handed on to PurchaseCallback with the ids, and one saved id
            // is read from them.
            val sp = App.helper.instance.getSharedPreferences(StringDecoder.decode(6201164052265540269L), Context.MODE_MULTI_PROCESS)
            val ids = ArrayList<String?>()
            // Eight fixed ids always come first, then the saved id, sub-info ids, svip
            // subscription ids and the stored purchase-id list.
            ids += StringDecoder.decode(6201163996430965421L)
            ids += StringDecoder.decode(6201163901941684909L)
            ids += StringDecoder.decode(6201163811747371693L)
            ids += StringDecoder.decode(6201163725848025773L)
            ids += StringDecoder.decode(6201163644243647149L)
            ids += StringDecoder.decode(6201163523984562861L)
            ids += StringDecoder.decode(6201163408020445869L)
            ids += StringDecoder.decode(6201163270581492397L)

            addIfNotEmpty(ids, sp.getString(StringDecoder.decode(6201163184682146477L), null))

            loadSubInfoList().forEach {
                for ((_, v) in it) {
                    addIfNotEmpty(ids, v.year.id)
                    addIfNotEmpty(ids, v.month.id)
                }
            }
            // As in queryProductDetails, an svip config that can't be read adds no svip ids.
            try {
                val svipConfig = loadSvipConfig()
                svipConfig.sub.week.id.let { if (!TextUtils.isEmpty(it)) ids += it }
                svipConfig.sub.year.id.let { if (!TextUtils.isEmpty(it)) ids += it }
            } catch (e: Exception) {
            }
            var purchaseIds = PrefsManager.getInstance().getString(StringDecoder.decode(6201163111667702445L), StringDecoder.decode(6201163021473389229L))
            if (purchaseIds == null) purchaseIds = StringDecoder.decode(6201163017178421933L)
            if (!TextUtils.isEmpty(purchaseIds)) {
                // The stored string is split on a separator, and trailing empty pieces are
                // dropped, so a string ending in the separator adds no blank id.
                ids.addAll(Arrays.asList(*purchaseIds.split(Regex(StringDecoder.decode(6201163012883454637L))).dropLastWhile { it.isEmpty() }.toTypedArray()))
            }

            // A null manager throws here through !!. Callers in connectBilling catch and print
            // that. The query waits in runWhenConnected until the manager is connected.
            billing!!.runWhenConnected(QueryPurchasesAltTask(billing, PurchaseCallback(ids, sp, cb)))
        }

        @JvmStatic
        fun loadCategoryPurchases(): Map<String, CategoryPurchaseBean> {
            val map = HashMap<String, CategoryPurchaseBean>()
            val gson = Gson()
            try {
                // The config is first read as a single map. If that throws, it is parsed again
                // with the list-of-maps token, and an exception there reaches the caller.
                map.putAll(gson.fromJson<Map<String, CategoryPurchaseBean>>(AppConstants.categoryPurchaseJson, CategoryPurchaseMapTypeToken().type))
            } catch (e: Exception) {
                map.putAll(gson.fromJson<Map<String, CategoryPurchaseBean>>(AppConstants.categoryPurchaseJson, CategoryPurchaseListMapTypeToken().type))
            }
            if (!map.isEmpty()) {
                for ((_, value) in map) {
                    // This key uses the literal prefix "defaultSubPrice_", as loadSubInfoList
                    // does, rather than defaultSubPriceKey.
                    getPrefs().edit().putString("defaultSubPrice_" + value.purchaseId, value.price).apply()
                }
            }
            return map
        }

        fun getCategoryPurchaseId(category: String?): String {
            // Each loadCategoryPurchases call here parses the JSON again and rewrites the cached
            // prices. A category that is missing or null gets the decoded default id.
            val map = loadCategoryPurchases()
            if (!loadCategoryPurchases().isEmpty() && loadCategoryPurchases().containsKey(category)) {
                val bean = map[category]
                if (bean != null) {
                    return bean.purchaseId
                }
            }
            return StringDecoder.decode(6201166070900169389L)
        }

        fun getPrefs(): SharedPreferences {
            return prefsLazy.value
        }

        @JvmStatic
        fun loadSubInfoList(): List<Map<String, SubInfoBean>> {
            val list = ArrayList<Map<String, SubInfoBean>>()
            val gson = Gson()
            // The raw resource is read and parsed on every call. A parse failure leaves the list
            // empty, and callers then see no sub-info ids.
            val json = readRaw(R.raw.sub_info_config)
            try {
                list.addAll(gson.fromJson<Collection<Map<String, SubInfoBean>>>(json, SubInfoListMapTypeToken().type))
            } catch (e: Exception) {
            }
            for (item in list) {
                for ((_, value) in item) {
                    if (value.year != null) {
                        // Year and month prices are cached separately, and a null bean skips only
                        // its own entry.
                        getPrefs().edit().putString("defaultSubPrice_" + value.year.id, value.year.price).apply()
                    }
                    val month: PurchaseDetailBean? = value.month
                    if (month != null) {
                        getPrefs().edit().putString("defaultSubPrice_" + month.id, month.price).apply()
                    }
                }
            }
            return list
        }

        fun getPlanProductId(planType: String?, type: BillingType): String? {
            val subInfoList = loadSubInfoList()

            // Only the first map in the list is consulted. An empty list, a missing plan and any
            // exception each return their own decoded default.
            if (subInfoList.size < 1) return StringDecoder.decode(6201164206884362925L)
            try {
                val map = subInfoList[0]
                if (map == null || !map.containsKey(planType)) return StringDecoder.decode(6201164202589395629L)

                val productId: String
                productId = if (type == BillingType.YEAR) {
                    // Example: planType week_style_5 with YEAR returns map[week_style_5].year.id.
                    // A null year or month bean throws, and that lands in the catch below.
                    map[planType]!!.year.id
                } else {
                    map[planType]!!.month.id
                }
                return productId
            } catch (e: Exception) {
                return StringDecoder.decode(6201164198294428333L)
            }
        }

        fun initDefaultPrices() {
            // Each of the four blocks writes its price only when the checked key has no stored
            // value yet, so prices saved earlier are kept.
            if (TextUtils.isEmpty(getPrefs().getString(defaultSubPriceKey(StringDecoder.decode(6201166066605202093L)), null))) {
                getPrefs().edit().putString(defaultSubPriceKey(StringDecoder.decode(6201165950641085101L)),
                        StringDecoder.decode(6201165834676968109L)).apply()
            }
            if (TextUtils.isEmpty(getPrefs().getString(defaultSubPriceKey(StringDecoder.decode(6201165808907164333L)), null))) {
                getPrefs().edit().putString(defaultSubPriceKey(StringDecoder.decode(6201165688648080045L)),
                        StringDecoder.decode(6201165568388995757L)).apply()
            }
            if (TextUtils.isEmpty(getPrefs().getString(defaultSubPriceKey(StringDecoder.decode(6201165538324224685L)), null))) {
                getPrefs().edit().putString(defaultSubPriceKey(StringDecoder.decode(6201165452424878765L)),
                        StringDecoder.decode(6201165366525532845L)).apply()
            }
            if (TextUtils.isEmpty(getPrefs().getString(defaultSubPriceKey(StringDecoder.decode(6201165340755729069L)), null))) {
                getPrefs().edit().putString(defaultSubPriceKey(StringDecoder.decode(6201165203316775597L)),
                        StringDecoder.decode(6201165065877822125L)).apply()
            }
        }

        /**
         * The target activity gets the flag and the page source as extras, started from the given
         * activity.
         */
        fun launchSubscribeActivity(activity: Activity, extraFlag: Boolean, pageSource: String, target: Class<*>) {
            StringDecoder.decode(6201166487511997101L)
            StringDecoder.decode(6201166453152258733L)
            val intent = Intent(activity, target)
            intent.putExtra(StringDecoder.decode(6201166435972389549L), extraFlag)
            intent.putExtra(StringDecoder.decode(6201166358662978221L), pageSource)
            activity.startActivity(intent)
        }
    }

    /**
     * A new PlanPriceHelper is created on each call, and its single-argument getPlanPrice gives
     * the result.
     */
    fun trimText(price: String): String? {
        StringDecoder.decode(6201156256899898029L)
        return PlanPriceHelper().getPlanPrice(price)
    }

    fun getTypePrice(price: String, planKey: String, isInclude: Boolean): String? {
        StringDecoder.decode(6201155805928331949L)
        StringDecoder.decode(6201155784453495469L)

        // Same helper, with the plan key and isInclude passed on. onPurchasesUpdated calls this
        // with isInclude true.
        return PlanPriceHelper().getPlanPrice(price, planKey, isInclude)
    }

    /**
     * Same lookup as getPlanProductId but as an instance method with its own decoded defaults.
     * Only the first sub-info map is used.
     */
    fun getSubProductId(planType: String?, type: BillingType): String? {
        val subInfoList = loadSubInfoList()

        if (subInfoList.size < 1) return StringDecoder.decode(6201156931209763501L)
        try {
            val map = subInfoList[0]
            if (map == null || !map.containsKey(planType)) return StringDecoder.decode(6201156926914796205L)

            var productId: String
            productId = if (type == BillingType.YEAR) {
                map[planType]!!.year.id
            } else {
                map[planType]!!.month.id
            }
            return productId
        } catch (e: Exception) {
            return StringDecoder.decode(6201156922619828909L)
        }

    }

    fun queryProductDetails(cb: Action0?) {
        // Maps each currency code the JVM knows to its symbol. Both price callbacks receive this
        // map.
        val map = ArrayMap<String, String>()
        Currency.getAvailableCurrencies().forEach {
            map[it.currencyCode] = it.symbol
        }
        // skuList is queried with one product type and skuListIds with another. Only the first
        // query carries cb.
        val skuList = ArrayList<String>()

        val skuListIds = ArrayList<String>()

        skuList.add(StringDecoder.decode(6201159314916612781L))
        skuList.add(StringDecoder.decode(6201159229017266861L))
        skuList.add(StringDecoder.decode(6201159147412888237L))
        skuList.add(StringDecoder.decode(6201159027153803949L))
        skuList.add(StringDecoder.decode(6201158911189686957L))
        skuList.add(StringDecoder.decode(6201158773750733485L))
        run {
            try {
                // If the svip config cannot be read, the remaining svip ids are skipped silently.
                // Ids added before the failure stay in the lists.
                val cfg = loadSvipConfig()
                skuList += cfg.sub.year.id
                skuList += cfg.sub.week.id
                skuListIds += cfg.purchase.primary.id
                skuListIds += cfg.purchase.secondary.id
            } catch (e: Exception) {
            }
        }
        skuListIds += StringDecoder.decode(6201158687851387565L)
        val categoryPurchases = loadCategoryPurchases()
        try {
            for (entry in categoryPurchases.entries) {
                // Category entries without a purchase id are skipped.
                if (TextUtils.isEmpty(entry.value.purchaseId)) {
                    continue
                }
                skuListIds.add(entry.value.purchaseId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadSubInfoList().forEach {
            for ((_, v) in it) {
                if (!TextUtils.isEmpty(v.year.id)) {
                    skuList += v.year.id
                }
                if (!TextUtils.isEmpty(v.month.id)) {
                    skuList += v.month.id
                }
            }
        }

        // A null billingClient skips both queries, so cb never runs.
        billingClient?.querySkuDetails(skuList, StringDecoder.decode(6201007092685707949L),
                SubscriptionPriceSaver(map, cb))

        // The second query reports through PriceAndResultCallbacks with the same currency map, not
        // through cb.
        billingClient?.querySkuDetails(skuListIds, StringDecoder.decode(6201007118455511725L),
                PriceAndResultCallbacks(map, 1))
    }


    fun launchPurchase(activity: Activity, prodId: String?, planType: String?, tag: String?, failCallback: Action0?, succCallback: Action0?) {
        // An empty or null product id does nothing, not even the statistics update.
        if (TextUtils.isEmpty(prodId)) {
            return
        }
        val qimeia = PrefsManager.getInstance().getString(StringDecoder.decode(6201158052196227757L), StringDecoder.decode(6201157962001914541L))
        // With no stored list, the product id becomes the whole list. Otherwise it is added only
        // if the stored string does not already contain it.
        if (TextUtils.isEmpty(qimeia)) {
            PrefsManager.getInstance().putString(StringDecoder.decode(6201157957706947245L), prodId!!)
        } else {
            val contains = qimeia?.contains(prodId!!)
            if (!contains!!) {
                val split = qimeia.split(Regex(StringDecoder.decode(6201157867512634029L))).dropLastWhile { it.isEmpty() }
                val qimeaList = ArrayList<String?>(split)
                qimeaList.add(prodId)
                var result = StringBuilder()
                // This joins the old ids and the new one with the separator. Example: stored x and
                // y plus z give x, sep, y, sep, z.
                for (i in 0 until qimeaList.size) {
                    if (i != 0)
                        result.append(StringDecoder.decode(6201157858922699437L))
                    result.append(qimeaList[i])
                }
                PrefsManager.getInstance().putString(StringDecoder.decode(6201157850332764845L), result.toString())
            }
        }
        // A disconnected client only reconnects through startSubscribe, with planType as the page
        // source. No purchase flow starts during this call.
        if (!billingConnected) {
            startSubscribe(planType, tag, activity, failCallback, succCallback)
        } else {
            currentProductId = prodId!!
            // These two fields are what checkPurchaseState reads when the activity resumes after
            // the flow.
            billingState = BillingState.CLICK

            val product = DeviceInfo2.getOrCreateUuid(App.helper.appContext)
            StringDecoder.decode(6201157760138451629L)
            val replace: String
            val redata: String
            // A missing uuid, or one equal to the decoded sentinel, uses fixed fallback values
            // instead of encrypted ones.
            if (product != null && StringDecoder.decode(6201157755843484333L) != product) {
                val de_account = CipherUtil.encrypt(product)
                val ppuid_sign = CipherUtil.encrypt(StringDecoder.decode(6201157700008909485L) + de_account)
                // Both encrypted values are cut to at most 64 characters. Example: a 90-character
                // result keeps its first 64, and a 40-character one is kept whole.
                replace = de_account.substring(0, Math.min(64, de_account.length))
                redata = ppuid_sign.substring(0, Math.min(64, ppuid_sign.length))
            } else {
                replace = StringDecoder.decode(6201157708598844077L)
                redata = StringDecoder.decode(6201157704303876781L)
            }
            // Lets the listener's onError accept errors only while this activity class owns the
            // flow.
            billingActivityName = activity.javaClass.name
            // billingConnected is true here, and the flag is only set through the listener of an
            // existing manager, which is why !! is used.
            billingClient!!.launchPurchaseFlow(activity, prodId, StringDecoder.decode(6201006658894011053L), replace, redata)
        }
    }

    /**
     * The "customSub" action: the subscription prompt (SubscribeDialog) for pageSource, whose plan
     * tap buys through this activity. backAction replaces dismissing on back; failCallback runs
     * when the prompt is dismissed.
     */
    fun showPurchaseDialog(activity: BaseBillingActivity, backAction: Action0?, pageSource: String?, pageSourceDetail: String?,
                           succCallback: Action0?, failCallback: Action0?) {
        val builder = SubscribeDialog.Builder(activity)
        // An empty source leaves the builder's own source in place. pageSourceDetail and
        // succCallback are not given to the builder.
        if (!TextUtils.isEmpty(pageSource)) builder.source = pageSource
        builder.backAction = backAction
        builder.dismissAction = failCallback
        builder.build().show()
    }

    fun setBillingState(state: BillingState) {
        billingState = state
    }

    fun setCurrentProductId(productId: String?) {
        // A null id becomes the decoded default instead of null, so the field is never null.
        currentProductId = productId ?: StringDecoder.decode(6201160169615104685L)
    }

    fun startSubscribeFlow(pageSource: String, activity: BaseBillingActivity) {
        StringDecoder.decode(6201155376431602349L)
        // The page source is passed to PurchaseLauncher as the action name itself.
        PurchaseLauncher.dispatchAction(pageSource, activity)
    }

    fun startCustomSubscribe(activity: BaseBillingActivity, pageSourceDetail: String?, failCallback: Action0?, succCallback: Action0?) {
        StringDecoder.decode(6201154379999189677L)
        StringDecoder.decode(6201154358524353197L)
        // The action is customSub with a fixed page source and detail. The caller's
        // pageSourceDetail is passed as the product id.
        PurchaseLauncher.dispatchAction("customSub", activity,
                productId = pageSourceDetail, pageSource = "me_sub",
                pageSourceDetail = "b1", onFailed = failCallback, onSuccess = succCallback
        )
    }

    fun startSubscribeWithSource(source: String, activity: BaseBillingActivity, pageSourceDetail: String?) {
        StringDecoder.decode(6201154848150624941L)
        // The caller's pageSourceDetail is again passed as productId, not as a page source detail.
        PurchaseLauncher.dispatchAction(source, activity, productId = pageSourceDetail)
    }

    fun startSubscribeWithFlag(source: String, activity: BaseBillingActivity, flag: Boolean) {
        StringDecoder.decode(6201155316302060205L)
        // The flag reaches PurchaseLauncher as isYearly.
        PurchaseLauncher.dispatchAction(source, activity, isYearly = flag)
    }

    fun startSubscribe(pageSourceDetail: String?, tag: String?, activity: Activity, resumeCallback: Action0? = null,
                       failCallback: Action0? = null) {
        // Its pageSourceDetail becomes connectBilling's pageSource, and tag becomes
        // pageSourceDetail. No pageReturn is given.
        connectBilling(pageSourceDetail, tag, activity, resumeCallback, failCallback, null)
    }

    /**
     * Both content overrides are empty, so this base class applies no light or dark styling of its
     * own.
     */
    override fun setupLightContent() {}

    override fun setupDarkContent() {}
}
