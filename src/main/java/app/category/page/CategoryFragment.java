/*
 * Builds the category tab: a horizontal strip of three fixed theme names and a two-column grid of
 * categories. The grid lists only type-1 categories that have at least one ring visible to the
 * current user. loadCategories rebuilds the list from greenDAO and installs a new grid adapter
 * each time it runs. If the first load finds nothing, the fragment subscribes to
 * RingRepository.getMainRings and tries again on each emission. onResume also retries while the
 * list is empty, and the refreshing flag blocks a second reload from starting while one is
 * running.
 */
package app.category.page;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.greendao.Category;
import com.mx.evnelia.pro.greendao.CategoryDao;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.statistics.utils.UserManager;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.repository.appinfo.RingRepository;

import app.ui.core.BaseFragment;

import app.data.DaoManager;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.greendao.query.QueryBuilder;

import app.listeners.SortComparator;

public class CategoryFragment extends BaseFragment  {




    public RecyclerView themeList;
    public RecyclerView categoryList;
    public TextView titleText;
    public TextView subtitleText;
    /**
     * Filled from themeNames in initViews and shared with ThemeAdapter as its item list.
     */
    public final ArrayList themes = new ArrayList();
    /**
     * Shared with every CategoryAdapter built by loadCategories, so clearing or refilling it
     * changes what the grid shows.
     */
    public ArrayList categories = new ArrayList();
    public CategoryAdapter categoryAdapter;
    public String[] themeNames = new String[]{"animals", "funny", "ring"};
   public static final int DEFAULT_INDEX = 0;
    /**
     * Set only for the span of a reload triggered from onResume or from the ring stream, so an
     * overlapping trigger skips its reload.
     */
    public boolean refreshing = false;

    @Override
    public final void initViews() {

        this.themeList = (RecyclerView)this.findView(R.id.theme_scroll_list);
        this.categoryList = (RecyclerView)this.findView(R.id.category_grid_view);
        this.titleText = (TextView)this.findView(com.ironsource.sdk.mediation.R.id.text1);
        this.subtitleText = (TextView)this.findView(com.ironsource.sdk.mediation.R.id.text2);
        this.themes.addAll(Arrays.asList(this.themeNames));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the theme names scroll sideways.
        layoutManager.setOrientation(0);
        this.themeList.setLayoutManager(layoutManager);
        ThemeAdapter themeAdapter = new ThemeAdapter(this.getActivity(), this.themes);
        this.themeList.setAdapter(themeAdapter);
        this.loadCategories();
        // A subscription is made only when the first database read produced no categories, for
        // example when the rings have not been stored yet.
        if (this.categories.isEmpty()) {
            (new RingRepository()).getMainRings().subscribe(new Observer<Object>() {
                @Override
                public final void onNext(@NonNull Object item) {
                    List rings = (List) item;

                    try {
                        // The emitted rings are not read; an emission only prompts a fresh
                        // database query, and only while the list is still empty.
                        if (CategoryFragment.this.categories.size() <= 0 && !CategoryFragment.this.refreshing) {
                            CategoryFragment.this.refreshing = true;
                            CategoryFragment.this.loadCategories();
                            // loadCategories has just installed a new adapter, so this notifies
                            // that new one.
                            CategoryFragment.this.categoryAdapter.notifyDataSetChanged();
                            CategoryFragment.this.refreshing = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public final void onSubscribe(@NonNull Disposable disposable) {

                }
            });
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.category_tab_layout;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void applyDefaultTheme() {
        this.titleText.setTextColor(Color.parseColor("#ffffff"));
        this.subtitleText.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void applyAltTheme() {
        this.titleText.setTextColor(Color.parseColor("#ffffff"));
        this.subtitleText.setTextColor(Color.parseColor("#ffffff"));
    }

    public final void loadCategories() {

        // Cleared first so that repeated calls do not add the same categories twice.
        this.categories.clear();
        DaoManager.getInstance();
        CategoryDao categoryDao = DaoManager.daoSession.categoryDao;
        QueryBuilder categoryQb = categoryDao.queryBuilder();
        categoryQb.where(CategoryDao.Properties.CategoryType.eq(1));
        Iterator iterator = categoryQb.list().iterator();

        while(iterator.hasNext()) {
            Category category = (Category)iterator.next();
            // Holds 1 for a non-pro user and 0 for a pro user. The ring filter below drops rings
            // whose UserType equals this value, so a non-pro user never counts rings with UserType
            // 1.
            int isFree = !UserManager.getInstance().isProUser() ? 1 : 0;
            DaoManager.getInstance();
            RingDao ringDao = DaoManager.daoSession.ringDao;
            QueryBuilder ringQb = ringDao.queryBuilder();
            // A category is kept when at least one ring names it in RingCategory and passes the
            // user filter. This costs one ring query per category.
            ringQb.where(RingDao.Properties.UserType.notEq(isFree), RingDao.Properties.RingCategory.eq(category.getCategoryName()));
            if (ringQb.list().size() > 0) {
                this.categories.add(category);
            }
        }

        // Sorted after filtering, so the grid order comes from SortComparator.CATEGORY and not
        // from the database order.
        Collections.sort(this.categories, SortComparator.CATEGORY);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
        this.categoryList.setLayoutManager(gridLayoutManager);
        // Turning nested scrolling off keeps the grid from scrolling on its own inside the page's
        // scrolling parent.
        this.categoryList.setNestedScrollingEnabled(false);
        // A new adapter and layout manager are created on every call, so the categoryAdapter field
        // always points at the adapter of the latest load.
        this.categoryAdapter = new CategoryAdapter(this.getActivity(), this.categories);
        this.categoryList.setAdapter(this.categoryAdapter);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Catches the case where rings arrived while the fragment was away and the first load came
        // back empty.
        if (this.categories.size() <= 0 && !this.refreshing) {
            this.refreshing = true;
            this.loadCategories();
            this.categoryAdapter.notifyDataSetChanged();
            this.refreshing = false;
        }

    }

    @Override
    public final void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
    }
}
