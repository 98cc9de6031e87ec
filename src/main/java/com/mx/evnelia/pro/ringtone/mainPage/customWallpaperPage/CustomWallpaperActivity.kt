/*
 * Manages the user's custom wallpaper grid and the dialog for rotating those wallpapers.
 * wallpapers starts with a placeholder that has no id, then an optional wallpaper passed in the
 * intent, then the custom list restored as Gson JSON from the "customWallpaperList" preference.
 * saveCustomWallpapers strips every entry with no wallpagerId and writes the rest back. It runs on
 * finish and after new wallpapers arrive in onActivityResult, which then restores the placeholder.
 * The grid adapter shares the wallpapers list, so changes appear only after notifyDataSetChanged.
 */
package com.mx.evnelia.pro.ringtone.mainPage.customWallpaperPage

import android.content.Intent
import android.view.View

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.common.reflect.TypeToken
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.WallPaper
import com.mx.evnelia.pro.ringtone.views.CustomItemDialog
import com.mx.evnelia.pro.ringtone.views.DialogBean
import com.mx.evnelia.pro.ui.common.BaseActivity

import app.view.WallpaperClickHandler
import app.view.WallpaperButtonListener
import app.view.WallpaperCloseListener
import app.view.WallpaperLayoutListener
import app.view.SetWallpaperItemListener
import app.view.DeleteSelectedClickListener

import app.wallpaper.WallpaperGridAdapter

import app.dialog.LoadingDialog

import app.config.PrefsManager
import app.config.StatusBarUtils
import app.config.PressScaleListener

import app.analytics.EventTracker

import java.util.Locale

class CustomWallpaperActivity : BaseActivity() {
    lateinit var playVideoCardView: CardView
    lateinit var customWallpaperRecyclerView: RecyclerView
    lateinit var setBtn: View
    lateinit var back: View
    lateinit var delete: View
    lateinit var more: View
    lateinit var tmpLayout: View
    @JvmField
    val wallpapers = arrayListOf<WallPaper>()
    @JvmField
    val tempWallpapers = arrayListOf<WallPaper>()
    lateinit var customWallpaperAdapter: WallpaperGridAdapter

    companion object {}

    override fun getLayoutId() = R.layout.activity_custom_wallpaper

    override fun initViews() {
        playVideoCardView = findViewById(R.id.playVideoCardView)!!
        customWallpaperRecyclerView = findViewById(R.id.customWallpaperRecyclerView)!!
        setBtn = findViewById(R.id.setBtn)!!
        delete = findViewById(R.id.delete)!!
        back = findViewById(R.id.back)!!
        more = findViewById(R.id.more)!!
        tmpLayout = findViewById(R.id.tmpLayout)!!

        val layoutParams = tmpLayout.layoutParams.apply {
            height = StatusBarUtils.getStatusBarHeight(this@CustomWallpaperActivity)
        }
        tmpLayout.layoutParams = layoutParams

        playVideoCardView.setOnTouchListener(PressScaleListener())
        playVideoCardView.setOnClickListener(WallpaperClickHandler(this, 0))
        delete.setOnClickListener(DeleteSelectedClickListener(this))
        back.setOnClickListener(WallpaperButtonListener(this, 0))
        more.setOnClickListener(WallpaperCloseListener(this))

        // This placeholder has no wallpagerId, so saveCustomWallpapers drops it and it is never
        // persisted.
        wallpapers.add(WallPaper())
        val videoWallpaper = intent.getSerializableExtra("customWallpaper") as WallPaper?
        if (videoWallpaper != null) {
            wallpapers.add(videoWallpaper)
        }
        val customWallpapers = arrayListOf<WallPaper>()
        // When nothing has been saved the string is null, and only the placeholder and any intent
        // wallpaper are shown.
        val json = PrefsManager.getInstance().getString("customWallpaperList", null)
        val gson = Gson()
        if (json != null) {
            customWallpapers.addAll(
                gson.fromJson<List<WallPaper>>(
                    json,
                    object : TypeToken<List<WallPaper>>() {}.type
                )
            )
        }
        for (wallpaper in customWallpapers) {
            // The cap is checked before each add, so the list can reach 11 entries including the
            // placeholder. At size 10 one more wallpaper is added, and at size 11 the rest are
            // skipped.
            if (wallpapers.size <= 10) {
                wallpapers.add(wallpaper)
            }
        }
        // A missing extra becomes the text "null" here, because toString on a null value returns
        // that string.
        val fromWhere = intent.getStringExtra("fromWhere").toString()
        customWallpaperAdapter =
            WallpaperGridAdapter(this, wallpapers, fromWhere, "CustomWallpaperActivity")
        val gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        customWallpaperRecyclerView.layoutManager = gridLayoutManager
        customWallpaperRecyclerView.adapter = customWallpaperAdapter

        val viewTreeObserver =
            customWallpaperRecyclerView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(WallpaperLayoutListener(this))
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

    /**
     * Collects the id-less entries first and removes them in a second pass, because removing while
     * iterating wallpapers would throw ConcurrentModificationException. It edits the shared list
     * itself, so the placeholder stays gone until it is re-added.
     */
    fun saveCustomWallpapers() {
        val removes = arrayListOf<WallPaper>()
        for (item in wallpapers) {
            if (item.wallpagerId == null) {
                removes.add(item)
            }
        }
        for (item in removes) {
            wallpapers.remove(item)
        }
        val gson = Gson()
        val customWallpapers = gson.toJson(wallpapers)
        PrefsManager.getInstance().putString(
            "customWallpaperList", customWallpapers
        )
    }

    fun showSetWallpaperDialog() {
        val timeString = PrefsManager.getInstance().getString("last_save_time_type", "1 hour")
        // interval in milliseconds
        var requestDuration: Long = 1000
        // Parses strings such as "30 min" or "1 hour". The first token is the count, and the
        // second token chooses minutes or hours. Example: "1 hour" gives 1000 × 60 × 1 × 60 =
        // 3,600,000 ms, and "30 min" gives 1000 × 30 × 60 = 1,800,000 ms.
        val lastTimeStrings = timeString.split(" ")
        requestDuration *= when {
            lastTimeStrings[1].lowercase(Locale.getDefault()).contains("min") -> {
                lastTimeStrings[0].toLong()
            }

            else -> {
                60 * lastTimeStrings[0].toLong()
            }
        }
        requestDuration *= 60

        val wallPaperType = PrefsManager.getInstance().getString("last_save_set_wallpaper_type", "0")
        // This is a substring test: the stored type matches an item when it occurs inside that
        // item's lowercased label. The default "0" matches no label, so no screen item starts
        // selected.
        val isHome = wallPaperType in "Home screen".lowercase()
        val isLock = wallPaperType in "Lock screen".lowercase()
        val isBoth = wallPaperType in "All screens".lowercase()
        EventTracker.logEventWithTwoPairs(
            "normal_page",
            "custom_wallpaper_page",
            "set",
            "interaction",
            "click"
        )
        //显示设置壁纸窗口
        val loadingDialog = LoadingDialog(this, R.style.CustomDialog)
        val builder = CustomItemDialog.Builder(this)
        builder.addItem(
            DialogBean(
                resources.getDrawable(R.mipmap.change_wallpaper_every_icon),
                "Change wallpaper every",
                false, false, timeString
            )
        )
        builder.addItem(
            DialogBean(
                resources.getDrawable(R.drawable.home_screen_icon),
                "Home screen",
                false, isHome, ""
            )
        )
        builder.addItem(
            DialogBean(
                resources.getDrawable(R.drawable.lock_screen_icon),
                "Lock screen",
                false, isLock, ""
            )
        )
        builder.addItem(
            DialogBean(
                resources.getDrawable(R.drawable.both_icon),
                "All screens",
                false, isBoth, ""
            )
        )
        // Item clicks go to a listener that holds this activity, the loading dialog and the
        // computed interval in milliseconds.
        builder.itemClickListener = SetWallpaperItemListener(
            this,
            loadingDialog,
            requestDuration
        )

        CustomItemDialog(builder).show()
    }

    /**
     * Saves before closing so that additions made on this screen are kept.
     */
    override fun finish() {
        saveCustomWallpapers()
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result for request code 255 that carries data.
        if (requestCode == 255 && resultCode == RESULT_OK && data != null) {
            val addedWallpapers = data.getSerializableExtra("customWallpapers") as List<WallPaper>?
            if (addedWallpapers != null) {
                for (wallpaper in addedWallpapers) {
                    // Uses the same cap as initViews, counted while the placeholder is still in
                    // the list.
                    if (wallpapers.size <= 10) {
                        wallpapers.add(wallpaper)
                    }
                }
            }
            // Saving removes the placeholder, so it is put back at index 0 before the adapter
            // refreshes.
            saveCustomWallpapers()
            wallpapers.add(0, WallPaper())
            customWallpaperAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
