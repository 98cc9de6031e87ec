/*
 * Shows up to 50 rings flagged as new for the current user's tier, read from the greenDAO Ring
 * table newest first, on a collapsing app-bar screen with a scroll-to-top button and an empty
 * footer row. getLayoutId registers the activity-result launchers. initViews then builds the
 * views, runs the query and hands the list, two of those launchers and the actions slot to
 * RingtoneListAdapter, and initData attaches the click and touch listeners. After initViews the
 * activity listens on the default EventBus: ring-update events replace matching rows, and
 * play-progress events push playback state into the adapter and refresh the affected rows.
 * onDestroy unregisters before calling the player and billing hooks.
 */
package com.mx.evnelia.pro.ringtone.mainPage.newringtone

import app.data.DaoManager
import app.handlers.AppCallback
import app.model2.PlayerCommands
import app.permission.settings.ContactRingtonePickContract
import app.permission.settings.WriteSettingsPermissionContract
import app.util2.BitMatrixUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.common.billing.BaseBillingActivity
import com.mx.evnelia.pro.events.RingUpdateEvent
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent
import com.mx.evnelia.pro.greendao.Ring
import com.mx.evnelia.pro.greendao.RingDao
import com.mx.evnelia.pro.statistics.utils.UserManager
import com.mx.evnelia.pro.statistics.utils.action.Action0
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ActionCallback

class NewContentActivity : BaseBillingActivity() {
    /**
     * Dark theme paints the app bar and content area with flat colors, while the light variant
     * uses a drawable behind the content; both set the same title and footer text color. Both
     * touch lateinit views, including loadMore, so they must run only after initViews has assigned
     * them.
     */
    override fun setupDarkContent() {
        backButton.setImageResource(R.mipmap.ic_back_dark)
        categoryAppBar.setBackgroundColor(Color.parseColor("#303030"))
        contentLayout.setBackgroundColor(Color.parseColor("#2A2A2A"))
        containTitle.setTextColor(Color.parseColor("#ffffff"))
        loadMore.setTextColor(Color.parseColor("#ffffff"))
    }

    override fun setupLightContent() {
        backButton.setImageResource(R.mipmap.ic_back_light);
        categoryAppBar.setBackgroundColor(Color.parseColor("#6E4093"))
        contentLayout.setBackgroundResource(R.mipmap.bg_light_theme)
        containTitle.setTextColor(Color.parseColor("#ffffff"))
        loadMore.setTextColor(Color.parseColor("#ffffff"))
    }


    private lateinit var backButton: ImageView;
    private lateinit var searchButton: ImageView;
    lateinit var containTitle: TextView;
    private lateinit var categoryAppBar: View;
    private lateinit var contentLayout: View;
    lateinit var contentTitleView: View;
    lateinit var categoryLayoutImg: ImageView;
    private lateinit var categoryTitle: TextView;
    private lateinit var categoryDetail: TextView;
    private lateinit var ringRecyclerView: androidx.recyclerview.widget.RecyclerView;
    /**
     * Assigned in initViews; the EventBus handlers check isInitialized before touching it.
     */
    private lateinit var newContentAdapter: com.mx.evnelia.pro.ringtone.mainPage.newringtone.RingtoneListAdapter;

    /**
     * Both fade animations are exposed as plain Java fields through JvmField and stay null until
     * initViews loads them.
     */
    @JvmField
    var hideAnimation: Animation? = null;
    @JvmField
    var showAnimation: Animation? = null;
    lateinit var nestedScrollView: NestedScrollView;
    lateinit var scrollTo0Button: ImageView;
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout;
    private lateinit var loadMore: TextView;
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null;
    /**
     * One-element slot shared by reference with the adapter, so whatever either side stores in it
     * is visible to the other.
     */
    @JvmField
    val actions = arrayOfNulls<Action0>(1);
    @JvmField
    var voidLauncher: ActivityResultLauncher<Void>? = null;
    /**
     * Replaced wholesale in initViews by a copy of the query result, and the same list instance is
     * passed to the adapter.
     */
    private var ringList: ArrayList<Ring> = ArrayList();
    private var ringLauncher: ActivityResultLauncher<Ring>? = null;


    override fun getLayoutId(): Int {

        // All launchers are registered here, ahead of initViews, which passes permissionLauncher
        // and ringLauncher to the adapter; androidx requires registerForActivityResult before the
        // activity reaches STARTED.
        voidLauncher =
            registerForActivityResult(
                WriteSettingsPermissionContract(),
                ActionCallback(this)
            )
        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                AppCallback(
                    this
                ) as ActivityResultCallback<Map<String, Boolean>>
            )
        // The picker's result is ignored, so the launcher only serves to open the contact ringtone
        // picker.
        ringLauncher = registerForActivityResult(
            ContactRingtonePickContract()
        ) { }
        return R.layout.new_content_activity
    }

    override fun initViews() {

        backButton = findViewById(R.id.back)!!
        searchButton = findViewById(R.id.search)!!
        ringRecyclerView = findViewById(R.id.categoryContentRecyclerView)!!
        (ringRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        containTitle = findViewById(R.id.containTitle)!!
        scrollTo0Button = findViewById(R.id.scrollTo0)!!
        contentTitleView = findViewById(R.id.tiktokTitle)!!
        collapsingToolbarLayout = findViewById(R.id.ringCollapsingToolbarLayout)!!
        nestedScrollView = findViewById(R.id.nestedScrollView)!!


        categoryLayoutImg = findViewById(R.id.categoryLayoutImg)!!
        contentLayout = findViewById(R.id.contentLayout)!!
        categoryTitle = findViewById(R.id.categoryTitle)!!
        categoryDetail = findViewById(R.id.categoryDetail)!!
        categoryAppBar = findViewById<AppBarLayout>(R.id.categoryAppBar)!!
        val appBarLayout: AppBarLayout = findViewById(R.id.categoryAppBar)!!
        // The same AppBarLayout is looked up twice, once stored as a plain View for theming and
        // once to attach the offset listener.
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _result: ActivityResult -> }

        backButton.setOnClickListener { finish() }


        searchButton.visibility = View.INVISIBLE
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

        ringRecyclerView.layoutManager = layoutManager
        // The tier flag is inverted: a non-pro user queries UserType 1 and a pro user queries
        // UserType 0.
        val vip = if (!UserManager.getInstance().isProUser) 1 else 0;
        val ringDao = DaoManager.getInstance().getDaoSession().ringDao
        val queryBuilder = ringDao.queryBuilder()
        queryBuilder.where(
            RingDao.Properties.UserType.eq(vip),
            RingDao.Properties.IsNew.notEq(0)
        )
        // Rows must match the tier and have IsNew other than 0, and are sorted with the newest
        // CreateTime first.
        queryBuilder.orderDesc(RingDao.Properties.CreateTime)
        val list = queryBuilder.list()
        // Keeps at most the first 50 rows; for example, 80 matches give indices 0 to 49, and 12
        // matches give all 12. Copying into a new ArrayList detaches it from the query result
        // list.
        ringList = ArrayList(list.subList(0, Math.min(list.size, 50)))

        val localString = getResources().getString(R.string.new_ringtones)
        containTitle.setText(localString)
        categoryTitle.setText(localString)
        Glide.with(this).asDrawable().load(R.mipmap.new_ringtones_cover).into(categoryLayoutImg)

        // The label reads the number of rings actually loaded.
        val content_detail = "${ringList.size} " + getResources().getString(R.string.ringtones_count_unit)
        categoryDetail.setText(content_detail)
        newContentAdapter =
            RingtoneListAdapter(this, ringList, permissionLauncher, ringLauncher, actions)
        ringRecyclerView.adapter = newContentAdapter
        ringRecyclerView.isNestedScrollingEnabled = false
        (ringRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The footer is built in code with empty text and the full screen width, then centered
        // with margins of 5 dp above and 20 dp below, converted to pixels.
        loadMore = TextView(this)
        loadMore.text = ""
        loadMore.setTextColor(resources.getColor(R.color.white))
        loadMore.width = resources.displayMetrics.widthPixels
        val layoutParams =
            android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(0, BitMatrixUtils.dpToPx(this, 5), 0, BitMatrixUtils.dpToPx(this, 20))
        layoutParams.gravity = android.view.Gravity.CENTER
        loadMore.gravity = android.view.Gravity.CENTER
        loadMore.layoutParams = layoutParams
        // Added only after the adapter has been attached to the RecyclerView.
        newContentAdapter.addFooterView(loadMore, -1, LinearLayout.VERTICAL)


        contentTitleView.setBackgroundColor(
            androidx.core.content.res.ResourcesCompat.getColor(
                getResources(),
                R.color.new_content_title_bg,
                null
            )
        )
        showAnimation = AnimationUtils.loadAnimation(this, com.mx.evnelia.pro.R.anim.show_fade_in)
        hideAnimation = AnimationUtils.loadAnimation(this, com.mx.evnelia.pro.R.anim.hide_fade_out)
        // Each fade changes scrollTo0Button's visibility only when it ends: the show fade leaves
        // it VISIBLE and the hide fade leaves it GONE.
        showAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                scrollTo0Button.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        hideAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                scrollTo0Button.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // Registration comes last, after the adapter exists, so events delivered on the main
        // thread find a ready adapter.
        EventBus.getDefault().register(this);
    }

    override fun initData() {
        // The scroll-to-top button and the scroll view's touch listener are wired here rather than
        // in initViews, and both rely on views that initViews has already assigned.
        scrollTo0Button.setOnClickListener(
            NewContentClickListener(this, 0)
        )
        nestedScrollView.setOnTouchListener(ScrollTouchListener(this))
    }

    override fun onDestroy() {
        // Unregistering first means no ring or progress events reach this activity while playback
        // is being updated and the base class tears down.
        EventBus.getDefault().unregister(this);

        PlayerCommands.updatePlayState(this, false)
        onResumeBilling(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRingUpdateListener(ringUpdateEvent: RingUpdateEvent) {
        if (!::newContentAdapter.isInitialized) {
            return
        }
        for (i in 0 until newContentAdapter.data.size) {
            if (newContentAdapter.data[i].ringId == ringUpdateEvent.ring.ringId) {
                newContentAdapter.data[i] = ringUpdateEvent.ring
                newContentAdapter.notifyItemChanged(i)
                return
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRingUpdatePlayProgressListener(ringUpdatePlayProgressEvent: RingUpdatePlayProgressEvent) {
        if (!::newContentAdapter.isInitialized) {
            return
        }
        var adapter = newContentAdapter;
        adapter.isPlaying = ringUpdatePlayProgressEvent.isPlaying
        adapter.playProgress = ringUpdatePlayProgressEvent.currentPosition
        adapter.playDuration = ringUpdatePlayProgressEvent.totalPosition
        adapter.playingRing = ringUpdatePlayProgressEvent.ring
        // The list size changed since the last lookup, so the remembered position is stale
        if (adapter.data.size != adapter.selectedPosition) {
            adapter?.lastClickPosition = -1;
            adapter?.selectedRing = null
        }
        // A pending playingPosition gets one refresh and is then cleared, so each such row is
        // redrawn once.
        if (adapter.playingPosition != -1) {
            adapter.notifyItemChanged(adapter.playingPosition)
            adapter.playingPosition = -1;
        }

        val selectedRing = adapter.selectedRing
        // Same ring as before: only its own row is redrawn. For example, with ring at row 7
        // selected, each later event for it refreshes row 7 alone.
        if (selectedRing != null && selectedRing.ringId == ringUpdatePlayProgressEvent.ring.ringId) {
            if (adapter.lastClickPosition != -1) {
                adapter.notifyItemChanged(adapter.lastClickPosition);
            }
        } else if (selectedRing == null
            || selectedRing.ringId != ringUpdatePlayProgressEvent.ring.ringId
            || adapter.lastClickPosition != -1
        ) {
            // New or unknown ring: the old row is redrawn and then the new ring's row is found.
            // For example, with row 3 selected and an event for the ring at row 7, rows 3 and 7
            // are refreshed and lastClickPosition becomes 7. If the ring is not in the list,
            // lastClickPosition stays -1, so later events for it refresh nothing.
            if (adapter.lastClickPosition != -1) {
                adapter.notifyItemChanged(adapter.lastClickPosition)
                adapter.lastClickPosition = -1;
            }
            for (i in 0 until adapter.data.size) {
                val ring = adapter.data.get(i)
                if (ringUpdatePlayProgressEvent.ring.ringId == ring.ringId) {
                    adapter.lastClickPosition = i;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            // Records the current list size; the check near the top of this method compares it
            // against the size on the next event.
            adapter.selectedPosition = adapter.data.size
            adapter.selectedRing = ringUpdatePlayProgressEvent.ring
        }
    }


    companion object Starter {
        /**
         * Starts the screen with a plain explicit intent that carries no extras, because initViews
         * derives all of its content from the user tier and the database.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NewContentActivity::class.java)
            context.startActivity(intent)
        }
    }
}
