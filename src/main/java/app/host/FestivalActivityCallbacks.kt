/*
 * Shows festival promotions on matching activities while the app context's isVip() returns false.
 * On creation it prefetches festival images, refreshes the context and schedules a DispatchTask.
 * It then runs a chain of checks that logs each outcome. If every check passes and canShowDialog()
 * allows it, the code increments a per-festival show count, saves it as JSON in preferences and
 * schedules a TaskRunnable. On resume it either hides an existing festival icon view or inflates a
 * floating icon showing a Glide image or a Lottie animation. The only state shared between these
 * callbacks is mainHandler.
 */
package app.host

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.crypt.StringDecoder
import app.model.ClickHandler
import app.model.DispatchTask
import app.model.TaskRunnable
import app.util4.FestivalUtils
import app.util4.PrefsManager
import app.util4.Settings2
import com.airbnb.lottie.LottieAnimationView
import app.analytics.EventTracker
import com.bumptech.glide.Glide
import com.github.dranorix.api.MiddleObserver
import com.google.gson.Gson
import com.ironsource.sdk.mediation.R
import ui.FestivalBannerClickListener

class FestivalActivityCallbacks : Application.ActivityLifecycleCallbacks {
	
	/**
	 * Main-looper handler that both delayed tasks from onActivityCreated are posted to.
	 */
	@JvmField
	val mainHandler = Handler(Looper.getMainLooper())
	
	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		if (!AppBridge.getInstance().appContext.isVip()) {
			// 筛选指定的页面
			val subSettings = Settings2.getInstance()
			// An activity matches when its class name contains a decoded fragment or when its
			// class equals targetActivityClass; any other activity returns here.
			if (!activity.javaClass.name.contains(StringDecoder.decode(-69137895023744L))) {
				if (activity.javaClass != subSettings.targetActivityClass) {
					return
				}
			}
			
			// Kept for the show-count update below, which dereferences it with !!.
			val currentFestivalInfo = FestivalUtils.findCurrentFestival()
			if (currentFestivalInfo != null) {
				MiddleObserver.prefetchFestivalImages()
			}
			
			// 执行刷新操作
			AppBridge.getInstance().appContext.refresh()
			
			val festivalInfo = FestivalUtils.getDialogFestival()
			if (festivalInfo != null) {
				// Posted 1000 ms later, whether or not the open-page checks below pass.
				mainHandler.postDelayed(DispatchTask(activity, festivalInfo, 0), 1000)
			}
			
			EventTracker.logEvent(StringDecoder.decode(-69219499402368L))
			val festivalInfo2 = FestivalUtils.findCurrentFestival()
			// The checks run in order: no festival, isVip(), a main-to-sub switch of 0, then a
			// user-type mismatch. The first one that fails logs its own event and yields false;
			// only the count check can yield true.
			val isOpenPage = if (festivalInfo2 == null) {
				EventTracker.logEvent(StringDecoder.decode(-59143506125952L))
				false
			} else if (AppBridge.getInstance().appContext.isVip()) {
				EventTracker.logEvent(StringDecoder.decode(-59134916191360L))
				false
			} else if (Integer.valueOf(festivalInfo2.festivalMainToSubSwitch) == 0) {
				EventTracker.logEvent(StringDecoder.decode(-59126326256768L))
				false
			} else if (!FestivalUtils.isUserTypeMatch(festivalInfo2)) {
				EventTracker.logEvent(StringDecoder.decode(-59207930635392L))
				false
			} else {
				val shownKey = FestivalUtils.getStoredCounts()
				val alreadyShown = shownKey[festivalInfo2.festivalId]
				EventTracker.logEvent(StringDecoder.decode(-59023247041664L) + alreadyShown)
				// A missing entry counts as 0. With a limit of 3, a stored count of 2 passes and a
				// count of 3 fails.
				if ((alreadyShown
							?: 0) < festivalInfo2.festivalMainToSubLimit
				) {
					true
				} else {
					EventTracker.logEvent(StringDecoder.decode(-58984592336000L))
					false
				}
			}
			
			if (!isOpenPage) {
				return
			}
			
			if (!AppBridge.getInstance().appContext.canShowDialog()) {
				return
			}
			
			// 记录展示次数
			val showCountsMapString = FestivalUtils.getStoredCounts()
			// A missing entry starts at 0, so the first show stores 1.
			val currentShowCount: Int = showCountsMapString[currentFestivalInfo!!.festivalId] ?: 0
			showCountsMapString[currentFestivalInfo.festivalId] = currentShowCount + 1
			
			val gson = Gson()
			// A failed save is only printed, and the runnable below is still posted.
			try {
				val prefs = PrefsManager.getInstance()
				prefs.putString(StringDecoder.decode(-58185728418944L), gson.toJson(showCountsMapString))
			} catch (e: Exception) {
				e.printStackTrace()
			}
			
			// At 1200 ms this runs 200 ms after the DispatchTask, when both are posted.
			mainHandler.postDelayed(TaskRunnable(activity, currentFestivalInfo, 0), 1200)
		}
	}
	
	override fun onActivityStarted(activity: Activity) {
	}
	
	override fun onActivityResumed(activity: Activity) {
		// Nothing happens unless festivalEnabled is set; non-matching activities return early by
		// the same rule as in onActivityCreated.
		val subSettings = Settings2.getInstance()
		if (subSettings.festivalEnabled) {
			if (!activity.javaClass.name.contains(StringDecoder.decode(-68854427182208L))) {
				if (activity.javaClass != subSettings.targetActivityClass) {
					AppBridge.getInstance().appContext.isVip()
					return
				}
			}
			if (AppBridge.getInstance().appContext.isVip()) {
				// 已启用时隐藏已绘制的节日图标
				try {
					// Exceptions from the lookup are printed and ignored.
					val rootView4 = activity.window.decorView.findViewById<View?>(R.id.root_view4)
					if (rootView4 != null) {
						rootView4.visibility = View.GONE
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			} else {
				// 处理节日图标逻辑
				val festival = FestivalUtils.getIconFestival()
				// Checking for root_view4 first means repeated resumes do not add a second icon.
				if (festival != null && activity.window.decorView.findViewById<View?>(R.id.root_view4) == null &&
					festival.festivalIconSwitch != 0) {
					AppBridge.getInstance().getHooks().saveLog(StringDecoder.decode(-68798592607360L))
					
					val root = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
					// The layout is inflated with attachToRoot false and then added explicitly, so
					// it gets layout params from the content view.
					val festivalIconLl = LayoutInflater.from(activity).inflate(R.layout.layout_festival_icon, root, false)
					root.addView(festivalIconLl)
					festivalIconLl.findViewById<View>(R.id.btnClose)!!.setOnClickListener(ClickHandler(festivalIconLl, 0))
					
					// 操作图标容器
					val container = festivalIconLl.findViewById<View>(R.id.container) as ViewGroup
					
					val rootView = container
					val festivalInfo = FestivalUtils.getIconFestival()
					if (festivalInfo != null) {
						// The container is cleared, then filled with attachToRoot true, which
						// makes root2 the container itself.
						rootView.removeAllViews()
						val root2 = LayoutInflater.from(activity).inflate(R.layout.layout_festival_icon_content, rootView, true)
						val banner = root2.findViewById<ImageView>(R.id.banner)!!
						val lottieView = root2.findViewById<LottieAnimationView>(R.id.lottie_view)!!
						
						// 显示容器
						rootView.visibility = View.VISIBLE
						
						// The container's own listener is cleared, so only the banner and Lottie
						// view react to taps.
						rootView.setOnClickListener(null)
						
						// 设置点击事件
						banner.setOnClickListener(FestivalBannerClickListener(activity, festivalInfo))
						lottieView.setOnClickListener(ui.ClickHandler(activity, festivalInfo, 0))
						
						// If the picture path ends with neither of two decoded suffixes, it is
						// shown in the banner by Glide, which decodes it as a GIF when it has a
						// third suffix. Otherwise it plays through the Lottie view.
						if (!festivalInfo.festivalIconPic.endsWith(StringDecoder.decode(-59070491681920L)) &&
							!festivalInfo.festivalIconPic.endsWith(StringDecoder.decode(-59049016845440L))) {
							banner.visibility = View.VISIBLE
							lottieView.visibility = View.GONE
							
							if (festivalInfo.festivalIconPic.endsWith(StringDecoder.decode(-58885808088192L))) {
								Glide.with(activity)
									.asGif()
									.load(festivalInfo.festivalIconPic)
									.into(banner)
							} else {
								Glide.with(activity)
									.load(festivalInfo.festivalIconPic)
									.into(banner)
							}
						} else {
							banner.visibility = View.GONE
							lottieView.visibility = View.VISIBLE
							
							FestivalUtils.playCachedAnimation(activity, lottieView, festivalInfo.festivalIconPic)
						}
					}
				}
			}
		}
		AppBridge.getInstance().appContext.isVip()
	}
	
	override fun onActivityPaused(activity: Activity) {
	}
	
	override fun onActivityStopped(activity: Activity) {
	}
	
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
	}
	
	override fun onActivityDestroyed(activity: Activity) {
	}
}
