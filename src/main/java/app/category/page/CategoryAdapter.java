/*
 * Binds each Category row of the category grid: it sets the name, loads the picture with Glide and
 * sizes the card from the screen width. The card height follows the two columns used by the grid
 * in CategoryFragment, with a fixed 110:158 height-to-width ratio. Touch and click handling on the
 * picture is passed to CardTouchListener and CategoryClickListener, which receive this adapter,
 * the card and the image.
 */
package app.category.page;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.dranorix.utils.ScreenUtils;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.statistics.utils.AppConfig;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import java.util.List;
import java.util.Locale;

import app.util4.DeviceInfo2;

import app.listeners.CategoryClickListener;
import app.listeners.CardTouchListener;

import app.actions.AesCrypto;

public final class CategoryAdapter extends BaseQuickAdapter {
    /**
     * Source of the display metrics and the dp conversion used when sizing each card; it must be
     * non-null before any row is bound.
     */
    public Activity activity;

    public CategoryAdapter(Activity activity, List<Category> categories) {
        super(R.layout.item_category, categories);
        UserManager.getInstance().isProUser();
        App.AppHelper appHelper = App.helper;
        DeviceInfo2.getVersionCode(appHelper.getAppContext());
        DeviceInfo2.getVersionName(appHelper.getAppContext());
        AesCrypto.encrypt(UserManager.getInstance().getBuyUserChannel());
        DeviceInfo2.getOrCreateUuid(appHelper.getAppContext());
        AppConfig.getDaysSinceFirstLaunch();
        Locale.getDefault().getCountry();
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        // The list given to the constructor must hold only Category objects, or this cast throws
        // ClassCastException.
        Category category = (Category) item;
        TextView nameView = (TextView)helper.getView(R.id.name_view);
        helper.setText(R.id.name_view, category.getCategoryName());
        CardView card = (CardView)helper.getView(R.id.card);
        ImageView image = (ImageView)helper.getView(R.id.image);
        // The adapter's own context drives Glide, while the card size below comes from the stored
        // activity's resources.
        Context context = this.getContext();
        Glide.with(context).load(category.getCategoryImg()).centerCrop().into(image);
        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
        // 24dp of margin on each side of the grid is taken off the full screen width before it is
        // split into columns.
        int availableWidth = displayMetrics.widthPixels - ScreenUtils.dp2px(this.activity, 48.0F);
        // Must stay equal to the span count of the GridLayoutManager set up in
        // CategoryFragment.loadCategories.
        int columnCount = 2;
        // The division runs before the multiplication, so the column width is truncated first.
        // With a 1080px screen at density 3, 1080 - 144 = 936, 936 / 2 = 468, 468 * 110 = 51480
        // and 51480 / 158 = 325px.
        layoutParams.height = availableWidth / columnCount * 110 / 158;
        card.setLayoutParams(layoutParams);
        image.setOnTouchListener(new CardTouchListener(this, card, image));
        image.setOnClickListener(new CategoryClickListener(this, category,  image));
    }
}
