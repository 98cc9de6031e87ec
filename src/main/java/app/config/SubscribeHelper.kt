package app.config

import android.app.Activity
import android.content.Intent
import app.referrer.InstallReferrerListener
import com.android.installreferrer.api.InstallReferrerClient
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.statistics.utils.UserManager

/**
 * Opens the paywall that the remote config picks, with the page it is opened from (KEY_PAGE) and
 * whether the start flow opened it (KEY_IS_FROM_START; closing such a page goes on to the main
 * screen). Members without SVIP get the SVIP page; otherwise, with the switch off, the week/year
 * mode plans 1-5 pick the week styles; then enabledFlag 1 picks the video paywall (default_1), and
 * any other value the plan83 A or B page by the plan83 draw. The start page for bought installs
 * takes the "B" page of the same choice, which keeps a retention pop-up on its first close.
 *
 * The pages are named, not linked, so that this helper builds apart from them: a chosen page that
 * is not in the app gives way to the video paywall, and with neither nothing opens.
 */
object SubscribeHelper {
    const val KEY_PAGE = "KEY_PAGE"
    const val KEY_IS_FROM_START = "KEY_IS_FROM_START"

    private const val PAGES = "com.mx.evnelia.pro.ui.activity.subscribe."

    /** The paywall's class name: the page, or with retention its "B" page. */
    @JvmStatic
    fun pageFor(retention: Boolean): String {
        val b = if (retention) "B" else ""
        if (App.isMember && !App.isSvipMember) {
            return PAGES + if (retention) "svip.SubscribeVideoQuaroTorActivity" else "svip.SubscribeVideoSVipActivity"
        }
        val weekPlan = if (App.isFeatureEnabled) 0 else getWeekYearModePlan()
        if (weekPlan in 1..5) return PAGES + "week.style$weekPlan.SubscribeWeekStyle$weekPlan${b}Activity"
        if (AppConstants.enabledFlag == 1) return PAGES + "SubscribeVideo${b}Activity"
        return PAGES + if (getSubPlan83() == 0) "plan83_a.SubscribeVideoPlan83A${b}Activity" else "plan83_b.SubscribeVideoPlan83B${b}Activity"
    }

    @JvmStatic
    fun launchSubscribePage(activity: Activity?, fromStart: Boolean, pageKey: String) {
        start(activity, pageFor(false), fromStart, pageKey)
    }

    /** The start page for bought installs (after the guide). */
    @JvmStatic
    fun launchStartPageSubscribe(activity: Activity?) {
        start(activity, pageFor(true), true, "start_page")
    }

    /** The countdown discount offer. */
    @JvmStatic
    fun launchDiscountSubscribe(activity: Activity?, fromStart: Boolean) {
        start(activity, PAGES + "discount.DiscountSubscribeActivity", fromStart, "discount")
    }

    private fun inApp(name: String): Boolean = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    private fun start(activity: Activity?, page: String, fromStart: Boolean, pageKey: String) {
        if (activity == null || activity.isFinishing) return
        val name = if (inApp(page)) page else PAGES + "SubscribeVideoActivity"
        if (!inApp(name)) return
        val intent = Intent().setClassName(activity, name)
        intent.putExtra(KEY_IS_FROM_START, fromStart)
        intent.putExtra(KEY_PAGE, pageKey)
        activity.startActivity(intent)
    }

    /**
     * Asks the Play Store for the install referrer: InstallReferrerListener hands it to
     * VendingInstallReferrerReceiver, which keeps a bought install's channel for UserManager.
     */
    @JvmStatic
    fun startCollectionByReferrer() {
        val client = InstallReferrerClient.newBuilder(App.app).build()
        client.startConnection(InstallReferrerListener(client, App.app))
    }

    /** An install still counted organic asks for the referrer again (its answer can come late). */
    @JvmStatic
    fun updateBuyUserState() {
        if (!UserManager.getInstance().isProUser) {
            startCollectionByReferrer()
        }
    }
}
