/*
 * Shows one unread news item from NewsRepository in a window pinned to the top of the screen. It
 * shows a Glide thumbnail, a formatted author line and the title, and a pro badge that is hidden
 * for pro users. The static isVisible flag is true from onActivityCreate until onDestroy, and the
 * current time is written to PrefsManager first. When no unread item exists, the activity removes
 * its task right away. The read button passes the item to RingtoneInfoDetailActivity and logs an
 * event, while close, save and back go to other listeners or end the task.
 */
package com.mx.evnelia.pro.ui.activity.news

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.EventTracker
import app.config.PrefsManager
import app.config.PressScaleListener
import app.news2.NewsRepository
import app.strings2.StringDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dranorix.activity.FestivalSaveClickListener
import com.github.dranorix.activity.NavigationClickListener
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans
import com.mx.evnelia.pro.statistics.utils.UserManager
import org.apache.commons.base.BaseActivity

class RingtoneInfoDialogActivity : BaseActivity() {

    companion object {
        /**
         * A single static flag is shared by all instances. If two instances overlap, the first one
         * destroyed sets it to false while the other is still showing.
         */
        @JvmField
        var isVisible: Boolean = false
    }

    private var authorView: TextView? = null
    private var titleView: TextView? = null
    private var proBadge: ImageView? = null

    private var thumbnailView: ImageView? = null
    private var newsBean: NewsAdapterBeans? = null

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_news_dialog)
        isVisible = true
        // The timestamp is written before the unread check, so it is recorded even when the screen
        // closes right away for lack of news.
        PrefsManager.getInstance()
            .putLong(StringDecoder.decode(6201130568700500653L), System.currentTimeMillis())
        authorView = this.findViewById(R.id.author_view)
        thumbnailView = this.findViewById(R.id.icon_image)
        titleView = this.findViewById(R.id.title_view)
        // The !! calls require the layout to contain each of these ids, or creation throws a
        // NullPointerException.
        val contentLayout: LinearLayout = this.findViewById(R.id.linear_layout)!!
        proBadge = findViewById(R.id.image_vip)

        // Both buttons get a touch listener for the press effect and a separate click listener
        // below it.
        this.findViewById<View>(R.id.btn_set_status)!!.setOnTouchListener(PressScaleListener())
        this.findViewById<View>(R.id.btn_save)!!.setOnTouchListener(PressScaleListener())
        this.findViewById<View>(R.id.btn_set_status)!!
            .setOnClickListener { onIvReadListener(it) }
        this.findViewById<View>(R.id.close_btn)!!
            .setOnClickListener(NavigationClickListener(this, 2))
        this.findViewById<View>(R.id.btn_save)!!
            .setOnClickListener(FestivalSaveClickListener(this, 1))
        // When there is no unread item, the method returns early, so window sizing and event
        // logging are skipped.
        newsBean = NewsRepository.getUnreadNews()
        if (newsBean == null) {
            finishAndRemoveTask()
            return
        }
        // 加载新闻图片
        if (!TextUtils.isEmpty(newsBean?.urlToImage) && thumbnailView != null) {
            Glide.with(this)
                .load(newsBean?.urlToImage)
                .apply(RequestOptions.placeholderOf(R.drawable.thumbnail_placeholder))
                .into(thumbnailView!!)
        }

        // 填充文本内容
        if (newsBean?.author != null) {
            if (!TextUtils.isEmpty(newsBean?.author) && authorView != null) {
                // The author is inserted into a decoded format template, and only when it is
                // non-null and non-empty.
                authorView?.text = String.format(
                    StringDecoder.decode(6201130457031350957L), newsBean?.author
                )
            }
        }
        if (!TextUtils.isEmpty(newsBean?.title) && titleView != null) {
            titleView?.text = newsBean?.title
        }
        //pro
        if (UserManager.getInstance().isProUser()) {
            proBadge?.visibility = View.GONE
        } else {
            proBadge?.visibility = View.VISIBLE
        }
        // 设置弹窗大小和位置
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        window.attributes = params

        // A touch outside the window does not close it, so only the buttons or back dismiss it.
        setFinishOnTouchOutside(false)
        EventTracker.logEventWithTwoPairs(
            StringDecoder.decode(6201130332477299373L),
            StringDecoder.decode(6201130280937691821L),
            StringDecoder.decode(6201130220808149677L),
            StringDecoder.decode(6201130203628280493L),
            StringDecoder.decode(6201130152088672941L)
        )
    }

    /**
     * The field is checked for null again, because this can be called after creation failed to
     * find news. Any exception while launching is printed, and the task is then removed.
     */
    fun onIvReadListener(view: View?) {
        val newsBean = newsBean ?: run {
            finishAndRemoveTask()
            return
        }
        try {
            val intent =
                Intent(this, Class.forName(RingtoneInfoDetailActivity::class.java.name))
            // This compiles only if NewsAdapterBeans is Parcelable or Serializable, since putExtra
            // picks its overload by type.
            intent.putExtra(StringDecoder.decode(6201130117728934573L), newsBean)
            intent.putExtra(
                StringDecoder.decode(6201130096254098093L),
                StringDecoder.decode(6201130049009457837L)
            )
            startActivity(intent)
            // finish() is used rather than finishAndRemoveTask, so the task survives for the
            // detail screen just started. The event is logged after both calls.
            this.finish()
            EventTracker.logEventWithTwoPairs(
                StringDecoder.decode(6201130001764817581L),
                StringDecoder.decode(6201129950225210029L),
                StringDecoder.decode(6201129890095667885L),
                StringDecoder.decode(6201129872915798701L),
                StringDecoder.decode(6201129821376191149L)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            finishAndRemoveTask()
        }
    }


    /**
     * Opens NewsFeedActivity with FLAG_ACTIVITY_NEW_TASK, then finishes. On failure, it removes
     * the whole task.
     */
    fun onBtnSettingListener(view: View?) {
        try {
            val intent =
                Intent(this, Class.forName(NewsFeedActivity::class.java.name))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            this.finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finishAndRemoveTask()
        }
    }

    fun onCloseListener(view: View?) {
        finishAndRemoveTask()

    }

    /**
     * Back removes the whole task instead of only finishing this activity.
     */
    override fun backPressed() { //不调用返回键
        finishAndRemoveTask()
    }


    override fun onDestroy() {
        // The flag is cleared before super, so it is already false during the rest of destruction.
        isVisible = false
        super.onDestroy()
    }

}
