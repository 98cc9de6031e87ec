/*
 * Shows the rows stored under the "charge wallpaper" category in a two-column grid. While the list
 * is empty it shows a loading GIF and a Lottie animation, and it shows an error layout with a
 * retry button when nothing arrives. Load, refresh, retry, reshow and update events all go through
 * loadWallpapers, which only hides the error layout once the list holds rows. Otherwise it refills
 * the list from RingRepository and, unless the shared sFirstShow flag is set with nothing stored,
 * requests the logic categories. It then rebuilds the grid through showWallpapers or shows the
 * failure.
 */
package app.wallpaper3

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.core.BaseFragment
import app.util2.AnimationUtils2
import app.config.PrefsManager
import app.data.RingRepository
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.WallpaperPageCallbacks
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.events.WallpaperUpdateEvent
import com.mx.evnelia.pro.greendao.WallPaper
import com.mx.evnelia.pro.statistics.utils.UserManager
import org.greenrobot.eventbus.EventBus
import com.renlarix.sdk.WallpaperUiRunnable
import com.renlarix.sdk.LoadTaskRunnable
import io.reactivex.rxjava3.internal.functions.Functions
import pl.droidsonroids.gif.GifDrawable
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WallpaperFragment : BaseFragment() {
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var wallpaperAdapter: WallpaperAdapter
    lateinit var wallpaperRecyclerView: RecyclerView
    @JvmField
    var wallpapers = ArrayList<Any?>()
    lateinit var wallpaperLoading: LottieAnimationView
    lateinit var wallpaperLoadingGif: ImageView
    lateinit var errorLayout: View
    @JvmField
    var loadingGif: GifDrawable? = null

    @JvmField
    val categoryName: String = "charge wallpaper"

    lateinit var tryButton: View
    override fun getLayoutId(): Int = R.layout.fragment_wallpaper

    override fun initViews() {
        // Paired with the unregister in onDestroy, so updateList receives events for the
        // fragment's whole life.
        EventBus.getDefault().register(this)

        bindViews()
    }

    override fun loadData() {
        // Binding again makes sure the lateinit views read by loadWallpapers are set; each call
        // also replaces the retry click listener.
        bindViews()
        loadWallpapers()

        swipeRefreshLayout.setOnRefreshListener {
            loadWallpapers()
            // The spinner is stopped at once because loadWallpapers shows its own loading views.
            swipeRefreshLayout.isRefreshing = false
        }

        try {
            loadingGif = GifDrawable(resources, R.drawable.ring_gif_loading)
            wallpaperLoadingGif.setImageDrawable(loadingGif)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun bindViews() {
        swipeRefreshLayout = findView(R.id.swipeRefreshLayout)
        wallpaperRecyclerView = findView(R.id.wallpaperRecyclerView)
        wallpaperLoading = findView(R.id.wallpaperLoading)
        wallpaperLoadingGif = findView(R.id.wallpaperLoadingGif)
        errorLayout = findView(R.id.errorLayout)
        tryButton = findView(R.id.btnTry)
        tryButton.setOnClickListener { v: View? -> loadWallpapers() }
    }

    fun showWallpapers() {
        wallpapers = RingRepository.loadWallPapersByLogic(categoryName) as ArrayList<Any?>
        // An empty result swaps the grid for the error layout, whose retry button calls
        // loadWallpapers.
        if (wallpapers.size > 0) {
            errorLayout.visibility = View.GONE
            swipeRefreshLayout.visibility = View.VISIBLE
        } else {
            errorLayout.visibility = View.VISIBLE
            swipeRefreshLayout.visibility = View.GONE
        }

        // 设置RecyclerView的布局管理器为GridLayoutManager，每行显示两个壁纸
        val layoutManager = GridLayoutManager(
            context,
            2
        )
        wallpaperRecyclerView.setLayoutManager(layoutManager)

        // 创建WallpaperAdapter适配器，并设置数据
        @Suppress("UNCHECKED_CAST")
        wallpaperAdapter = WallpaperAdapter(wallpapers as List<WallPaper>)
        wallpaperRecyclerView.setAdapter(wallpaperAdapter)
    }

    /**
     * 列表为空时显示加载状态，重新填充列表，并在尚未请求时发起分类请求
     */
    @Synchronized
    fun loadWallpapers() {
        errorLayout.visibility = View.GONE
        // Once any rows are held, refresh, retry, reshow and update calls change nothing further;
        // only an empty list starts loading.
        if (wallpapers.size > 0) {
            return
        }

        wallpaperLoadingGif.visibility = View.VISIBLE
        loadingGif?.start()
        swipeRefreshLayout.visibility = View.GONE
        AnimationUtils2.playRepeatingWithSpeed(wallpaperLoading, 1.0.toFloat())
        wallpapers.clear()
        wallpapers.addAll(RingRepository.loadWallPapersByLogic(categoryName))
        // The flag is the wallpaper pages' shared one: one request fills every page's category.
        // While it is set, only rows already stored are requested again, as on the Top page.
        if (app.player2.WallpaperFragment.sFirstShow && wallpapers.size <= 0) {
            return
        }
        // Example: with the flag clear and nothing stored, the flag is set and one request goes
        // out; a second call before the result, still empty, returns above and sends none.
        app.player2.WallpaperFragment.sFirstShow = true
        // The first argument handles each emitted result, WallpaperPageCallbacks(this, 1) handles
        // errors, and completion does nothing; view work is posted with runOnUiThread.
        app.repository.appinfo.RingRepository().getLogicCategories().subscribe({
            // As on the Top page: an empty result tells of the failure, else the grid is built;
            // then the loading views go and the next show may request again.
            if (RingRepository.loadWallPapersByLogic(categoryName).size <= 0) {
                requireActivity().runOnUiThread(LoadTaskRunnable(this, 3))
            } else {
                requireActivity().runOnUiThread { showWallpapers() }
            }
            requireActivity().runOnUiThread(WallpaperUiRunnable(this, 2))
            app.player2.WallpaperFragment.sFirstShow = false
        }, WallpaperPageCallbacks(this, 1), Functions.EMPTY_ACTION)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloading only when shown again while resumed; with rows held this just hides the error
        // layout.
        if (!hidden && isResumed) {
            loadWallpapers()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(bean: WallpaperUpdateEvent?) {
        // Events arriving after destruction are dropped.
        if (destroyed) {
            return
        }
        // 仅在加载动画显示时处理
        if (::wallpaperLoadingGif.isInitialized && wallpaperLoadingGif.visibility == View.VISIBLE) {
            var lastTime = 0L
            // Pro users use a separate key; a missing key reads as 0, so the elapsed time exceeds
            // 30 minutes and a reload follows.
            if (UserManager.getInstance().isProUser) {
                lastTime =
                    PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME_BUY", 0L)
            } else {
                lastTime = PrefsManager.getInstance().getLong("KEY_UPDATE_WALLPAPER_TIME", 0L)
            }
            val now = System.currentTimeMillis()
            // Example: a stored time 31 minutes ago reloads, while 10 minutes ago (600000 ms,
            // below 1800000 ms) rebuilds the grid from stored rows.
            if (now - lastTime >= TimeUnit.MINUTES.toMillis(30)) {
                loadWallpapers()
            } else {
                showWallpapers()
            }
        }
    }

    /**
     * Neither theme hook changes any view.
     */
    override fun applyDefaultTheme() {
    }

    override fun applyAltTheme() {
    }

    companion object {
        const val defaultPage = 0
    }
}
