/*
 * Shows the ringtones of one category in a collapsing-header page and handles locking, caching and
 * paging for it. getContentView inflates the layout and builds the binding, and initViews then
 * reads the launch extras, chooses the unlock or subscribe cards and either restores the list from
 * the per-category cache or requests the first page. loadMoreRings sends page requests and keeps
 * their disposers in pageRequests, which onDestroy runs after it writes the current ring ids, page
 * and total back to preferences. EventBus subscribers keep the adapter's rows, playback markers
 * and membership cards in step with changes made elsewhere in the app.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.repository.appinfo.RingRepository as RingApi
import app.config.AppConstants
import app.config.CacheCategoryStore
import app.config.PrefsManager
import app.config.PressScaleListener
import app.config.SubscribeHelper
import app.permission.settings.WriteSettingsPermissionContract
import app.permission.settings.ContactRingtonePickContract
import app.data.DaoManager
import app.data.RingRepository
import app.util2.BitMatrixUtils
import app.databinding.SettingsBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.github.dranorix.activity.CallbackDispatcher
import com.github.dranorix.activity.NavigationClickListener
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.events.CategoryUnlockEvent
import com.mx.evnelia.pro.events.RingUpdateEvent
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent
import com.mx.evnelia.pro.events.SubEvent
import com.mx.evnelia.pro.greendao.Ring
import com.mx.evnelia.pro.greendao.RingDao
import com.mx.evnelia.pro.ringtone.mainPage.ringtonePage.recommend.RecommendActionListener
import com.mx.evnelia.pro.statistics.utils.UserManager
import com.mx.evnelia.pro.statistics.utils.action.Action0
import org.greenrobot.eventbus.EventBus
import gatekeeper.ClickHandler
import app.model2.PlayerCommands
import app.provider.CategoryUnlockConfig
import billing.purchase.getCategoryStatus
import billing.purchase.hasCategory
import app.tasks.ActivityCallbacks
import ui.util.DisplayUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.concurrent.TimeUnit

class CategoryContentActivity : BaseBillingActivity() {
    lateinit var binding: SettingsBinding
    // 1. 将视图成员变量在启动时初始化
    lateinit var backImage: ImageView
    lateinit var searchButton: ImageView
    lateinit var ringRecyclerView: RecyclerView
    lateinit var containTitle: TextView       // 导航栏标题
    lateinit var scrollToTopButton: ImageView
    lateinit var loadMore: TextView
    lateinit var tiktokTitle: View
    lateinit var contentLayout: View // 跟踪整体内容布局
    lateinit var nestedScrollView: NestedScrollView
    lateinit var categoryAppBar: AppBarLayout // AppBar引用

    lateinit var categoryTitle: TextView
    lateinit var titleLayout: View
    lateinit var categoryDetail: TextView
    lateinit var loadingLayout: View
    lateinit var errorLayout: View // 错误视图引用
    lateinit var categoryLayoutImg: ImageView
    lateinit var btnTry: View

    /**
     * Holds the rings for this page; it starts empty and nothing in this class reads it.
     */
    @JvmField
    var ringData: List<Ring> = ArrayList()
    @JvmField
    var ringCount = 0
    /** The scroll view's current offset (written on each scroll change). */
    @JvmField
    var pageCounter = 0

    @JvmField
    var fadeInAnimation: Animation? = null
    @JvmField
    var fadeOutAnimation: Animation? = null

    lateinit var categoryContentAdapter: CategoryContentAdapter

    @JvmField
    var permissionCall: ActivityResultLauncher<Array<String>>? = null
    @JvmField
    var ringtonePick: ActivityResultLauncher<Ring>? = null
    @JvmField
    var ed: ActivityResultLauncher<Void?>? = null

    // 计费连接使用的回调对象
    @JvmField
    val loadRingsCallback = com.google.android.exoplayer2.MultiScreenCallbacks(this, 4)
    @JvmField
    val refreshCallback = Action0 { }
    @JvmField
    val errorCallback = com.google.android.exoplayer2.SubscribeCallbacks(this, 3)
    @JvmField
    var source: String? = null

    /**
     * Holds one disposer per page request sent by loadMoreRings, so onDestroy can cancel requests
     * that are still in flight.
     */
    private val pageRequests = ArrayList<() -> Unit>()

    /**
     * The launcher is a property initializer, so it is registered while the activity is being
     * constructed, before it reaches the started state as registerForActivityResult requires.
     */
    val weekoffer: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The unlock dialog answers RESULT_OK once its rewarded ad was watched: the category is
        // unlocked for good.
        if (result.resultCode == RESULT_OK) {
            // The key ends with categoryId, so each category keeps its own flag. The field has
            // been set by initViews before the launcher can return a result.
            PrefsManager.getInstance().putBoolean("KEY_CATEGORY_IS_UNLOCK_83$categoryId", true)
            onCategoryUnlocked()
        }
    }

    override fun isSplashScreen(): Boolean = true

    // 2. 注册 Activity Result 回调
    override fun preCreate() {
        ed = registerForActivityResult(
            WriteSettingsPermissionContract(), com.applovin.exoplayer2.m.PriceAndResultCallbacks(
                this, 2
            )
        )
        permissionCall = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ActivityCallbacks(this, 4) as ActivityResultCallback<Map<String, Boolean>>
        )
        ringtonePick = registerForActivityResult(
            ContactRingtonePickContract()
        ) { }
    }

    /**
     * 设置暗黑模式内容相关样式
     */
    override fun setupDarkContent() {
        // The isInitialized checks let the theme be applied before initViews has assigned these
        // views, without an UninitializedPropertyAccessException.
        if (::categoryAppBar.isInitialized) {
            categoryAppBar.setBackgroundColor(Color.parseColor("#303030")) // 暗黑模式下AppBar背景色
        }
        if (::contentLayout.isInitialized) {
            contentLayout.setBackgroundColor(Color.parseColor("#2A2A2A")) // 内容背景
        }
        if (::backImage.isInitialized) {
            backImage.setImageResource(R.mipmap.ic_back_dark)
        }
        if (::containTitle.isInitialized) {
            containTitle.setTextColor(Color.parseColor("#ffffff")) // 标题颜色变浅
        }
        if (::loadMore.isInitialized) {
            loadMore.setTextColor(Color.parseColor("#ffffff")) // “加载更多”文本颜色变浅
        }
    }

    /**
     * 设置浅色模式内容相关样式
     */
    override fun setupLightContent() {
        // Mirrors setupDarkContent with the same guards, so switching themes back and forth only
        // touches views that already exist.
        if (::categoryAppBar.isInitialized) {
            categoryAppBar.setBackgroundColor(Color.parseColor("#00000000")) // 亮模式AppBar背景透明
        }
        if (::contentLayout.isInitialized) {
            contentLayout.setBackgroundResource(R.mipmap.bg_light_theme) // 内容区域背景
        }
        if (::backImage.isInitialized) {
            backImage.setImageResource(R.mipmap.ic_back_light)
        }
        if (::containTitle.isInitialized) {
            containTitle.setTextColor(Color.parseColor("#ffffff")) // 标题颜色
        }
        if (::loadMore.isInitialized) {
            loadMore.setTextColor(Color.parseColor("#ffffff")) // “加载更多”文本颜色
        }
    }

    /**
     * initViews reads binding.*, so this method has to run first. Each required id is checked
     * here, and the layout fails fast with a named id instead of a null later on.
     */
    override fun getContentView(): View {
            // 使用 LayoutInflater 来膨胀布局
            val rootView = layoutInflater.inflate(R.layout.category_content_activity, null, false)

            // 按 ID 顺序检查布局中的必需视图，缺失时抛出异常
            findViewByIdNotNull<TextView>(rootView, R.id.btnTry)
            findViewByIdNotNull<AppBarLayout>(rootView, R.id.categoryAppBar)
            findViewByIdNotNull<RecyclerView>(rootView, R.id.categoryContentRecyclerView)
            findViewByIdNotNull<TextView>(rootView, R.id.categoryDetail)
            val textView1 = findViewByIdNotNull<TextView>(rootView, R.id.ringCountText)
            findViewByIdNotNull<ImageView>(rootView, R.id.categoryLayoutImg)
            findViewByIdNotNull<TextView>(rootView, R.id.categoryTitle)
            val textView2 = findViewByIdNotNull<TextView>(rootView, R.id.id_01ac)
            val textView3 = findViewByIdNotNull<TextView>(rootView, R.id.id_01ad)
            val textView4 = findViewByIdNotNull<TextView>(rootView, R.id.id_01ae)
            val textView5 = findViewByIdNotNull<TextView>(rootView, R.id.id_01af)
            val textView6 = findViewByIdNotNull<TextView>(rootView, R.id.id_01b0)
            val layout1 = findViewByIdNotNull<ConstraintLayout>(rootView, R.id.id_01c7)
            val layout2 = findViewByIdNotNull<ConstraintLayout>(rootView, R.id.id_01c8)
            val layout3 = findViewByIdNotNull<ConstraintLayout>(rootView, R.id.subscribeCard)
            val layout4 = findViewByIdNotNull<ConstraintLayout>(rootView, R.id.unlockCard)
            val layout5 = findViewByIdNotNull<ConstraintLayout>(rootView, R.id.categoryPurchaseCard)
            val root = rootView as RelativeLayout
            findViewByIdNotNull<LinearLayout>(rootView, R.id.errorLayout)
            findViewByIdNotNull<Space>(rootView, R.id.id_02ca)
            val imageView = findViewByIdNotNull<ImageView>(rootView, R.id.id_0316)
            findViewByIdNotNull<LottieAnimationView>(rootView, R.id.loadingLayout)
            findViewByIdNotNull<NestedScrollView>(rootView, R.id.nestedScrollView)
            findViewByIdNotNull<CollapsingToolbarLayout>(rootView, R.id.ringCollapsingToolbarLayout)
            val relativeLayout = findViewByIdNotNull<RelativeLayout>(rootView, R.id.collapsing_header)
            findViewByIdNotNull<ImageView>(rootView, R.id.scrollTo0)
            findViewByIdNotNull<RelativeLayout>(rootView, R.id.id_0611)
            findViewByIdNotNull<CoordinatorLayout>(rootView, R.id.title_layout)
            val textView7 = findViewByIdNotNull<TextView>(rootView, R.id.id_0680)
            val textView8 = findViewByIdNotNull<TextView>(rootView, R.id.claimText)
            val textView9 = findViewByIdNotNull<TextView>(rootView, R.id.freeTrialText)
            findViewByIdNotNull<TextView>(rootView, R.id.id_0683)

            // Only the views the binding needs are passed in. The other lookups exist only to make
            // inflation fail when those ids are missing.
            this.binding = SettingsBinding(
                root,
                textView1,
                textView2,
                textView3,
                textView4,
                textView5,
                textView6,
                layout1,
                layout2,
                layout3,
                layout4,
                layout5,
                imageView,
                relativeLayout,
                textView7,
                textView8,
                textView9
            )
            return root // 返回 rootView
        }

    // 辅助方法，用于安全查找视图
    private fun <T : View> findViewByIdNotNull(parent: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id))
    }

    override fun getLayoutId(): Int = R.layout.category_content_activity

    override fun initViews() {
        // 1. 将视图成员变量在启动时初始化
        backImage = findViewById<ImageView>(R.id.back)!!
        searchButton = findViewById<ImageView>(R.id.search)!!
        ringRecyclerView = findViewById<RecyclerView>(R.id.categoryContentRecyclerView)!!
        // 关闭单项更新时的动画
        ((ringRecyclerView.getItemAnimator()) as DefaultItemAnimator?)!!.setSupportsChangeAnimations(
            false
        )
        containTitle = findViewById<TextView>(R.id.containTitle)!!
        scrollToTopButton = findViewById<ImageView>(R.id.scrollTo0)!!
        tiktokTitle = findViewById<View>(R.id.tiktokTitle)!!
        contentLayout = findViewById<View>(R.id.contentLayout)!! // 初始化内容布局
        findViewById<CollapsingToolbarLayout>(R.id.ringCollapsingToolbarLayout)
        nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)!!

        categoryLayoutImg = findViewById<ImageView>(R.id.categoryLayoutImg)!!
        categoryTitle = findViewById<TextView>(R.id.categoryTitle)!!
        categoryDetail = findViewById<TextView>(R.id.categoryDetail)!!
        loadingLayout = findViewById<View>(R.id.loadingLayout)!!
        errorLayout = findViewById<View>(R.id.errorLayout)!! // 初始化错误视图
        titleLayout = findViewById<View>(R.id.title_layout)!!
        btnTry = findViewById<View>(R.id.btnTry)!!
        btnTry.setOnClickListener(NavigationClickListener(this, 1))
        categoryAppBar = findViewById<AppBarLayout>(R.id.categoryAppBar)!! // 初始化AppBar
        // The listener receives this activity, so it can react to the header collapsing.
        categoryAppBar.addOnOffsetChangedListener(CategoryOffsetListener(this))
        val bundle = getIntent().getExtras()
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
        backImage.setOnClickListener { finish() }

        searchButton.setVisibility(View.INVISIBLE)

        val mLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        ringRecyclerView.setLayoutManager(mLayoutManager)
        // Without extras, the title and count setup is skipped and categoryId stays at its default
        // of 0.
        if (bundle != null) {
            val pageTitle = bundle.getString("PAGE_TITLE")
            // A missing CATEGORY_ID gives -1. The category lookup below then decides whether the
            // page can open at all.
            val categoryId = bundle.getLong("CATEGORY_ID", -1)
            if (pageTitle != null) {
                containTitle.setText(pageTitle)
                categoryTitle.setText(pageTitle)
                binding.secondOption.setText(pageTitle)
                binding.sixthOption.setText(pageTitle)
                binding.fourthOption.setText(pageTitle)
                binding.thirdOption.setText(pageTitle)
                binding.fifthOption.setText(pageTitle)
            } else {
                containTitle.setText("")
                categoryTitle.setText("")
                binding.secondOption.setText("")
                binding.sixthOption.setText("")
                binding.fourthOption.setText("")
                binding.thirdOption.setText("")
                binding.fifthOption.setText("")
            }
            // The claim label reuses the category title that was just set, so a null PAGE_TITLE
            // produces the format with an empty name.
            binding.labelFooter.setText(String.format(getString(R.string.claim_x), this.categoryTitle.getText()))
            binding.labelPremium.setText(String.format(getString(R.string.x_day_free_trail), "3"))
            this.categoryId = categoryId
            val category = RingRepository.findCategoryById(categoryId)

            // Returning here skips the rest of the setup, including the adapter, the footer and
            // the EventBus registration.
            if (category == null) {
                finish() // category 不存在，直接结束当前 Activity
                return
            }
            val categoryRings = RingRepository.loadRingsByCategory(category.getCategoryName())
            Glide.with(this).load(category.getCategoryImg()).into(categoryLayoutImg)
            // For example, a category with 12 local rings shows "12 " followed by the unit string.
            // The cache branch below may later replace this with maxNumber.
            val count = categoryRings.size.toString() + " " + getResources().getString(R.string.ringtones_count_unit)
            categoryDetail.setText(count)
            binding.firstOption.setText(count)
        }

        try {
            // Only the first comma-separated entry is read. When it is "1", the card layout with
            // the unlock entry is used and lock state is computed; otherwise isLocked and
            // freeLimit keep their defaults of false and 0.
            val configs = AppConstants.ringtone_category_config.split(",")
            if (configs[0] == "1") {
                binding.optionCard2.setVisibility(View.GONE)
                binding.optionCard1.setVisibility(View.VISIBLE)

                // 设置 footerPanel 的高度为 220dp
                val footerLayoutParams = binding.footerPanel.getLayoutParams()
                footerLayoutParams.height = DisplayUtils.dpToPx(220f).toInt()
                binding.footerPanel.setLayoutParams(footerLayoutParams)
                val status = CategoryUnlockConfig.getCategoryUnlockType(categoryId)
                // A category counts as unlocked when its unlock type is "0", when it has been
                // unlocked before, or when the user is a member.
                val unlocked = status == "0" || CategoryUnlockConfig.isCategoryUnlocked(categoryId) || App.isMember

                // 已解锁时隐藏解锁入口
                if (unlocked) {
                    binding.optionCard4.setVisibility(View.INVISIBLE)
                }

                // isLocked is assigned before status.toInt(). A non-numeric status therefore
                // throws into the catch below after the lock flag is set, and freeLimit stays 0.
                this.isLocked = !unlocked

                // For example, status "5" gives freeLimit 5, with isLocked true unless the
                // category is already unlocked or the user is a member.
                this.freeLimit = status.toInt()

                binding.optionCard4.setOnTouchListener(PressScaleListener())
                binding.optionCard4.setOnClickListener(UnlockClickListener(this, status))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The adapter receives isLocked and freeLimit as they are at this moment. A later unlock
        // has to update the adapter as well, which onCategoryUnlocked does through requiresUnlock.
        categoryContentAdapter = CategoryContentAdapter(
            this,
            ringList,
            permissionCall,
            ringtonePick,
            actions,
            this.isLocked,
            this.freeLimit
        )
        ringRecyclerView.setAdapter(categoryContentAdapter)

        // RecyclerView 嵌套在 NestedScrollView 中，关闭其自身的嵌套滑动
        ringRecyclerView.setNestedScrollingEnabled(false)

        // 设置对单项 item 更新时不产生的闪烁动画
        ((ringRecyclerView.getItemAnimator()) as DefaultItemAnimator?)!!.setSupportsChangeAnimations(
            false
        )

        // loadMore has to exist before loadMoreRings runs, because that method reads its text to
        // decide whether another page should be requested.
        loadMore = TextView(this)
        loadMore.setText(resources.getString(R.string.load_more_rings))
        loadMore.setTextColor(resources.getColor(R.color.white))
        // Setting the width to the full screen width, together with center gravity, keeps the
        // footer text centered below the list.
        loadMore.setWidth(resources.getDisplayMetrics().widthPixels)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Adds a 5dp margin above the footer and a 20dp margin below it, converted to pixels for
        // this device.
        layoutParams.setMargins(0, BitMatrixUtils.dpToPx(this, 5), 0, BitMatrixUtils.dpToPx(this, 20))
        layoutParams.gravity = Gravity.CENTER
        loadMore.setGravity(Gravity.CENTER)
        loadMore.setLayoutParams(layoutParams)
        categoryContentAdapter.addFooterView(
            loadMore,
            -1,
            1
        )
        // 2. 加载动画资源
        fadeInAnimation = AnimationUtils.loadAnimation(this, com.mx.evnelia.pro.R.anim.show_fade_in)
        fadeOutAnimation = AnimationUtils.loadAnimation(this, com.mx.evnelia.pro.R.anim.hide_fade_out)

        // The scroll-to-top button only changes visibility when an animation ends, so it stays in
        // its old state while the fade is running.
        fadeInAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                scrollToTopButton.setVisibility(View.VISIBLE)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        fadeOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                scrollToTopButton.setVisibility(View.GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // 检查缓存
        val cachedBean = CacheCategoryStore.getCachedCategory(categoryId)
        // 缓存有效期30分钟
        val valid = cachedBean != null && !cachedBean.ringIds.isNullOrEmpty() && (System.currentTimeMillis() - cachedBean.cacheTime < TimeUnit.MINUTES.toMillis(30))

        if (valid) {
            val ringIdList = cachedBean!!.ringIds

            // 使用 QueryBuilder 一次性查询所有缓存的铃声
            val ringDao = DaoManager.getInstance().daoSession.ringDao
            val q = ringDao.queryBuilder()
            // One IN query fetches every cached ring. Ids that are no longer in the database just
            // disappear from the list.
            q.where(RingDao.Properties.RingId.`in`(ringIdList))
            // The query returns rows in database order, so they are sorted by each id's position
            // in the cached list to get back the saved order. indexOf makes this quadratic in the
            // list size.
            ringList.addAll(q.list().sortedBy { ringIdList.indexOf(it.getRingId()) })

            loadingLayout.setVisibility(View.GONE)

            titleLayout.setVisibility(View.VISIBLE)

            // 恢复缓存的状态（用于分页）
            currentPage = cachedBean.page
            maxNumber = cachedBean.maxNumber

            // maxNumber starts at Int.MAX_VALUE. An entry that was cached before any page set it
            // would show that value here.
            val count = maxNumber.toString() + " " + getResources().getString(R.string.ringtones_count_unit)
            categoryDetail.setText(count)
            binding.firstOption.setText(count)
        } else {
            // 缓存无效，清空列表并加载第一页数据
            ringList.clear()
            loadingLayout.setVisibility(View.VISIBLE)
            titleLayout.setVisibility(View.GONE)
            // Both branches overwrite the initial value of currentPage, so the first request
            // always asks for page 0 when there is no valid cache.
            currentPage = 0
            loadMoreRings()
        }

        // 6. 注册事件总线
        EventBus.getDefault().register(this)

        if (App.isMember) {
            binding.optionCard5.setVisibility(View.INVISIBLE)
            binding.optionCard3.setVisibility(View.INVISIBLE)
            binding.imageIcon.setVisibility(View.INVISIBLE)
        }

        var _anzahl = getCategoryStatus(
            categoryId.toString()
        )

        var betaFlag = _anzahl != 1

        // optionCard5 stays visible only for non-members when getCategoryStatus returns exactly 1
        // and hasCategory is true. onSubEventListener repeats the same check when the subscription
        // state changes.
        if (App.isMember || betaFlag || !hasCategory(categoryId.toString())) {
            binding.optionCard5.setVisibility(View.INVISIBLE)
        }

        source = "collection"
        connectBilling(
            "collection",
            "a1",
            this,
            loadRingsCallback,
            refreshCallback,
            errorCallback
        )
        // The callback is run straight away as well as being passed to connectBilling.
        loadRingsCallback.call()

        binding.optionCard5.setOnClickListener(RecommendActionListener(this, 1))

        binding.optionCard3.setOnClickListener { SubscribeHelper.launchSubscribePage(this, false, "collection") }
    }

    // ----------------- Lifecycle & Data Flow -----------------

    override fun initData() {
        scrollToTopButton.setOnClickListener(ClickHandler(this, 3))

        nestedScrollView.setOnScrollChangeListener(com.google.android.exoplayer2.PurchaseAndScrollCallback(this, 3))

        nestedScrollView.setOnTouchListener(CategoryContentTouchListener(this))
    }

    /**
     * 线程安全的加载更多铃声方法。
     */
    @Synchronized
    fun loadMoreRings() {
        if (::errorLayout.isInitialized) {
            errorLayout.setVisibility(View.GONE)
        }
        // The list is disabled while a request is pending. onRingsLoadFailed enables it again when
        // the request fails.
        ringRecyclerView.setEnabled(false)

        // The footer text works as the end-of-list marker. Once it reads no_more_ringtones, no
        // further requests are sent, and the loading state set above is left as it is.
        if (loadMore.getText() != getResources().getString(R.string.no_more_ringtones)) {
            val request = RingApi().getCategoryRings(categoryId, currentPage)
                .subscribe(
                    CallbackDispatcher(this, 4),
                    { e -> onRingsLoadFailed(e) },
                    { }
                )
            // Storing the disposer lets onDestroy cancel the subscription, so a late response does
            // not reach an activity that has been torn down.
            pageRequests.add { request.dispose() }
        }
    }

    /** A failed page request shows the retry view in place of the loading animation. */
    fun onRingsLoadFailed(e: Throwable) {
        e.printStackTrace()
        loadingLayout.setVisibility(View.GONE)
        errorLayout.setVisibility(View.VISIBLE)
        ringRecyclerView.setEnabled(true)
    }

    /**
     * The event is posted before the destroyed check, so other subscribers hear about the unlock
     * even when this page has already closed.
     */
    fun onCategoryUnlocked() {
        EventBus.getDefault().post(CategoryUnlockEvent())
        if (this.isDestroyed()) return
        binding.optionCard4.setVisibility(View.INVISIBLE)
        isLocked = false
        // The adapter holds its own copy of the lock flag, taken at construction time. Clearing it
        // and redrawing every row removes the lock from all items.
        categoryContentAdapter.requiresUnlock = false
        categoryContentAdapter.notifyDataSetChanged()
    }

    public override fun onDestroy() {
        // 1. 保存当前状态到缓存（在注销之前执行）
        val ringIds: MutableList<Long?> = ArrayList<Long?>()
        val gson = Gson()
        // 2. 将当前内存中的数据保存到缓存中
        // 从内存中收集所有铃声ID
        var i = 0
        // Ids are collected in list order, and initViews uses that order to sort the query result
        // when it restores the list.
        val ringListSize = ringList.size
        while (i < ringListSize) {
            ringIds.add(ringList.get(i).getRingId())
            ++i
        }

        // 获取原始的缓存时间戳，如果不存在或已过期，则使用当前时间戳
        val existed = CacheCategoryStore.getCachedCategory(categoryId)
        // Keeping the original timestamp means the 30-minute window counts from the first load,
        // not from the most recent exit. For example, an entry created 20 minutes ago keeps its
        // time and expires 10 minutes from now.
        val originalCacheTime = if (existed != null && System.currentTimeMillis() - existed.cacheTime < TimeUnit.MINUTES.toMillis(30)) {
            // 缓存未过期，保持原始缓存时间
            existed.cacheTime
        } else {
            // 缓存已过期、未加载过，使用当前时间
            System.currentTimeMillis()
        }

        // Pro users get a separate entry. For example, category 42 is stored under
        // "key_cache_category_pro42" for a pro user and under "key_cache_category_42" otherwise.
        val prefsName = if (UserManager.getInstance().isProUser()) "pro" else ""
        val newJson = gson.toJson(CacheCategoryBean(ringIds, this.currentPage, maxNumber, originalCacheTime))
        PrefsManager.getInstance().putString("key_cache_category_$prefsName$categoryId", newJson)

        // 注销事件总线
        EventBus.getDefault().unregister(this)

        // Running the disposers cancels every page request that is still pending. Clearing the
        // list afterwards stops them from being run a second time.
        pageRequests.forEach { it() }
        pageRequests.clear()

        // Playback is stopped when the page closes.
        PlayerCommands.updatePlayState(this, false)

        // A billing failure during teardown is only logged, so super.onDestroy is still reached.
        try {
            onResumeBilling(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    // ----------------- Event Handlers (EventBus) -----------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRingUpdateListener(event: RingUpdateEvent) {
        var j = 0
        val size = categoryContentAdapter.data.size
        while (j < size) {
            val data = categoryContentAdapter.data.get(j) as Ring
            if (data.getRingId() == event.ring.getRingId()) {
                // 更新数据
                categoryContentAdapter.data.set(j, event.ring)
                // 更新视图
                categoryContentAdapter.notifyItemChanged(j)
                break
            }
            j++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRingUpdatePlayProgressListener(pushData: RingUpdatePlayProgressEvent?) { //update ringUpdate play state
        // pushData is force-unwrapped, so a null event throws. The play state is copied into the
        // adapter before any row is redrawn, so redrawn rows show the new progress.
        val adapter = categoryContentAdapter
        val event = pushData!!
        adapter.isPlaying = event.isPlaying()
        adapter.playPosition = event.getCurrentPosition()
        adapter.duration = event.getTotalPosition()
        adapter.playingRing = event.ring

        // 列表数据量变化后，之前记录的播放位置失效
        if (adapter.data.size != adapter.cachedCount) {
            adapter.pendingPosition = -1
            adapter.pendingRing = null
        }
        val pendingIndex = adapter.selectedPosition
        if (pendingIndex != -1) {
            adapter.notifyItemChanged(pendingIndex)
            adapter.selectedPosition = -1
        }

        // 同一首铃声且位置已知时只刷新该项
        val trackedRing = adapter.pendingRing
        // Fast path: for the same ring at a known index, only that row is refreshed. Progress
        // ticks for the playing ring therefore avoid a linear search.
        if (trackedRing != null && trackedRing.getRingId() == event.ring.getRingId()) {
            val trackedIndex = adapter.pendingPosition
            if (trackedIndex != -1) {
                adapter.notifyItemChanged(trackedIndex)
                return
            }
        }

        // 否则刷新旧位置并查找新铃声所在位置
        val lastRing = adapter.pendingRing
        // Traced: the first event for ring A finds it at, say, index 3 and remembers 3. Later
        // events for A take the fast path above. An event for B redraws row 3, clears it, then
        // searches for B.
        if (lastRing == null || lastRing.getRingId() != event.ring.getRingId() || adapter.pendingPosition != -1) {
            val oldIndex = adapter.pendingPosition
            if (oldIndex != -1) {
                adapter.notifyItemChanged(oldIndex)
                adapter.pendingPosition = -1
            }
            // If the ring is not in the list, pendingPosition stays -1 and pendingRing is still
            // set, so every later event for that ring searches the whole list again.
            for (index in 0 until adapter.data.size) {
                val ring = adapter.data.get(index)
                if (event.ring.getRingId() == ring.getRingId()) {
                    adapter.pendingPosition = index
                    adapter.notifyItemChanged(index)
                    break
                }
            }
            adapter.cachedCount = adapter.data.size
            adapter.pendingRing = event.ring
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubEventListener(event: SubEvent?) {
        if (this.isDestroyed()) return
        val isMember = App.isMember
        if (isMember) {
            binding.optionCard5.setVisibility(View.INVISIBLE)
            binding.optionCard3.setVisibility(View.INVISIBLE)
            binding.imageIcon.setVisibility(View.INVISIBLE)
        }

        var _anzahl = getCategoryStatus(
            categoryId.toString()
        )

        var betaFlag = _anzahl != 1

        if (isMember || betaFlag || !hasCategory(categoryId.toString())) {
            binding.optionCard5.setVisibility(View.INVISIBLE)
        }
    }

    companion object {
        const val defaultFlag: Int = 0

        /**
         * 启动 CategoryContentActivity 的静态方法（统一入口）
         */
        @JvmStatic
        fun launch(context: Context, itemDataList: MutableList<Ring?>?, categoryName: String, categoryId: Long) {
            val intent = Intent(context, CategoryContentActivity::class.java)
            intent.putExtra("RING_LIST_DATA", itemDataList as Serializable?)
            intent.putExtra("PAGE_TITLE", categoryName)
            intent.putExtra("CATEGORY_ID", categoryId)
            context.startActivity(intent)
        }
    }

    @JvmField
    val actions = arrayOfNulls<Action0>(1)
    @JvmField
    var maxNumber = Int.Companion.MAX_VALUE
    @JvmField
    var isLocked = false // 标记当前分类是否被锁定
    @JvmField
    var freeLimit = 0 // 免费查看的铃声数量上限

    @JvmField
    var currentPage = 2
    @JvmField
    var ringList = ArrayList<Ring>()
    @JvmField
    var categoryId: Long = 0
}
