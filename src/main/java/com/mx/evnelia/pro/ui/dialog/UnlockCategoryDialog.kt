/*
 * Shows a full-width, full-height activity that offers to unlock a category, with its look chosen
 * by the unlock_type extra. getContentView checks for the required views and builds the binding.
 * initViews sizes the window, applies the chosen variant and attaches click and press-scale
 * listeners. The activity closes itself when the user is a member on resume, or when any SubEvent
 * arrives. It registers with EventBus in initViews and unregisters in onDestroy, where releaseAd
 * also drops the rewarded ad helper and resets its flags.
 */
package com.mx.evnelia.pro.ui.dialog

import org.greenrobot.eventbus.EventBus

import app.view.ActionClickListener
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.adplatform.rewarded.BaseRewardedAdUtils
import com.mx.evnelia.pro.events.SubEvent
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.GuideClickListener
import com.mx.evnelia.pro.ui.common.BaseActivity
import com.mx.evnelia.pro.ui.dialog.RewardAd.RewardAdLoadingDialog
import app.config.PressScaleListener
import app.net.RingItemBinding
import app.listeners3.CloseOrUnlockClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.animation.content.ScreenDimens

class UnlockCategoryDialog : BaseActivity() {


    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Set only in getContentView, which must run before initViews reads it.
     */
    private lateinit var binding: RingItemBinding
    override fun getContentView(): View {
        val view = layoutInflater.inflate(R.layout.unlock_category_dialog, null, false)
        var id = R.id.message_text_015c
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (constraintLayout != null) {
            id = R.id.option_one_view
            val textView = ViewBindings.findChildViewById<TextView>(view, id)
            if (textView != null) {
                id = R.id.close_image
                val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = R.id.reward_play_icon
                    val imageView2 = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (imageView2 != null) {
                        // This view and the Space checked next must exist, but neither is passed
                        // into RingItemBinding.
                        id = R.id.id_0322
                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                            val root = view as ConstraintLayout
                            id = R.id.id_0595
                            if (ViewBindings.findChildViewById<Space>(view, id) != null) {
                                id = R.id.unlock_spacer
                                val space = ViewBindings.findChildViewById<Space>(view, id)
                                if (space != null) {
                                    id = R.id.id_066c
                                    val textView2 = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (textView2 != null) {
                                        binding = RingItemBinding(
                                            root, constraintLayout, textView, imageView, imageView2, space, textView2
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null, so the message names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @JvmField
    var rewardedAdUtils: BaseRewardedAdUtils? = null
    private var adLoading: Boolean = false
    private var rewardGranted: Boolean = false
    @JvmField
    var adCanceled: Boolean = false
    private var adShowing: Boolean = false
    @JvmField
    var loadingDialog: RewardAdLoadingDialog? = null
    override fun getLayoutId(): Int = FLAG_NONE

    override fun initViews() {
        EventBus.getDefault().register(this)
        // A widthScale of 1.0 keeps the full ScreenDimens.screenWidth (1080 stays 1080), and with
        // MATCH_PARENT height the transparent window covers the screen.
        val sw = ScreenDimens.screenWidth.toFloat()
        val widthScale = 1.0f
        val v = window
        val p = v.attributes
        p.width = (sw * widthScale).toInt()
        p.height = WindowManager.LayoutParams.MATCH_PARENT
        v.setAttributes(p)
        v.setGravity(Gravity.CENTER)
        v.setBackgroundDrawableResource(android.R.color.transparent)
        // The default of 3 matches neither branch, so a missing extra leaves the layout as
        // inflated. A value of 1 hides contentLayout and 2 hides titleText, and both show the
        // spacer. A value of 2 also swaps the background and tints the duration text and play icon
        // white.
        val unlockType = intent.getIntExtra("unlock_type", 3)

        when (unlockType) {
            1 -> {
                binding.contentLayout.visibility = View.GONE
                binding.spacer.visibility = View.VISIBLE
            }

            2 -> {
                binding.titleText.visibility = View.GONE
                binding.spacer.visibility = View.VISIBLE
                binding.contentLayout.setBackgroundResource(R.drawable.lock_category_guide_background)
                binding.durationText.setTextColor(Color.parseColor("#ffffff"))
                binding.playIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            }
        }
        binding.thumbnail.setOnClickListener(ActionClickListener(this, 1))
        // contentLayout and titleText each get a PressScaleListener for touch as well as a click
        // listener.
        binding.contentLayout.setOnTouchListener(PressScaleListener())
        binding.titleText.setOnTouchListener(PressScaleListener())
        binding.titleText.setOnClickListener(CloseOrUnlockClickListener(this, 1))
        binding.contentLayout.setOnClickListener(GuideClickListener(this, 3))

    }

    /**
     * When rewardedAdUtils is already null, the onDestroy call is skipped and only the fields are
     * reset, so repeated calls end in the same state.
     */
    fun releaseAd() {
        rewardedAdUtils?.onDestroy()
        rewardedAdUtils = null
        rewardGranted = true
        adCanceled = false
        adShowing = false
        adLoading = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register call in initViews, so onSubEvent stops receiving events once the
        // activity is destroyed; releaseAd then drops the ad helper.
        EventBus.getDefault().unregister(this)
        releaseAd()
    }

    override fun initData() {
    }

    override fun setupLightContent() {
    }

    override fun onResume() {
        super.onResume()
        val app = App.helper
        // Checked on every resume, including the first, so a member cannot keep this screen open
        // past a resume.
        if (app.isMember) {
            finish()
        }
    }

    override fun setupDarkContent() {
    }

    /**
     * Delivered on the main thread, and any SubEvent, even a null one, closes the dialog whatever
     * it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubEvent(event: SubEvent?) {
        finish()
    }

}
