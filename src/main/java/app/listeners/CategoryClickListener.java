/*
 * On a category tap, logs an analytics event, loads that category's rings from the repository by
 * category name, and opens the category content screen with the list, the name and the id. The
 * adapter supplies the host activity for the launch.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.category.page.CategoryAdapter;
import app.data.RingRepository;
import app.analytics.EventTracker;

import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter fragment;
    public final Category category;
    public final ImageView view;

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryFragment = this.fragment;
        Category category = this.category;
        View view2 = this.view;
        Objects.requireNonNull(categoryFragment);
        // The event records the category name under "category" and "click" under "interaction".
        EventTracker.logEventWithTwoPairs("normal_page", "category", category.getCategoryName(), "interaction", "click");
        // This re-enables the stored image view, not the view passed to onClick.
        view2.setEnabled(true);
        // The cast requires the repository to return an ArrayList. Any other List type throws
        // ClassCastException here.
        ArrayList<Ring> arrayList = (ArrayList) RingRepository.loadRingsByCategory(category.getCategoryName());
        CategoryContentActivity.launch(categoryFragment.activity, arrayList, category.getCategoryName(), category.getCategoryId());
    }

    public CategoryClickListener(CategoryAdapter categoryFragment, Category category, ImageView imageView) {

        this.fragment = categoryFragment;
        this.category = category;
        this.view = imageView;
    }
}
