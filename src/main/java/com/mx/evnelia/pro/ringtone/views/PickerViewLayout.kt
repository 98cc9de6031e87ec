/*
 * Builds a two-wheel picker: a left vertical list of the numbers 1 to 30 and a right list of
 * "hours" and "minutes", each snapping one row to its centre. Construction inflates the layout,
 * fills both lists, wraps them in adapters with invisible header and footer rows, and sizes each
 * row to a third of its list's height after layout. Scroll callbacks on either list copy the text
 * of both snapped rows into leftString and rightString and notify any registered
 * ScrollResultListener. getSelect then joins the two strings into a phrase such as "5 hours".
 */
package com.mx.evnelia.pro.ringtone.views

import app.dialog.StringAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mx.evnelia.pro.R

/**
 * JvmOverloads lets the view be created from code or inflated from XML with attributes; all setup
 * runs in init, so the lists exist as soon as the view does.
 */
class PickerViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyle:Int = 0 ) : RelativeLayout(context, attrs, defStyle) {

    // 布局文件
    var pickerLayout: View
    /**
     * Set in onMeasure from the measured size; nothing else in this class reads them.
     */
    private var mWidth=0
    private var mHeight=0
    // RecyclerView
    lateinit var leftSelectRecyclerView : RecyclerView
    lateinit var rightSelectRecyclerView : RecyclerView
    // 布局管理器
    lateinit var layoutManager : LinearLayoutManager
    lateinit var layoutManager2 : LinearLayoutManager
    // 数据集合
    lateinit var leftSelectList : ArrayList<String>
    lateinit var rightSelectList : ArrayList<String>
    // 适配器
    lateinit var leftSelectAdapter : StringAdapter
    lateinit var rightSelectAdapter : StringAdapter
    // 滚动帮助类
    lateinit var linearSnapHelper : LinearSnapHelper
    lateinit var linearSnapHelper2 : LinearSnapHelper
    // 监听器
    lateinit var scrollResultsListeners : ArrayList<ScrollResultListener>

    /**
     * True from the first non-idle scroll state until the list reports SCROLL_STATE_IDLE, whether
     * the motion is a drag or a fling.
     */
    var leftIsScrolling   = false
    var rightIsScrolling  = false

    lateinit var leftTextView:TextView
    lateinit var rightTextView:TextView

    /**
     * Text of the row each snap helper last centred; stays empty until the first onScrolled call.
     */
    var leftString                  = ""
    var rightString                 = ""


    /**
     * Order matters: pickerLayout must be inflated and added before initPickerLayout looks up the
     * RecyclerViews inside it.
     */
    init {
        pickerLayout = View.inflate(getContext(), R.layout.layout_picker_view,null)
        addView(pickerLayout)
        initPickerLayout()
    }

    private fun initPickerLayout() {
        // 初始化集合
        leftSelectList = ArrayList()

        // Adds "1" through "30"; the loop stops before 31.
        var i =1
        while (i<31){
            leftSelectList.add(i.toString())
            i+=1
        }

        // The right wheel's words are plural; getSelect drops their last letter when the left
        // value is "1".
        val rightStrArr = arrayOf("hours", "minutes")
        val list = listOf(*rightStrArr)
        rightSelectList = ArrayList()
        val len = list.size
        for (i2 in 0 until len) {
            rightSelectList.add(list.get(i2))
        }


        // 找到RecyclerView
        leftSelectRecyclerView  = pickerLayout.findViewById(R.id.leftSelectRecyclerView)!!
        rightSelectRecyclerView = pickerLayout.findViewById(R.id.rightSelectRecyclerView)!!

        // 禁止掉 边缘墨蓝效果
        leftSelectRecyclerView  . overScrollMode = View.OVER_SCROLL_NEVER
        rightSelectRecyclerView . overScrollMode = View.OVER_SCROLL_NEVER

        // Reflection writes the RecyclerView's private mMaxFlingVelocity to 50000, on the left
        // list only; if the field is missing or not writable the exception is printed and the
        // default limit stays.
        try {
            // 获取滑动最大速度字段
            val leftField = leftSelectRecyclerView.javaClass.getDeclaredField("mMaxFlingVelocity")
            // 允许访问private字段
            leftField.isAccessible = true
            // 设置该RecyclerView的最大滑动速度
            leftField.set(leftSelectRecyclerView, 50000)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // 初始化各个布局管理器
        // Plain vertical lists; the snap helpers below do the picking.
        layoutManager   = LinearLayoutManager(context)
        // Both managers keep the default vertical orientation.
        layoutManager2  = LinearLayoutManager(context)

        // 设置各个的布局管理器
        leftSelectRecyclerView  . layoutManager = layoutManager
        rightSelectRecyclerView . layoutManager = layoutManager2

        // 初始化各个适配器
        leftSelectAdapter   = StringAdapter(leftSelectList)
        rightSelectAdapter  = StringAdapter(rightSelectList)

        // 设置给RecyclerView
        leftSelectRecyclerView  .adapter = leftSelectAdapter
        rightSelectRecyclerView .adapter = rightSelectAdapter

        //初始化各个滚动帮助类
        linearSnapHelper    = LinearSnapHelper()
        linearSnapHelper2   = LinearSnapHelper()

        //设置
        linearSnapHelper    .  attachToRecyclerView(leftSelectRecyclerView)
        linearSnapHelper2   .  attachToRecyclerView(rightSelectRecyclerView)



        //初始化首尾空Item，用于首尾数据可以置中
        val leftHeaderItem  = View.inflate(context, R.layout.item_picker_single,null)
        // Each adapter gets its own instance because a View can have only one parent.
        val leftFooterItem  = View.inflate(context, R.layout.item_picker_single,null)
        val rightHeaderItem = View.inflate(context, R.layout.item_picker_single,null)
        val rightFooterItem = View.inflate(context, R.layout.item_picker_single,null)

        // 设置为不可见
        leftHeaderItem  . visibility = View.INVISIBLE
        leftFooterItem  . visibility = View.INVISIBLE
        rightHeaderItem . visibility = View.INVISIBLE
        rightFooterItem . visibility = View.INVISIBLE


        // 给适配器设置首尾布局
        // 设置头部空布局
        leftSelectAdapter   .addHeaderView(leftHeaderItem)
        // 设置尾部空布局
        leftSelectAdapter   .addFooterView(leftFooterItem)
        // 设置头部空布局
        rightSelectAdapter  .addHeaderView(rightHeaderItem)
        // 设置尾部空布局
        rightSelectAdapter  .addFooterView(rightFooterItem)



        //布局完成后根据RecyclerView的高度调整Item高度
        leftSelectRecyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            // 获取left的Item的数量
            var cnt = 0
            // Height is zero before the first layout pass, so rows are left alone until then.
            // Example: a list 600 px tall gives rows of 200 px, so three rows fit and the snapped
            // one fills the middle third; the invisible header above item "1" lets that item reach
            // the middle.
            if ( leftSelectRecyclerView.height > 0 ) {
                cnt = leftSelectRecyclerView.childCount
                for ( i1 in 0 until cnt ) {
                    // 获取item
                    val childView = leftSelectRecyclerView.getChildAt(i1) ?: continue
                    // 获取item的布局参数
                    val layoutParams = childView.layoutParams
                    // 将item的高度修改为recycler的1/3
                    // Set only when it changes: the same params again would ask for another
                    // layout, whose pass comes back here for ever.
                    if (layoutParams.height == (leftSelectRecyclerView.height / 3)) continue
                    layoutParams.height = (leftSelectRecyclerView.height / 3)
                    // 设置给item
                    childView.layoutParams = layoutParams
                }
            }

            // 获取right的Item的数量
            cnt = 0 // 重置
            if ( rightSelectRecyclerView.height > 0 ) {
                cnt = rightSelectRecyclerView.childCount
                for ( i1 in 0 until cnt ) {
                    // 获取item
                    val childView = rightSelectRecyclerView.getChildAt(i1) ?: continue
                    // 获取item的布局参数
                    val layoutParams = childView.layoutParams
                    // 将item的高度修改为recycler的1/3
                    // Set only when it changes: the same params again would ask for another
                    // layout, whose pass comes back here for ever.
                    if (layoutParams.height == (rightSelectRecyclerView.height / 3)) continue
                    layoutParams.height = (rightSelectRecyclerView.height / 3)
                    // 设置给item
                    childView.layoutParams = layoutParams
                }
            }
        }







        //对RecyclerView 设置滚动监听
        leftSelectRecyclerView .addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)


                // Only IDLE clears the flag; dragging and settling both set it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滑动
                    leftIsScrolling = false
                }
                else
                { // 1手指拖动(屏幕上滑动) 2惯性(滚动)滑动
                    leftIsScrolling = true
                }
            }

            // dx x轴滚动距离 ，dy y轴滚动距离
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // Both snap views are read, so scrolling either wheel refreshes both strings.
                // findSnapView returns the child nearest the list's centre, and its itemText holds
                // the shown value.
                leftTextView    = linearSnapHelper.  findSnapView(layoutManager)!!.findViewById<View>(R.id.itemText) as TextView
                rightTextView   = linearSnapHelper2. findSnapView(layoutManager2)!!.findViewById<View>(R.id.itemText) as TextView

                leftString      = leftTextView  .text.toString()
                rightString     = rightTextView .text.toString()

                // RecyclerView also calls onScrolled with zero offsets after a layout changes the
                // visible range; dy != 0 keeps those calls from notifying listeners. Listeners
                // fire only once a caller assigns scrollResultsListeners, since this class never
                // creates that list.
                if (listenersIsInitialised() && dy!=0){
                    for (listener in scrollResultsListeners) {
                        listener.result()
                    }
                }

            }

        })




        //对RecyclerView 设置滚动监听
        rightSelectRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Mirrors the left listener, so rightIsScrolling follows this list's own scroll state.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滑动
                    rightIsScrolling = false
                }
                else
                { // 1手指拖动(屏幕上滑动) 2惯性(滚动)滑动
                    rightIsScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                leftTextView    = linearSnapHelper.  findSnapView(layoutManager)!!.findViewById<View>(R.id.itemText) as TextView
                rightTextView   = linearSnapHelper2. findSnapView(layoutManager2)!!.findViewById<View>(R.id.itemText) as TextView
                leftString      = leftTextView  .text.toString()
                rightString     = rightTextView .text.toString()


                if (listenersIsInitialised() && dy!=0){
                    for (listener in scrollResultsListeners) {
                        listener.result()
                    }
                }

            }
        })
    }


    /**
     * toString on a String returns the same text.
     */
    public fun getSelectLeft():String           = leftString.toString()
    public fun getSelectRight():String          = rightString.toString()

    /**
     * Changes only the stored value, not the wheel position; the next onScrolled on either list
     * replaces it with the snapped text.
     */
    public fun setSelectLeft(leftString:String)          { this.leftString = leftString  }
    public fun setSelectRight(rightString:String)        { this.rightString = rightString }

    /**
     * Example: left "1" with right "hours" gives "1 hour"; left "12" with right "minutes" gives
     * "12 minutes". When the left value is "1", rightString must be non-empty, since
     * subSequence(0, length-1) needs length at least 1.
     */
    public fun getSelect():String{
        val sb0 = StringBuilder()

        if (leftString=="1"){
            sb0.append(leftString)
            sb0.append(" ")
            sb0.append(rightString.subSequence(0,rightString.length-1))
        }else{
            sb0.append(leftString)
            sb0.append(" ")
            sb0.append(rightString)
        }


        return sb0.toString()
    }


    /**
     * Passes the size computed by super.onMeasure back unchanged, recording it in mWidth and
     * mHeight.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth

        mHeight = measuredHeight

        setMeasuredDimension(mWidth,mHeight)
    }


    /**
     * result() carries no data; listeners read the current choice through getSelect or the
     * getters.
     */
    public interface ScrollResultListener {
        fun result()
    }

    /**
     * Checks the lateinit property's state without reading it, so the scroll callbacks never touch
     * the list before it is assigned.
     */
    fun listenersIsInitialised() =::scrollResultsListeners.isInitialized

}
