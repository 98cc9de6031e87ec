package app.config

import android.app.Activity
import android.content.Intent
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoActivity
import com.mx.evnelia.pro.ui.activity.subscribe.SubscribeVideoBActivity
import com.mx.evnelia.pro.ui.activity.subscribe.discount.DiscountSubscribeActivity
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83AActivity
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_a.SubscribeVideoPlan83ABActivity
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BActivity
import com.mx.evnelia.pro.ui.activity.subscribe.plan83_b.SubscribeVideoPlan83BBActivity
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoQuaroTorActivity
import com.mx.evnelia.pro.ui.activity.subscribe.svip.SubscribeVideoSVipActivity

/**
 * Opens the paywall that the remote config picks, with the page it is opened from (KEY_PAGE) and
 * whether the start flow opened it (KEY_IS_FROM_START; closing such a page goes on to the main
 * screen). Members without SVIP get the SVIP page; otherwise, with the switch off, the week/year
 * mode plans 1-5 pick the week styles; then enabledFlag 1 picks the video paywall (default_1), and
 * any other value the plan83 A or B page by the plan83 draw. The start page for bought installs
 * takes the "B" page of the same choice, which keeps a retention pop-up on its first close.
 */
object SubscribeHelper {
    const val KEY_PAGE = "KEY_PAGE"
    const val KEY_IS_FROM_START = "KEY_IS_FROM_START"

    /**
     * The week-style pages (style 1-5, each with its "B" page), started by name: they are the
     * BillingUtils stack's pages and build apart from this helper; a page that is not in the app
     * leaves the choice to the next rule.
     */
    private fun weekStyle(plan: Int, retention: Boolean): Class<*>? = try {
        Class.forName("com.mx.evnelia.pro.ui.activity.subscribe.week.style$plan.SubscribeWeekStyle$plan" +
                (if (retention) "B" else "") + "Activity")
    } catch (e: ClassNotFoundException) {
        null
    }

    /** The paywall class: the page, or with retention its "B" page. */
    @JvmStatic
    fun pageFor(retention: Boolean): Class<*> {
        if (App.isMember && !App.isSvipMember) {
            return if (retention) SubscribeVideoQuaroTorActivity::class.java else SubscribeVideoSVipActivity::class.java
        }
        val weekPlan = if (App.isFeatureEnabled) 0 else getWeekYearModePlan()
        if (weekPlan in 1..5) weekStyle(weekPlan, retention)?.let { return it }
        if (AppConstants.enabledFlag == 1) {
            return if (retention) SubscribeVideoBActivity::class.java else SubscribeVideoActivity::class.java
        }
        return if (getSubPlan83() == 0) {
            if (retention) SubscribeVideoPlan83ABActivity::class.java else SubscribeVideoPlan83AActivity::class.java
        } else {
            if (retention) SubscribeVideoPlan83BBActivity::class.java else SubscribeVideoPlan83BActivity::class.java
        }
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
        start(activity, DiscountSubscribeActivity::class.java, fromStart, "discount")
    }

    private fun start(activity: Activity?, page: Class<*>, fromStart: Boolean, pageKey: String) {
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, page)
        intent.putExtra(KEY_IS_FROM_START, fromStart)
        intent.putExtra(KEY_PAGE, pageKey)
        activity.startActivity(intent)
    }
}
