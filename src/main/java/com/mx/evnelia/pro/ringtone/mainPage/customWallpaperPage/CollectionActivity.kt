/*
 * Shows a three-column grid of the static wallpapers that the current user may use. initViews does
 * all the work. It binds the views, sizes the spacer to the status bar and wires the back, cancel
 * and set controls to listeners that receive this activity. It then filters the repository list
 * into wallpapers and hands that same list to the adapter. Non-members see only wallpapers of type
 * DEFAULT_VALUE or ones with a stored unlock flag, while members see every wallpaper.
 */
package com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage

import app.model.ClickHandler

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.WallPaper
import com.mx.evnelia.pro.ui.common.BaseActivity

import app.view.ActivityClickListener
import app.view.DialogClickListener
import app.view.CollectionLayoutListener

import app.wallpaper.WallpaperGridAdapter

import app.config.PrefsManager
import app.config.StatusBarUtils

import app.data.RingRepository

class CollectionActivity : BaseActivity() {
    lateinit var back: View
    lateinit var collectionRecyclerView: RecyclerView
    lateinit var cancelBtn: View
    lateinit var setLayout: View
    lateinit var tmpLayout: View
    lateinit var collectionWallpaperAdapter: WallpaperGridAdapter
    /**
     * Filled once in initViews and passed by reference to the grid adapter, so the adapter reads
     * this exact list.
     */
    @JvmField
    val wallpapers = arrayListOf<WallPaper>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId() = R.layout.activity_collection

    override fun initViews() {
        back = findViewById(R.id.back)!!
        cancelBtn = findViewById(R.id.cancelBtn)!!
        collectionRecyclerView = findViewById(R.id.collectionRecyclerView)!!
        setLayout = findViewById(R.id.setLayout)!!
        tmpLayout = findViewById(R.id.tmpLayout)!!

        // The spacer takes the status bar's height, so the content below it starts under the bar.
        val layoutParams = tmpLayout.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(this@CollectionActivity)
        }
        tmpLayout.layoutParams = layoutParams

        back.setOnClickListener(ActivityClickListener(this, DEFAULT_VALUE))
        cancelBtn.setOnClickListener(DialogClickListener(this, DEFAULT_VALUE))
        setLayout.setOnClickListener(ClickHandler(this, 1))

        val allWallpapers = RingRepository.loadWallPapersByLogic("static wallpaper")
        for (wallpaper in allWallpapers) {
            // Unlock state is a per-wallpaper boolean preference keyed by the prefix plus
            // wallpagerId, and it reads false when it was never set.
            val isUnlocked =
                PrefsManager.getInstance().getBoolean("KEY_IS_WALLPAPER_UNLOCK" + wallpaper.wallpagerId, false)
            // free wallpapers and unlocked ones are available to everyone
            val isAvailable =
                (wallpaper.type == DEFAULT_VALUE || isUnlocked && wallpaper.type != DEFAULT_VALUE)
            // Example: a non-member with a type-1 wallpaper whose flag is false gets isAvailable
            // false, so that wallpaper is skipped. A member keeps it regardless.
            if (App.helper.isMember || isAvailable) {
                wallpapers.add(wallpaper)
            }
        }
        collectionWallpaperAdapter = WallpaperGridAdapter(this, wallpapers, "", "")
        val gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        collectionRecyclerView.layoutManager = gridLayoutManager
        collectionRecyclerView.adapter = collectionWallpaperAdapter

        val viewTreeObserver =
            collectionRecyclerView.viewTreeObserver
        // Registered only after the adapter and layout manager are set, and it receives this
        // activity.
        viewTreeObserver.addOnGlobalLayoutListener(CollectionLayoutListener(this))
    }

    override fun initData() {
    }

    override fun setupLightContent() {

    }

    override fun setupDarkContent() {
    }

    override fun isSplashScreen(): Boolean {
        return true
    }
}
