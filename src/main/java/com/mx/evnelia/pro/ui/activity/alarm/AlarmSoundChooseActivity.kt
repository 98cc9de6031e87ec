/*
 * Shows a vertical list of Ring records read from the greenDAO database, filtered by whether
 * App.helper.isMember is set and whether the user is a pro user. The screen comes from view
 * binding: getContentView inflates it, and getLayoutId returns 0. initViews does all the work. It
 * sizes a top spacer, styles the count text, wires the cover image and title clicks, queries the
 * rings and binds them to a RingAdapter. initData and the light and dark theme hooks do nothing.
 */
package com.mx.evnelia.pro.ui.activity.alarm

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.AlarmOrMainClickListener
import app.config.StatusBarUtils
import app.data.DaoManager
import app.databinding.ListScreenBinding
import app.dialog.note.RingAdapter
import app.listeners3.FinishClickListener
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.greendao.Ring
import com.mx.evnelia.pro.greendao.RingDao
import com.mx.evnelia.pro.statistics.utils.UserManager
import com.mx.evnelia.pro.ui.common.BaseActivity

class AlarmSoundChooseActivity : BaseActivity() {

    companion object {
        const val initialIndex: Int = 0
    }

    /**
     * Filled once in initViews. The same list object is passed to RingAdapter, so the adapter
     * reads these rows directly.
     */
    private val rings: ArrayList<Ring> = ArrayList()
    lateinit var adapter: RingAdapter
    lateinit var binding: ListScreenBinding

    override fun getContentView(): View? {
        // binding is assigned only here, and initViews reads it without a null check, so this must
        // run before initViews.
        binding = ListScreenBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
        // The spacer takes the status bar's height in pixels, so the views below it start under
        // the status bar.
        val params = binding.emptyView.layoutParams
        params.height = StatusBarUtils.getStatusBarHeight(this)
        binding.emptyView.layoutParams = params
        val typeface = Typeface.createFromAsset(this.assets, "font/sansitaswashed_regular.ttf")
        binding.countText.typeface = typeface
        binding.coverImage.setOnClickListener(FinishClickListener(this))
        // There are four query cases. A member who is pro gets every ring. A member who is not pro
        // gets rings with UserType not equal to 1. A non-member who is pro gets rings with Type 0.
        // A non-member who is not pro gets rings with Type 0 and UserType not equal to 1, because
        // greenDAO joins several where conditions with AND.
        if (App.helper.isMember) {
            if (UserManager.getInstance().isProUser()){
                // getInstance is called only for its side effect, before daoSession is read in
                // each branch.
                DaoManager.getInstance()
                val ringDao = DaoManager.daoSession.ringDao
                rings.addAll(ringDao.queryBuilder().build().list())
            }else{
                DaoManager.getInstance()
                val ringDao = DaoManager.daoSession.ringDao
                val queryBuilder = ringDao.queryBuilder()
                queryBuilder.where(RingDao.Properties.UserType.notEq(1))
                rings.addAll(queryBuilder.build().list())
            }
        } else {
            if (UserManager.getInstance().isProUser()){
                DaoManager.getInstance()
                val ringDao = DaoManager.daoSession.ringDao
                val queryBuilder = ringDao.queryBuilder()
                queryBuilder.where(RingDao.Properties.Type.eq(0))
                rings.addAll(queryBuilder.build().list())
            }else{
                DaoManager.getInstance()
                val ringDao = DaoManager.daoSession.ringDao
                val queryBuilder = ringDao.queryBuilder()
                queryBuilder.where(RingDao.Properties.Type.eq(0), RingDao.Properties.UserType.notEq(1))
                rings.addAll(queryBuilder.build().list())
            }
        }
        // finish() does not return from this method, so the adapter and listeners below are still
        // set up, over an empty list.
        if (rings.size == 0) finish()

        // 初始化适配器

        adapter = RingAdapter(rings)
        // 设置布局管理器
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        // A tap on the title goes to AlarmOrMainClickListener with the argument 1.
        binding.titleText.setOnClickListener(
            AlarmOrMainClickListener(this,1)
        )
    }

    override fun isSplashScreen(): Boolean {
        return true
    }

    override fun setupLightContent() {

    }

    override fun setupDarkContent() {

    }

    override fun initData() {

    }

}
