/*
 * Hosts the home screen: a top bar with a drawer button, a VIP button and a festival Lottie
 * animation, above a ViewPager2 with two tabs, each holding a wallpaper fragment. initViews looks
 * up the views and registers the fragment on the default EventBus. The theme methods and loadData
 * then dereference those views with !!, so they rely on initViews having run first. Subscription
 * events from the bus rerun updateTopViews or hide the animation, and onDestroy unregisters.
 * Hidden-state changes of this fragment are passed on to both pages.
 */
package app.home

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.actions.AlarmOrMainClickListener
import app.config.SubscribeHelper
import app.model2.TopSubEvent
import app.ui.core.BaseFragment
import app.wallpaper3.WallpaperFragment
import com.airbnb.lottie.LottieAnimationView
import com.flyco.tablayout.SlidingTabLayout
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.events.SubEvent
import com.mx.evnelia.pro.ringtone.mainPage.FragmentListAdapter
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment(), View.OnClickListener {
    private var drawerIcon: ImageView? = null
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager2? = null

    private var ivTopBadge: ImageView? = null
    private var ivVip: ImageView? = null

    private var animationView: LottieAnimationView? = null

    private val tabTitles = ArrayList<String>()

    /**
     * Both pages are kept as fields so onHiddenChanged can forward the hidden state to them; they
     * stay null until loadData runs.
     */
    private var chargingFragment: WallpaperFragment? = null
    private var screenCallFragment: screencall.wallpaper.WallpaperFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initViews() {
        // Registration is needed before the two @Subscribe methods receive events, and it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        drawerIcon = findView(R.id.drawer_icon) as ImageView?
        tabLayout = findView(R.id.tab_layout) as SlidingTabLayout?
        viewPager = findView(R.id.charging_wallpaper_pager) as ViewPager2?
        ivTopBadge = findView(R.id.iv_top_badge) as ImageView?
        ivVip = findView(R.id.iv_vip) as ImageView?
        animationView = findView(R.id.festival_animation) as LottieAnimationView?

        updateTopViews()
        // The badge is hidden on every setup, whatever updateTopViews did.
        ivTopBadge?.visibility = View.GONE

        drawerIcon?.setOnClickListener(this)
        ivVip?.setOnClickListener(this)
    }

    override fun applyDefaultTheme() {
        drawerIcon!!.setImageResource(R.drawable.ic_drawer)
        ivVip!!.setImageResource(R.drawable.ic_top_vip_purple_small)

        tabLayout!!.indicatorColor = Color.parseColor("#21DDE9")
        tabLayout!!.setTextSelectColor(Color.parseColor("#21DDE9"))
    }

    override fun applyAltTheme() {
        drawerIcon!!.setImageResource(R.drawable.ic_drawer_alt)
        ivVip!!.setImageResource(R.drawable.ic_premium_alt)

        tabLayout!!.setTextSelectColor(Color.parseColor("#ffffff"))
        tabLayout!!.indicatorColor = Color.parseColor("#6C63FF")
    }


    override fun loadData() {
        chargingFragment = WallpaperFragment()
        screenCallFragment = screencall.wallpaper.WallpaperFragment()
        // List order sets tab order: index 0 is the charging page and index 1 the screen call
        // page, matching the titles added below.
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(chargingFragment!!)
        fragmentList.add(screenCallFragment!!)
        tabTitles.add("Charging animation")
        tabTitles.add("Screen call")
        val adapter = FragmentListAdapter(
            requireActivity(),
            fragmentList
        )
        viewPager!!.adapter = adapter
        // With saving disabled, the pager does not store or restore its own state when the view is
        // recreated.
        viewPager!!.isSaveEnabled = false
        tabLayout!!.setViewPager2(
            viewPager,
            tabTitles
        )
    }

    /**
     * This acts only when the host is MainActivity, and it only hides ivVip, never shows it again.
     * With a festival discount the Lottie view is shown, its clicks go to AlarmOrMainClickListener
     * with 0, and playback starts 100 ms later through the view's message queue.
     */
    private fun updateTopViews() {
        val activity = activity
        if (activity is MainActivity) {
            if (activity.hasSubscribedAfterDiscount) {
                ivVip?.visibility = View.GONE
            }
            if (activity.hasFestivalDiscount) {
                ivVip?.visibility = View.GONE
                animationView?.visibility = View.VISIBLE
                animationView?.setOnClickListener(AlarmOrMainClickListener(activity, 0))
                animationView?.postDelayed({ animationView?.playAnimation() }, 100)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTopSubEvent(event: TopSubEvent?) {
        // Events that arrive after the fragment reports itself destroyed are skipped.
        if (destroyed) return
        updateTopViews()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.drawer_icon) {
            if (MainActivity.drawerLayout != null) {
                MainActivity.drawerLayout!!.openDrawer(GravityCompat.START)
            }

        } else if (id == R.id.iv_vip) {
            // Members get no reaction; other users are sent to the subscribe page tagged home_sub.
            if (!App.helper.isMember) {
                SubscribeHelper.launchSubscribePage(activity, false, "home_sub")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        screenCallFragment?.onHiddenChanged(hidden)
        chargingFragment?.onHiddenChanged(hidden)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubEvent(event: SubEvent?) {
        if (destroyed) return
        if (App.helper.isMember) {
            animationView!!.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
