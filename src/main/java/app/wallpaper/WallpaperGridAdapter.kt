package app.wallpaper

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SelectDialog
import app.view.ActionClickListener
import app.view.CheckBoxClickListener
import app.view.SelectItemClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mx.evnelia.pro.R
import com.mx.evnelia.pro.greendao.WallPaper

class WallpaperGridAdapter(
    val activity: Activity, data: List<WallPaper>,
    pageName: String, activityName: String
) : BaseQuickAdapter<WallPaper, BaseViewHolder>(R.layout.custom_wallpaper_item, data as MutableList<WallPaper>) {
    val mode: Int = 1
    val checkedStates = HashMap<Long, Boolean>()
    val checkedPapers = HashMap<WallPaper, Boolean>()
    var viewType: Int = -1

    init {
        // Only CustomWallpaperActivity gets viewType 0, which puts an add button at position 0;
        // every other caller gets 1.
        if (activityName == "CustomWallpaperActivity") {
            viewType = 0
        } else {
            viewType = 1
        }
        // Both types share one layout (the adapter's); convert branches on viewType, not on the
        // item's type.
    }

    override fun convert(holder: BaseViewHolder, item: WallPaper) {
        val paper = item
        if (viewType == 0) {

            val wallImg = holder.getView<ImageView>(R.id.img_thumb)
            var bottomView = holder.getView<View>(R.id.view_bottom)
            var plusImg = holder.getView<ImageView>(R.id.img_plus)
            val rbSelect = holder.getView<CheckBox>(R.id.cb_wall_select)

            // The first position holds the "add" button instead of a wallpaper
            if (holder.layoutPosition < 1) {
                wallImg.visibility = View.GONE
                plusImg.visibility = View.VISIBLE
                rbSelect.visibility = View.GONE
                plusImg.setImageResource(R.drawable.icon_add_copy)
                holder.itemView.setOnClickListener(ActionClickListener(this, 0))
            } else {
                wallImg.visibility = View.VISIBLE
                plusImg.visibility = View.GONE
                rbSelect.visibility = View.VISIBLE
                holder.itemView.setOnClickListener(null)
                Glide.with(this.context).load(paper.preImage).into(wallImg)
                // Checked state is keyed by wallpagerId; an id with no entry counts as unchecked.
                rbSelect.isChecked = checkedStates[paper.wallpagerId] == true
                // The bottom overlay mirrors the checkbox and is set on every bind, since recycled
                // views keep old state.
                if (rbSelect.isChecked) {
                    bottomView.visibility = View.VISIBLE
                } else {
                    bottomView.visibility = View.GONE
                }
                // Rebound on each bind so a recycled checkbox acts on its current wallpaper.
                rbSelect.setOnClickListener(CheckBoxClickListener(rbSelect, bottomView, this, paper))
            }

        } else if (viewType == mode) {
            // mode is 1, so this branch serves every caller but CustomWallpaperActivity and has no
            // add button.
            val view = holder.getView<ImageView>(R.id.img_thumb)
            val view_bottom = holder.getView<View>(R.id.view_bottom)
            val img_plus = holder.getView<ImageView>(R.id.img_plus)
            val rb_select1 = holder.getView<CheckBox>(R.id.cb_wall_select)
            img_plus.visibility = View.GONE
            Glide.with(this.context).load(paper.preImage).into(view)
            rb_select1.isChecked = checkedStates[paper.wallpagerId] == true
            if (rb_select1.isChecked) {
                view_bottom.visibility = View.VISIBLE
            } else {
                view_bottom.visibility = View.GONE
            }

            rb_select1.setOnClickListener(SelectItemClickListener(rb_select1, view_bottom, this, paper))
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        SelectDialog(this@WallpaperGridAdapter.context)
    }


}
