/*
 * Shows a bottom sheet with a header and a vertical list that has one row for each DialogBean
 * collected by the Builder. The constructor that takes a Builder inflates the layout, connects a
 * RecyclerView to the nested adapter and sets the header color from the stored theme preference.
 * Each row's look comes from its bean: the icon, the label, an optional right icon and an optional
 * extra text. Touch highlighting is handed to HighlightTouchListener, and the click goes to
 * ItemViewClickListener, which gets the adapter, the holder and the bound position. The two
 * constructors that take only a context create an empty item list and inflate nothing.
 */
package com.mx.evnelia.pro.ringtone.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mx.evnelia.pro.R;

import java.util.ArrayList;
import java.util.List;

import app.transport.ItemViewClickListener;
import app.config.PrefsManager;

public class CustomItemDialog extends BottomSheetDialog {

    /**
     * After the Builder constructor runs, this holds the Builder's own list object, not a copy of
     * it.
     */
    public ArrayList items;
    public View headerView;
    public RecyclerView recyclerView;
    public View contentView;

    /**
     * This value is copied into the adapter's final field when the dialog is built, so assigning a
     * new listener here afterwards does not reach the adapter.
     */
    public ItemClickListener itemClickListener;

    public static final class DialogItemAdapter extends BaseQuickAdapter {

        public final CustomItemDialog dialog;
        public final ItemClickListener listener;

        public DialogItemAdapter(
                List<DialogBean> data, CustomItemDialog dialog, ItemClickListener listener) {
            super(R.layout.item_custom_dialog, data);
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            DialogBean data = (DialogBean) item;

            helper.setImageDrawable(R.id.imageView10, data.getImageId());
            helper.setText(R.id.textView103, data.getText());

            RelativeLayout mLayout = helper.getView(R.id.backGroundApply);
            View mView = helper.getView(R.id.view30);
            View mRightIcon = helper.getView(R.id.imageView14);
            TextView mExtraText = helper.getView(R.id.textView97);

            // Read when the row is bound and kept by the click listener, so it is the row's
            // position as of this bind.
            int position = helper.getLayoutPosition();

            // This view is hidden on every bind, whatever the bean holds.
            mView.setVisibility(View.GONE);

            // Visibility is set in both branches because the RecyclerView reuses row views, so a
            // value left over from another row must be overwritten.
            if(data.isHasRightIcon()){
                mRightIcon.setVisibility(View.VISIBLE);
            }else{
                mRightIcon.setVisibility(View.GONE);
            }

            // A null extra text and an empty one both hide the field.
            if(data.getExtraText()!=null && !data.getExtraText().isEmpty()){
                    mExtraText.setVisibility(View.VISIBLE);
                    mExtraText.setText(data.getExtraText());
                }else{
                    mExtraText.setVisibility(View.GONE);
                }

            // This listener consumes every touch and calls performClick itself when the finger
            // lifts, and that call is what fires the click listener set on the next line.
            helper.itemView.setOnTouchListener(new HighlightTouchListener(this, mLayout, helper));

            helper.itemView.setOnClickListener(new ItemViewClickListener(this, helper, position));
        }

    }


    public CustomItemDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        items = new ArrayList();
        itemClickListener = builder.itemClickListener;
        items = builder.items;

        contentView = ((LayoutInflater) builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.main_bottom_dialog, null, false);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet is full width and as tall as
        // its content.
        setContentView(contentView, new ViewGroup.LayoutParams(-1, -2));

        // findViewById on the dialog finds these views only after setContentView above, so this
        // order must stay.
        headerView = findViewById(R.id.bottom_dialog_wallpaper);
        recyclerView = findViewById(R.id.more_rView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contentView.getContext());

        recyclerView.setLayoutManager(linearLayoutManager);

        DialogItemAdapter adapter1 = new DialogItemAdapter(items, this, itemClickListener);
        recyclerView.setAdapter(adapter1);

        // Theme 0, which is also the default when nothing is stored, gets one fixed header color
        // and theme 1 gets another. Any other value keeps the layout's own background.
        switch(PrefsManager.getInstance().getInt("theme_key",0)){
            case 0:
                headerView.setBackgroundColor(Color.parseColor("#3C204E"));
                break;
            case 1:
                headerView.setBackgroundColor(Color.parseColor("#303030"));
                break;
        }
    }

    public CustomItemDialog(@NonNull Context context) {
        this(context,0);
    }

    /**
     * Leaves contentView, headerView and recyclerView null, so only the Builder path shows a list.
     */
    public CustomItemDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        items = new ArrayList();

    }

    public interface ItemClickListener {
        void onItemClick(CustomItemDialog dialog, View view, int position);
    }


    /**
     * Collects the context, theme, items and listener. There are no setters, so themeResId stays 0
     * and itemClickListener stays null unless the public fields are assigned directly.
     */
    public static class Builder {

        /**
         * Appends to the list the dialog will later hold by reference, and returns the Builder so
         * calls can be chained.
         */
        final public Builder addItem(DialogBean data) {
            items.add(data);
            return this;
        }

        public Builder(Context context) {
            this.context = context;

            this.items = new ArrayList();
            this.themeResId = 0;
        }

        public Context context;
        public ArrayList items;
        public int themeResId;
        public ItemClickListener itemClickListener;
    }

}
