/*
 * Runs the ringtone search screen: a query field with autocomplete, saved history chips, a list of
 * "Hot" rings, and a result list fed by RingRepository.searchRings. A search goes through search,
 * which first calls fetchRingtones to reload the catalogue when the saved refresh time is over 24
 * hours old, then subscribes to the query and switches the empty, retry, loading, history and
 * result views. Each search also writes the keyword to the front of a comma-separated history of
 * at most three entries in PrefsManager. EventBus ring and playback events keep rows in both
 * adapters current, and pendingActions is one slot shared by the permission callbacks and both
 * adapters. getContentView must run before initViews, because initViews already reads binding.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search;

import org.greenrobot.eventbus.EventBus;

import app.ring.model.RingGroup;

import app.util2.BitMatrixUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.dranorix.activity.FestivalTabClickListener;
import com.github.dranorix.activity.FestivalLinkClickListener;
import com.github.dranorix.activity.ActivityLaunchClickListener;
import com.github.dranorix.utils.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.common.billing.BaseBillingActivity;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.greendao.RingDao;
import com.mx.evnelia.pro.ringtone.mainPage.search.adapter.RingSearchAdapter;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.view.WordWrapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.databinding.ScreenContentBinding;

import app.repository.appinfo.RingRepository;

import app.permission.settings.ContactRingtonePickContract;
import app.permission.settings.WriteSettingsPermissionContract;

import app.config.AppConstants;
import app.config.PrefsManager;
import app.config.StatusBarUtils;

import app.data.DaoManager;

import app.analytics.EventTracker;

import app.ad.splash.AppOpenAdUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class SearchActivity extends BaseBillingActivity {

    public static final int INITIAL_STATE = 0;

    public ImageView backButton;

    public AutoCompleteTextView searchInput;

    public TextView moreText;

    //查询无数据显示
    public RelativeLayout emptyLayout;

    //查询的数据
    public RecyclerView resultRecyclerView;

    //删除查询数据按钮
    public ImageView clearButton;

    //搜索历史
    public WordWrapView historyWrapView;
    public View historyScrollView;
    public View rootView;
    public View appBarView2;
    public View historyContainer;

    public TextView tabText2;

    public TextView tabText1;

    public ImageView searchIcon;

    public TextView tabText3;

    public View headerBackground;

    public TextView titleText;

    // this is footer
    public TextView footerText;

    public View bannerView;
    /**
     * Assigned only in getContentView, after every required child view has been found; initViews,
     * fetchRingtones and search all dereference it.
     */
    public ScreenContentBinding binding;

    public ActivityResultLauncher<Void> settingsLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Ring> ringSetLauncher;
    public RingSearchAdapter resultAdapter;
    /**
     * Backs resultAdapter; search clears and refills this same list rather than assigning a new
     * one, so the field still refers to the list handed to the adapter in initData.
     */
    public ArrayList searchResults = new ArrayList<>();

    public RecyclerView recentRecyclerView;
    public RingSearchAdapter recentAdapter;
    /**
     * Rings in the "Hot" category, loaded once in initViews and shown through recentAdapter.
     */
    public ArrayList recentRings = new ArrayList<>();

    /**
     * A one-element array rather than a plain field, so the same mutable slot can be passed into
     * the adapter constructors and written there, then read back by the permission callbacks.
     */
    public Action0[] pendingActions = {null};
    public View tipsView;
    /**
     * Becomes true once a refresh timestamp exists or a catalogue load succeeds; until then search
     * returns right after fetchRingtones and shows no results.
     */
    public boolean isDataLoaded = false;
    /**
     * Remembered so that a finished catalogue load, or a tap on the retry view, can run the last
     * query again.
     */
    public String lastKeyword = "";
    public RingRepository searchRepository;
    /**
     * The subscription of the newest search; it is disposed before another search starts and in
     * onDestroy.
     */
    public Disposable searchDisposable;
    /**
     * Set while getMainRings is in flight, so repeated searches during a load don't start a second
     * load.
     */
    public boolean isLoading = false;

    /**
     * Looks up the views, registers the three result launchers, sizes the banner, fills the Hot
     * list from the local database and registers for EventBus events.
     */
    @Override
    public final void initViews() {

        // 初始化视图组件
        backButton = findViewById(R.id.back);
        searchInput = findViewById(R.id.searchView);
        moreText = findViewById(R.id.text17);
        emptyLayout = findViewById(R.id.search_empty_layout);
        resultRecyclerView = findViewById(R.id.recyclerView);
        clearButton = findViewById(R.id.clean);
        historyWrapView = findViewById(R.id.word_wrap_view);
        historyScrollView = findViewById(R.id.history_Scroll_view);
        rootView = findViewById(R.id.content);
        appBarView2 = findViewById(R.id.linearLayout4);
        historyContainer = findViewById(R.id.linearLayout2);
        tabText2 = findViewById(R.id.textView9);
        tabText1 = findViewById(R.id.textView13);
        searchIcon = findViewById(R.id.imageView8);
        tabText3 = findViewById(R.id.textView8);
        headerBackground = findViewById(R.id.relativeLayout);
        titleText = findViewById(R.id.text1);


        // Gives this view exactly the status bar height, so it stands in for the status bar area
        // at the top of the screen.
        ViewGroup.LayoutParams params = appBarView2.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
        appBarView2.setLayoutParams(params);

        settingsLauncher = registerForActivityResult(new WriteSettingsPermissionContract(),
                result -> {
                    // pendingActions is a one-slot array shared with both adapters. They store the
                    // action to run once access is granted, and this callback reads it back. The
                    // contract's result is always null: the grant is read from the system.
                    Action0 pendingAction = pendingActions[0];
                    if (Settings.System.canWrite(this) && pendingAction != null) {
                        pendingAction.call();
                    }
                    // Cleared whatever the outcome, so an action left from a denied request is
                    // never run by a later, unrelated grant.
                    pendingActions[0] = null;
                });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    Action0 pendingAction = pendingActions[0];
                    // Every entry of the result map must be true. An empty map leaves allGranted
                    // true, so the pending action then runs.
                    boolean allGranted = true;
                    for (Boolean granted : result.values()) {
                        if (!granted) {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted && pendingAction != null) {
                        pendingAction.call();
                    }
                    pendingActions[0] = null;
                });
        // The picked contact result is ignored; the launcher is only passed to the adapters so
        // they can start the pick.
        ringSetLauncher = registerForActivityResult(new ContactRingtonePickContract(), selected -> {
        });

        bannerView = findViewById(R.id.bannerAd);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        int with1 = width - ScreenUtils.dp2px(SearchActivity.this, 32);
        // Keeps a 328:64 aspect ratio over the screen width minus 32dp. For example, a 1080px-wide
        // screen at density 3 gives (1080 − 96) × 64 / 328 = 192px; the integer division drops any
        // remainder.
        lp.height = with1 * 64 / 328;
        bannerView.setLayoutParams(lp);
        bannerView.setOnClickListener(new FestivalLinkClickListener(SearchActivity.this, 2));

        recentRecyclerView = findViewById(R.id.r_recentRings);
        // Disable change animations
        RecyclerView.ItemAnimator animator = recentRecyclerView.getItemAnimator();
        // requireNonNull fails fast if the list has no animator, before the cast. With change
        // animations off, the notifyItemChanged calls made on ring and progress updates redraw a
        // row in place instead of cross-fading it.
        Objects.requireNonNull(animator); // 检查是否为空
        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);

        tipsView = findViewById(R.id.linearLayout3);

        historyContainer.setVisibility(View.VISIBLE);
        recentRings.clear();
        DaoManager.getInstance();
        RingDao dao = DaoManager.daoSession.ringDao;
        // Picks named rings in the "Hot" category and leaves out one UserType value: a user who
        // isn't pro excludes UserType 1, a pro user excludes UserType 0.
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(RingDao.Properties.RingName.isNotNull()
                , RingDao.Properties.UserType.notEq(!UserManager.getInstance().isProUser() ? 1 : 0)
                , RingDao.Properties.RingCategory.eq("Hot"));
        recentRings.addAll(queryBuilder.list());
        recentAdapter = new RingSearchAdapter(SearchActivity.this, recentRings
                , permissionLauncher, ringSetLauncher, pendingActions);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
        recentRecyclerView.setAdapter(recentAdapter);

        // With no Hot rings the section around the list is hidden, so no empty heading is shown.
        if (recentRings.isEmpty()) {
            tipsView.setVisibility(View.GONE);
        }
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events between the two calls.
        EventBus.getDefault().register(this);

        // Retry action: if the catalogue never loaded, try the load again; otherwise repeat the
        // last search, which itself calls fetchRingtones first.
        binding.emptyText.setOnClickListener((v) -> {
            if (!isDataLoaded) {
                fetchRingtones();
            } else {
                search((lastKeyword));
            }
        });
    }

    /**
     * Wires the result list and its footer, the search key handling, autocomplete suggestions,
     * history chips and the clear button.
     */
    @Override
    public final void initData() {
        backButton.setOnClickListener(new FestivalTabClickListener(SearchActivity.this, 2));
        // 设置RecyclerView的布局管理器
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(SearchActivity.this);
        resultRecyclerView.setLayoutManager(mLayoutManager);
        resultAdapter = new RingSearchAdapter(SearchActivity.this, searchResults
                , permissionLauncher, ringSetLauncher, pendingActions);
        resultRecyclerView.setAdapter(resultAdapter);

        footerText = new TextView(SearchActivity.this);
        footerText.setText(getResources().getString(R.string.The_Top_Results_Of));
        footerText.setTextColor(getResources().getColor(R.color.white));
        footerText.setWidth(getResources().getDisplayMetrics().widthPixels);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, BitMatrixUtils.dpToPx(SearchActivity.this, 5)
                , 0, BitMatrixUtils.dpToPx(SearchActivity.this, 5));
        footerText.setLayoutParams(lp1);
        footerText.setGravity(Gravity.CENTER);
        // The footer is a TextView added to resultAdapter, set to the full screen width and
        // centred; search and clearButton switch its visibility along with the results.
        resultAdapter.addFooterView(footerText, -1, 1);

        if (searchResults.size() <= 0) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
        }

        // Disable change animations
        RecyclerView.ItemAnimator animator = resultRecyclerView.getItemAnimator();
        Objects.requireNonNull(animator); // 检查是否为空
        ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Both an unspecified action and the search key run the query. Returning true consumes
            // every editor action, including ones that are ignored. Hardware Enter comes twice, as
            // key-down and key-up; only the down runs it.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                search(searchInput.getText().toString().trim());
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchInput.getText().toString().trim());
            }
            return true;
        });

        // Suggestions come from the user's rings: a ring with a group image contributes its group
        // name, otherwise a ring with its own image contributes its ring name, and a ring with
        // neither is skipped. A group name is added once for each ring that carries it, so it can
        // appear more than once.
        List<Ring> list = app.data.RingRepository.loadRingsForUser();
        ArrayList<String> ringNames = new ArrayList<>();
        for (Ring ring : list) {
            if (!TextUtils.isEmpty(ring.getGroupimg())) {
                ringNames.add(ring.getGroupname());
            } else {
                if (!TextUtils.isEmpty(ring.getRingImg())) {
                    ringNames.add(ring.getRingName());
                }
            }
        }
        ArrayAdapter<String> searchAdapter = new ArrayAdapter<>(SearchActivity.this,
                R.layout.search_drop_down_item, ringNames);
        searchInput.setDropDownVerticalOffset(ScreenUtils.dp2px(this, 10));
        searchInput.setAdapter(searchAdapter);
        searchInput.setOnItemClickListener(new SearchItemClickListener(SearchActivity.this));

        loadSearchHistory();

        moreText.setOnClickListener(new ActivityLaunchClickListener(SearchActivity.this, 1));

        // Goes back to the idle state: empties the query and the result list, hides the empty view
        // and shows the history chips again.
        clearButton.setOnClickListener(view -> {
            searchInput.setText("");
            searchResults.clear();
            footerText.setVisibility(View.INVISIBLE);
            resultAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            historyScrollView.setVisibility(View.VISIBLE);
        });

        // Taps on the background, the empty view and the history area close the soft keyboard.
        rootView.setOnClickListener((v) -> {
            hideKeyboard();
        });

        emptyLayout.setOnClickListener((v) -> {
            hideKeyboard();
        });

        historyScrollView.setOnClickListener((v) -> {
            hideKeyboard();
        });

    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the history chips from the comma-separated "search_history_strings" preference;
     * search calls it after each save, so the chips follow the stored order, newest first.
     */
    public final void loadSearchHistory() {
        String history = PrefsManager.getInstance()
                .getString("search_history_strings", "");
        // With no saved history, the method returns before removing anything, so the current chips
        // stay as they are.
        if (TextUtils.isEmpty(history)) return;
        String[] splits = history.split(",");
        int textColor = Color.parseColor("#99FFFFFF");
        Drawable drawable = getResources().getDrawable(R.drawable.btn_search_history_bg);
        // theme 0 gets white text and the third background; theme 1 and any other value keep the
        // defaults set above.
        switch (theme) {
            case 0:
                textColor = Color.parseColor("#FFFFFF");
                drawable = getResources().getDrawable(R.drawable.btn_search_history_bg3);
                break;
            case 1:
                textColor = Color.parseColor("#99FFFFFF");
                drawable = getResources().getDrawable(R.drawable.btn_search_history_bg);
                break;
        }

        // Removing the old chips first means a repeated call replaces them instead of adding
        // duplicates.
        historyWrapView.removeAllViews();
        for (String key : splits) {
            TextView textView = (TextView) LayoutInflater.from(SearchActivity.this)
                    .inflate(R.layout.item_search_history, historyWrapView, false);
            textView.setTextSize(16);
            textView.setTextColor(textColor);
            textView.setText(key);
            textView.setBackgroundDrawable(drawable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Filling the field and searching the chip's text makes search store that text
                    // again, which moves the chip to the front of the history.
                    searchInput.setText(key);
                    search(key);
                    //搜索历史
                    EventTracker.logEventWithTwoPairs("normal_page",
                            "home_page", "search", "history"
                            , "click");
                }
            });
            historyWrapView.addView(textView);
        }
    }

    /**
     * Decides whether the catalogue must be reloaded, from the "key_time_update_ringtone" time in
     * milliseconds. The flags it sets tell search whether it may continue at once.
     */
    public final void fetchRingtones() {
        long lastUpdate = PrefsManager.getInstance().getLong("key_time_update_ringtone", 0L);
        // Any earlier successful load counts as loaded data, even when it is stale.
        if (lastUpdate != 0) {
            isDataLoaded = true;
        }
        // Within 24 hours of the last load nothing is fetched. For example, a load 3 hours ago
        // gives 10,800,000 ms, below the 86,400,000 ms limit, so only the flag is set.
        if (System.currentTimeMillis() - lastUpdate < TimeUnit.HOURS.toMillis(24)) {
            isDataLoaded = true;
        } else {
            // A load already running is not started twice; the running load's onNext searches
            // lastKeyword when it finishes.
            if (isLoading) {
                return;
            }
            isLoading = true;
            emptyLayout.setVisibility(View.GONE);
            binding.container.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
            historyScrollView.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
            binding.animationView.setVisibility(View.VISIBLE);
            binding.animationView.playAnimation();
            // Hides every content panel and shows the loading animation while getMainRings runs.
            // When a stale timestamp already set isDataLoaded, the caller goes on searching during
            // the load, and onNext searches again afterwards.
            new RingRepository().getMainRings()
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@io.reactivex.rxjava3.annotations.NonNull Object rings) {
                            // Saving the time first makes the fetchRingtones call inside the
                            // following search fall in the 24-hour window, so that search doesn't
                            // start another load.
                            PrefsManager.getInstance()
                                    .putLong("key_time_update_ringtone",
                                            System.currentTimeMillis());

                            isDataLoaded = true;
                            isLoading = false;
                            SearchActivity.this.search(lastKeyword);
                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                            // A failed load clears isLoading so the retry view can start a new
                            // attempt, and shows the retry view in place of the animation.
                            isLoading = false;
                            emptyLayout.setVisibility(View.GONE);
                            binding.container.setVisibility(View.GONE);
                            footerText.setVisibility(View.GONE);
                            historyScrollView.setVisibility(View.GONE);
                            binding.emptyText.setVisibility(View.VISIBLE);
                            binding.animationView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Runs a keyword query against the loaded catalogue, updates the result views when it answers,
     * and saves the keyword to history at once, before any result arrives.
     */
    public final void search(String keyword) {
        // Called from callbacks such as the load's onNext, which can fire after the activity is
        // gone; the guard keeps them away from its views.
        if (isDestroyed()) {
            return;
        }
        this.lastKeyword = keyword;
        // When no data has loaded yet, fetchRingtones has just started a load, and that load's
        // onNext calls search again with the keyword stored above.
        fetchRingtones();
        if (!isDataLoaded) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        historyScrollView.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
        binding.animationView.setVisibility(View.GONE);
        EventTracker.logEvent("S_SEARCH");
        // The search text itself is sent only when AppConstants.logSearchContent is 1; the plain
        // S_SEARCH event is always logged.
        if (AppConstants.logSearchContent == 1) {
            EventTracker.logEventWithPair("S_SEARCH_START",
                    "CONTENT", keyword);
        }

        if (searchRepository == null) {
            searchRepository = new RingRepository();
        }
        // Disposing the previous query means a slower earlier answer can't overwrite the views
        // after a newer search has started.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = searchRepository.searchRings(keyword)
                .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object result) throws Throwable {
                                RingGroup ringGroup = (RingGroup) result;
                                ArrayList<Ring> list = new ArrayList<>();
                                list.addAll(ringGroup.getRings());
                                // An empty result shows the empty view; the visibility check skips
                                // hiding the other panels again when it is already showing.
                                if (list.size() == 0) {
                                    if (emptyLayout.getVisibility() != View.VISIBLE) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        binding.container.setVisibility(View.GONE);
                                        footerText.setVisibility(View.GONE);
                                        historyScrollView.setVisibility(View.GONE);
                                    }
                                } else {
                                    String title = ringGroup.getTitle();
                                    // The title line appears only when the returned title and the
                                    // keyword are both non-empty and differ; in every other case
                                    // it is hidden.
                                    if (!(title != null && keyword != null && !title.isEmpty() && !keyword.isEmpty() && !title.equals(keyword))) {
                                        binding.titleText.setVisibility(View.GONE);
                                    } else {
                                        String textFront = getString(R.string.one_click_search_1);
                                        String textInter1 = getString(R.string.for_Re);
                                        String textInter2 = getString(R.string.she);
                                        // Text is prefix, title, two joining strings, keyword and
                                        // a trailing space. Span offsets below are worked out from
                                        // the lengths of these parts, in the same order.
                                        String s = String.format("%s%s%s%s%s%s", textFront, title, textInter1, textInter2, keyword, " ");
                                        SpannableString spannableString = new SpannableString(s);
                                        // For example, with a 5-char prefix and title "abc", the
                                        // title span covers 5 to 8; with 2- and 1-char joining
                                        // strings and keyword "ab", the keyword span covers 11 to
                                        // 13, ending before the trailing space.
                                        int start = textFront.length();
                                        int end = start + title.length();
                                        // Used only to recolour the title white:
                                        // setUnderlineText(false) removes the underline that
                                        // UnderlineSpan would otherwise draw.
                                        spannableString.setSpan(new UnderlineSpan() {
                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setColor(Color.parseColor("#ffffff"));
                                                ds.setUnderlineText(false);
                                            }
                                        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                                        start = textFront.length() + title.length() + textInter1.length() + textInter2.length();
                                        end = start + keyword.length();
                                        // The keyword range carries a HideViewSpan and a bold,
                                        // purple, un-underlined span over the same offsets.
                                        spannableString.setSpan(new HideViewSpan(SearchActivity.this), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        spannableString.setSpan(new UnderlineSpan() {
                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setTypeface(Typeface.DEFAULT_BOLD);
                                                ds.setColor(Color.parseColor("#CE9FFC"));
                                                ds.setUnderlineText(false);
                                            }
                                        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        binding.titleText.setText(spannableString);
                                        // A TextView passes taps to clickable spans in its text
                                        // only with a LinkMovementMethod set.
                                        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

                                        binding.titleText.setVisibility(View.VISIBLE);
                                        // Scrolls the results to the top and, if the app bar is
                                        // scrolled away (a non-zero offset), resets the offset and
                                        // expands it so the new title line can be seen.
                                        binding.recyclerView.scrollToPosition(0);
                                        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams()).getBehavior();
                                        if (behavior instanceof AppBarLayout.Behavior) {
                                            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                                            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                                            if (topAndBottomOffset != 0) {
                                                appBarLayoutBehavior.setTopAndBottomOffset(0);
                                                binding.appBar.setExpanded(true, true);
                                            }
                                        }
                                    }
                                    binding.container.setVisibility(View.VISIBLE);

                                    // Only a non-empty result replaces the list, so an empty
                                    // answer leaves the earlier rows in the list while they are
                                    // hidden.
                                    searchResults.clear();
                                    searchResults.addAll(list);
                                    footerText.setVisibility(View.VISIBLE);
                                    resultAdapter.notifyDataSetChanged();

                                    if (emptyLayout.getVisibility() == View.VISIBLE) {
                                        emptyLayout.setVisibility(View.GONE);
                                    }
                                    if (searchResults.size() > 0) {
                                        historyScrollView.setVisibility(View.GONE);
                                    } else {
                                        historyScrollView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        },
                        (error) -> {
                            // A failed query hides all content and shows the retry view, whose
                            // click runs the last keyword again.
                            emptyLayout.setVisibility(View.GONE);
                            binding.container.setVisibility(View.GONE);
                            footerText.setVisibility(View.GONE);
                            historyScrollView.setVisibility(View.GONE);
                            binding.emptyText.setVisibility(View.VISIBLE);
                            binding.animationView.setVisibility(View.GONE);
                        }, () -> {
                        });


        // Builds the new history with the keyword first, followed by older entries that differ
        // from it.
        String history = PrefsManager.getInstance()
                .getString("search_history_strings", "");
        StringBuffer mHistoryBuffer = new StringBuffer(keyword);
        if (!history.isEmpty()) {
            String[] splitHistory = history.split(",");
            // With three or more stored entries, only the first three are read, and j stops the
            // copy once two older entries have been added, so at most three entries are stored.
            // For example, "a,b,c" with keyword "d" gives "d,a,b", and with keyword "b" gives
            // "b,a,c".
            if (splitHistory.length >= 3) {
                for (int j = 0, i = 0; j < 2 && i < 1; i++) {
                    for (int k = 0; k < 3; k++) {
                        if (!keyword.equals(splitHistory[k])) {
                            if (++j >= 3) {
                                break;
                            }
                            mHistoryBuffer.append("," + splitHistory[k]);
                        }
                    }
                }
            } else {
                // With fewer than three stored entries, all of them that differ from the keyword
                // are kept: "a,b" with keyword "c" gives "c,a,b", and with keyword "a" gives
                // "a,b".
                for (String key : splitHistory) {
                    if(!keyword.equals(key)) {
                        mHistoryBuffer.append("," + key);
                    }
                }
            }
        }
        PrefsManager.getInstance().putString("search_history_strings", mHistoryBuffer.toString());
        // Redraws the chips from the value just stored, then closes the keyboard.
        loadSearchHistory();
        hideKeyboard();
    }


    @Override
    public final void onDestroy() {
        // Stops EventBus delivery before the views are torn down.
        EventBus.getDefault().unregister(this);
        onResumeBilling(this);
        super.onDestroy();
        hideKeyboard();
        // Disposing the search here stops its callbacks from reaching the views of a destroyed
        // activity.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    /**
     * Replaces the first row in each adapter whose ring id matches the event's ring and redraws
     * only that row. A ring that is in both lists is updated in both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdateListener(RingUpdateEvent event) {
        if (resultAdapter != null) {
            for (int i = 0; i < resultAdapter.getData().size(); i++) {
                if (resultAdapter.getData().get(i).getRingId().equals(event.getRing().getRingId())) {
                    resultAdapter.getData().set(i, event.getRing());
                    resultAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        if (recentAdapter != null) {
            for (int i = 0; i < recentAdapter.getData().size(); i++) {
                if (recentAdapter.getData().get(i).getRingId().equals(event.getRing().getRingId())) {
                    recentAdapter.getData().set(i, event.getRing());
                    recentAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Passes playback progress to both lists; each adapter decides which of its rows to update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingUpdatePlayProgressListener(RingUpdatePlayProgressEvent event) {
        if (resultAdapter != null) {
            resultAdapter.onPlayProgressUpdate(event);
        }
        if (recentAdapter != null) {
            recentAdapter.onPlayProgressUpdate(event);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Hide the keyboard when activity is stopped
        hideKeyboard();
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    /**
     * Dark theme: solid #303030 background and the dark header and clear icons. Text colours are
     * the same as in setupLightContent.
     */
    @Override
    public final void setupDarkContent() {
        rootView.setBackgroundColor(Color.parseColor("#303030"));
        headerBackground.setBackgroundResource(R.drawable.search_header_background_drak);
        backButton.setImageResource(R.mipmap.back);
        searchInput.setTextColor(Color.parseColor("#ffffff"));
        tabText2.setTextColor(Color.parseColor("#ffffff"));
        tabText1.setTextColor(Color.parseColor("#ffffff"));
        tabText3.setTextColor(Color.parseColor("#ffffff"));
        titleText.setTextColor(Color.parseColor("#ffffff"));
        moreText.setTextColor(Color.parseColor("#6C63FF"));
        clearButton.setImageResource(R.mipmap.ic_search_clear_dark);
        searchIcon.setImageResource(R.mipmap.ic_search_header);
    }

    /**
     * Light theme: image background with the light back and clear icons; text stays white and the
     * "more" link stays #6C63FF.
     */
    @Override
    public final void setupLightContent() {
        rootView.setBackgroundResource(R.mipmap.bg_light_theme);
        backButton.setImageResource(R.mipmap.ic_back_light);
        headerBackground.setBackgroundResource(R.drawable.search_header_background);
        searchInput.setTextColor(Color.parseColor("#ffffff"));
        tabText3.setTextColor(Color.parseColor("#ffffff"));
        tabText2.setTextColor(Color.parseColor("#ffffff"));
        tabText1.setTextColor(Color.parseColor("#ffffff"));
        tabText3.setTextColor(Color.parseColor("#ffffff"));
        titleText.setTextColor(Color.parseColor("#ffffff"));
        moreText.setTextColor(Color.parseColor("#6C63FF"));
        clearButton.setImageResource(R.mipmap.ic_search_clear_light);
        searchIcon.setImageResource(R.mipmap.ic_search_header);
    }

    // Inflates the layout and binds its views; throws if a required view is missing.
    @Override
    public final View getContentView() {
        // Inflated without a parent, so the root view returned here becomes the activity's
        // content.
        View view = getLayoutInflater().inflate(R.layout.search_activity, null, false);
        int id;
        // Before each lookup, id is set to the view being checked, so after break missingId it
        // names the first view not found, and the exception reports that view's resource name.
        // Views checked only for presence are found again by findViewById in initViews.
        missingId:
        {
            id = R.id.search_app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.back;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.clean;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.retry_view;
            TextView rootLayout = ViewBindings.findChildViewById(view, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.id_01c9;
            CoordinatorLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }
            // The layout's root must be a RelativeLayout; any other root fails here with a
            // ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            id = R.id.relativeLayout;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.id_0249;
            LinearLayout emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.history_Scroll_view;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.word_wrap_view;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.loading_lottie;
            LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.sidebar_icon1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.searchView;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.imageView8;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.search_empty_layout;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.linearLayout3;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.id_0513;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.bannerAd;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.r_recentRings;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.linearLayout2;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.text1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.linearLayout4;
            View statusBarSpace = ViewBindings.findChildViewById(view, id);
            if (statusBarSpace == null) {
                break missingId;
            }
            id = R.id.text17;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.textView8;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.textView13;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.textView9;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.correction_text;
            TextView correctionText = ViewBindings.findChildViewById(view, id);
            if (correctionText == null) {
                break missingId;
            }
            // Built only once every lookup in the block has succeeded, so binding never holds a
            // null view from this method.
            binding = new ScreenContentBinding(root, appBar, rootLayout, container, emptyText,
                    animationView, recyclerView, statusBarSpace, correctionText);
            return root;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Running it clears the static AppOpenAdUtils.adLoading flag. It has no state, so one instance
     * can be run any number of times.
     */
    public static final class ClearActiveFlag implements Runnable {
        @Override
        public final void run() {
            AppOpenAdUtils.adLoading = false;
        }
    }

}
