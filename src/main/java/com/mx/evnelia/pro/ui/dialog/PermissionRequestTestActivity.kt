/*
 * Runs a full-screen, transparent step that spins a status icon while the notification permission
 * is checked, then either animates a note into view and posts a follow-up task, or routes on to
 * the main or subscription page. refreshStatus is the hub: it reads the guide plan,
 * isFromGuidePage and permissionState to pick a branch. Several fields are public so the posted
 * runnables and the two result callbacks, which all receive this activity, can reach them.
 * navigateNext sets isExiting before finishing, so any later refreshStatus calls return at once.
 * onDestroy then stops the spinner, posts a dismiss event and clears the ad-loading flag.
 */
package com.mx.evnelia.pro.ui.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.activity.ActivityUiRunnable
import androidx.activity.MainThreadRunnable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.PermissionNextRunnable
import com.renlarix.sdk.PageUiRunnable
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity
import com.mx.evnelia.pro.statistics.utils.UserManager
import com.mx.evnelia.pro.ui.common.BaseActivity

import app.tasks2.ActionRunnable

import permission.PermissionResultCallback

import app.databinding.ItemCardBinding

import app.ad.splash.AppOpenAdUtils

import app.config.AppConstants
import app.config.PrefsManager
import app.config.SubscribeHelper
import app.config.getPermissionGuidePlan

import org.greenrobot.eventbus.EventBus

import app.crash.ActivityClickListener
import app.crash.PageActionClickListener

import busevents.NotificationPermissionDismissEvent

import results.StartActivityResultCallback

class PermissionRequestTestActivity : BaseActivity() {

    /**
     * Read once from the IS_FROM_GUIDE_PAGE extra in initViews, defaulting to false. It gates both
     * guide-plan branches in refreshStatus and all the pref writes and routing in navigateNext.
     */
    var isFromGuidePage = false

    /**
     * lateinit, so getContentView must have assigned it before initViews or refreshStatus touch
     * any view.
     */
    lateinit var binding: ItemCardBinding
    /**
     * The current spinner animation, kept so that startRotation can cancel the old one before
     * building a new one and stopRotation can cancel it later.
     */
    var rotateAnimation: RotateAnimation? = null
    /**
     * The view the spinner was last started on, remembered so stopRotation can reach it without a
     * view argument.
     */
    var rotatingView: ImageView? = null
    /**
     * Once true, refreshStatus does nothing. navigateNext sets it before finish so that refreshes
     * still queued on the main thread cannot redraw a closing page.
     */
    @JvmField
    var isExiting = false
    /**
     * Applied to valueText whenever the checking spinner starts. initViews sets it to white again.
     */
    var defaultTextColor = Color.WHITE
    /** The status text's colour once the step is done. */
    @JvmField
    var savedColor = -1

    /**
     * refreshStatus only handles 0 (start checking) and 1 (show the result). In the plan-2 and
     * default branches, any other value makes refreshStatus change nothing.
     */
    @JvmField
    var permissionState = 0

    @JvmField
    val notificationRunnable = Runnable {
        if (isDestroyed) return@Runnable
        // 启动通知权限弹窗
        val intent = Intent(this, NotificationPermissionDialog::class.java)
        startActivity(intent)
    }

    companion object PermissionHelper {
        @JvmField
        val permissionHelper: PermissionHelper = this

        // 检查通知权限是否授予
        fun isNotificationPermissionGranted(): Boolean {
            // Below Android 13 (TIRAMISU) there is no runtime notification permission, so the
            // check reports granted. From 13 on it asks for POST_NOTIFICATIONS using the
            // application context, so no activity is needed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    App.helper.appContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                true
            }
        }
    }

    override fun getContentView(): View {
        binding = ItemCardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupDarkContent() {

    }

    override fun setupLightContent() {

    }

    override fun initData() {

    }

    /**
     * Marks an ad load as in progress for the page's lifetime. It widens the window to match the
     * parent with no dim and a transparent background, so the previous screen shows through
     * undimmed. Title, label and note start hidden until refreshStatus reveals them.
     */
    override fun initViews() {
        AppOpenAdUtils.adLoading = true
        defaultTextColor = Color.WHITE
        isFromGuidePage = intent.getBooleanExtra("IS_FROM_GUIDE_PAGE", false)
        binding.iconLeft.setOnClickListener(ActivityClickListener(this, 3))
        binding.titleText.setOnClickListener(PageActionClickListener(this, 3))
        binding.titleText.visibility = View.GONE
        binding.labelText.visibility = View.GONE
        binding.noteText.visibility = View.GONE
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setDimAmount(0f)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // The first status refresh runs once the views are laid out.
        binding.iconRight.post { refreshStatus() }
    }

    // 刷新权限状态UI，更新状态图标
    fun refreshStatus() {
        if (isDestroyed || isFinishing || isExiting) return
        // Plan 1 on the guide path ignores permissionState. If the permission is granted, it
        // slides the note up and fades it in, then posts a MainThreadRunnable. Otherwise it starts
        // the spinner and posts a PageUiRunnable.
        if (getPermissionGuidePlan() == 1 && isFromGuidePage) {
            if (isNotificationPermissionGranted()) {
                binding.noteText.visibility = View.VISIBLE
                // 24dp converted to pixels; at density 2.0 that is 48px. The note starts 48px
                // lower and moves up to its laid-out position while fading from 0 to 1 over 350
                // ms.
                val translateY =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
                val animSet = AnimationSet(true)
                animSet.addAnimation(TranslateAnimation(0f, 0f, translateY, 0f))
                animSet.addAnimation(AlphaAnimation(0f, 1f))
                animSet.duration = 350
                animSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The animation can end after the user has left, so the follow-up is
                        // posted only while the activity is alive.
                        if (isFinishing || isDestroyed) return
                        App.helper.postOnMain(MainThreadRunnable(this@PermissionRequestTestActivity, 3))
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                binding.noteText.animation = animSet
                animSet.start()
            } else {
                binding.iconRight.setImageResource(R.mipmap.ic_permission_checking)
                binding.valueText.setTextColor(defaultTextColor)
                startRotation(binding.iconRight)
                App.helper.postOnMain(PageUiRunnable(this, 2))
            }
            return
        }
        // Plan 2 on the guide path. State 0 starts checking. State 1 either animates the note and
        // posts PermissionNextRunnable, or, when the permission is still denied, shows the title
        // and label and hides the note instead of leaving the page.
        if (getPermissionGuidePlan() == 2 && isFromGuidePage) {
            when (permissionState) {
                0 -> {
                    binding.iconRight.setImageResource(R.mipmap.ic_permission_checking)
                    binding.valueText.setTextColor(defaultTextColor)
                    startRotation(binding.iconRight)
                    val msg = ActivityUiRunnable(this, 3)
                    App.helper.postOnMain(msg)
                }

                1 -> {
                    if (isNotificationPermissionGranted()) {
                        binding.noteText.visibility = View.VISIBLE
                        val translateY =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
                        val animSet = AnimationSet(true)
                        animSet.addAnimation(TranslateAnimation(0f, 0f, translateY, 0f))
                        animSet.addAnimation(AlphaAnimation(0f, 1f))
                        animSet.duration = 350
                        animSet.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}
                            override fun onAnimationEnd(animation: Animation?) {
                                if (isFinishing || isDestroyed) return
                                App.helper.postOnMain(PermissionNextRunnable(this@PermissionRequestTestActivity, 2))
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                        binding.noteText.animation = animSet
                        animSet.start()
                    } else {
                        binding.titleText.visibility = View.VISIBLE
                        binding.labelText.visibility = View.VISIBLE
                        binding.noteText.visibility = View.GONE
                    }
                }
            }

            return
        }
        // Every other case, including any guide plan when not coming from the guide page. It
        // matches plan 2, except that a denied permission in state 1 leaves through navigateNext,
        // and a granted one posts ActionRunnable.
        when (permissionState) {
            0 -> {
                binding.iconRight.setImageResource(R.mipmap.ic_permission_checking)
                binding.valueText.setTextColor(defaultTextColor)
                startRotation(binding.iconRight)
                val msg = ActivityUiRunnable(this, 3)
                App.helper.postOnMain(msg)
            }

            1 -> {
                if (isNotificationPermissionGranted()) {
                    binding.noteText.visibility = View.VISIBLE
                    val translateY = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
                    )
                    val animSet = AnimationSet(true).apply {
                        addAnimation(TranslateAnimation(0f, 0f, translateY, 0f))
                        addAnimation(AlphaAnimation(0f, 1f))
                        duration = 350
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}
                            override fun onAnimationEnd(animation: Animation?) {
                                if (isFinishing || isDestroyed) return
                                App.helper.postOnMain(ActionRunnable(this@PermissionRequestTestActivity, 2))
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                    }
                    binding.noteText.animation = animSet
                    animSet.start()
                } else {
                    navigateNext()
                }
            }
        }
    }

    // 跳转到下一页面
    fun navigateNext() {
        // Only the guide path writes the two guide flags and opens another screen; otherwise the
        // page just finishes. On that path, a user who is not pro while defaultTab is 1 goes to
        // the subscribe page. If set_sub_user is already true, the user also goes to the subscribe
        // page. Otherwise a pro user with subPlanMode 1 gets the start-page subscribe flow, and
        // everyone else gets MainActivity. finish runs on every path.
        isExiting = true
        if (isFromGuidePage) {
            PrefsManager.getInstance().putBoolean("KEY_HAS_GUIDE", true)
            PrefsManager.getInstance().putBoolean("KEY_IS_GUIDE_ENTER", true)
            if (UserManager.getInstance().isProUser() || AppConstants.defaultTab != 1) {
                if (!PrefsManager.getInstance().getBoolean("set_sub_user", false)) {
                    if (!PrefsManager.getInstance().getBoolean("set_sub_user", false)
                        && UserManager.getInstance().isProUser()
                        && AppConstants.subPlanMode == 1
                    ) {
                        SubscribeHelper.launchStartPageSubscribe(this)
                    } else {
                        val intent = Intent()
                        intent.setClass(this, MainActivity::class.java)
                        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task,
                        // dropping whatever sits above it, rather than stacking a new copy.
                        intent.setFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        startActivity(intent)
                    }
                } else {
                    SubscribeHelper.launchSubscribePage(
                        this,
                        true,
                        "start_page"
                    )
                }
            } else {
                SubscribeHelper.launchSubscribePage(
                    this,
                    true,
                    "start_page"
                )
            }
        }
        finish()
    }

    /**
     * Safe to call before any spinner exists, since both fields are nullable and skipped when
     * null.
     */
    fun stopRotation() {
        rotatingView?.visibility = View.VISIBLE
        rotateAnimation?.cancel()
    }

    // 开始旋转动画
    fun startRotation(iconView: ImageView) {
        iconView.visibility = View.VISIBLE
        rotatingView = iconView
        rotateAnimation?.cancel()
        iconView.clearAnimation()
        rotateAnimation = RotateAnimation(
            360f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
        iconView.animation = rotateAnimation
        rotateAnimation?.start()
    }

    override fun isSplashScreen(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    @JvmField
    val settingsLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            StartActivityResultCallback(this)
        )

    @JvmField
    val permissionLauncher = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this)
    )

    /**
     * Back goes through navigateNext, so leaving this way writes the same guide flags and opens
     * the same next screen as finishing normally.
     */
    override fun onBackPressed() {
        navigateNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        // adLoading is set true in initViews and is reset here, so it stays true for the page's
        // whole lifetime. NotificationPermissionDismissEvent is posted on every destroy, whatever the
        // outcome.
        stopRotation()
        EventBus.getDefault().post(NotificationPermissionDismissEvent())
        AppOpenAdUtils.adLoading = false
    }

    override fun onResume() {
        super.onResume()
    }
}
