/*
 * Runs one of three deferred callbacks from a single class. call() either forwards to a wrapped
 * Action0 (kind 3) or, for any other kind, performs first-time setup of the ringtone info detail
 * screen on the target activity. onActivityResult passes a result map to PermissionBottomDialog
 * for a category content screen. The detail-screen path sets the layout, reads the news bean from
 * the launch intent, fills text views and the cover image, wires the related-news list to a
 * repository subscription, and attaches scroll, click and text-selection handlers. All of this
 * state lives in the target activity's public fields, which this code both writes and later reads
 * back.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.R;
import com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage.CategoryContentActivity;
import com.mx.evnelia.pro.ringtone.permissionPage.permission.PermissionBottomDialog;
import com.mx.evnelia.pro.statistics.events.beans.NewsAdapterBeans;
import com.mx.evnelia.pro.statistics.utils.action.Action0;
import com.mx.evnelia.pro.ui.activity.news.RingtoneInfoDetailActivity;


import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import app.util4.DeviceInfo2;
import app.news.ScrollToggleListener;
import app.ui.news.NewsAdapter;
import app.news2.NewsRepository;
import app.config.ActionModeCallback;
import app.config.StatusBarUtils;
import app.analytics.EventTracker;
import app.strings2.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import app.crash.PageActionClickListener;
import app.crash.ActivityClickListener;
import app.news.detail.NewsListSubscriber;
import app.news.detail.ActivityFinishCallback;

/**
 * One object serves several callback interfaces. Each interface method casts target to its own
 * expected type, so an instance built for one role throws ClassCastException if it is used through
 * another. Only call() has no fixed cast, because it branches on kind.
 */
public final class ActivityCallbacks implements Action0, ActivityResultCallback {
    // selects which callback body runs for this instance
    public final int kind;
    /**
     * Its real type depends on which method fires and on kind: an Action0 for kind 3 in call(), a
     * RingtoneInfoDetailActivity for every other kind in call(), and a CategoryContentActivity in
     * onActivityResult.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a target that does not match kind only fails, with a
     * ClassCastException, when the callback later runs.
     */
    public ActivityCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call() {
        // Only kind 3 has its own branch; every other value, including 0 and negative numbers,
        // falls through to the detail-page setup.
        switch (this.kind) {
            case 3:
                Action0 action = (Action0) this.target;
                // Casting null to Action0 succeeds, so a null target makes this branch a no-op
                // rather than an error.
                if (action != null) {
                    action.call();
                    return;
                }
                return;
            default:
                RingtoneInfoDetailActivity activity = (RingtoneInfoDetailActivity) this.target;
                int initialIndex = RingtoneInfoDetailActivity.initialIndex;
                // Throws a Kotlin null-check exception for a null target before any field of the
                // activity is read or written.
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(6201130912297884333L));
                // one-time setup of the news detail page
                if (!activity.adShown) {
                    // The flag is set before any view work, so a second call on the same activity
                    // returns at once. It does not call setContentView again or subscribe to the
                    // news list a second time.
                    activity.adShown = true;
                    StatusBarUtils.setTransparentStatusBar(activity, Color.parseColor(StringDecoder.decode(6201133128501009069L)));
                    // Must come before every findViewById below, because those lookups search the
                    // content view set here.
                    activity.setContentView(R.layout.activity_mob_ring_details);
                    try {
                        // The intent reads are wrapped so that an extra of the wrong type, which
                        // makes the cast throw ClassCastException, is printed and setup goes on.
                        // In that case newsBean keeps whatever value it held before; a missing
                        // extra simply yields null.
                        activity.newsBean = (NewsAdapterBeans) activity.getIntent().getSerializableExtra(StringDecoder.decode(6201133094141270701L));
                        activity.getIntent().getStringExtra(StringDecoder.decode(6201133072666434221L));
                        // The event is logged only when the boolean extra is present and true; an
                        // absent extra counts as false.
                        if (activity.getIntent().getBooleanExtra(StringDecoder.decode(6201133025421793965L), false)) {
                            EventTracker.logEventWithTwoPairs(StringDecoder.decode(6201132995357022893L), StringDecoder.decode(6201132943817415341L), StringDecoder.decode(6201132883687873197L), StringDecoder.decode(6201132853623102125L), StringDecoder.decode(6201132802083494573L));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.findViewById(R.id.mbFtrStrip).setOnClickListener(new ActivityClickListener(activity, 2));
                    // Any of these lookups can return null if the layout lacks the id, which is
                    // why each text view is null-checked before use below.
                    activity.sourceView = (TextView) activity.findViewById(R.id.tvSourceDetails);
                    activity.titleView = (TextView) activity.findViewById(R.id.tvItemTitle);
                    activity.dateView = (TextView) activity.findViewById(R.id.tvDateStamp);
                    activity.coverImage = (ImageView) activity.findViewById(R.id.imgItemCover);
                    activity.descriptionView = (TextView) activity.findViewById(R.id.tvStoryBody);
                    activity.cardContainer = (CardView) activity.findViewById(R.id.cardSrcBlock);
                    activity.tagView = (TextView) activity.findViewById(R.id.tvTopicBadge);
                    activity.categoryView = (TextView) activity.findViewById(R.id.tvGroupLabel);
                    activity.timeView = (TextView) activity.findViewById(R.id.tvClockDisplay);
                    activity.authorView = (TextView) activity.findViewById(R.id.tvAuthorByline);
                    // With no bean, all text, image and selection setup is skipped, but the card,
                    // list, scroll and listener wiring after this block still runs.
                    if (activity.newsBean != null) {
                        // The description goes through Html.fromHtml, so markup in it is shown as
                        // styled text rather than literal tags.
                        if (!TextUtils.isEmpty(activity.newsBean.getDescription()) && activity.descriptionView != null) {
                            TextView descriptionText = activity.descriptionView;
                            NewsAdapterBeans descriptionBean = activity.newsBean;
                            Intrinsics.checkNotNull(descriptionBean);
                            descriptionText.setText(Html.fromHtml(descriptionBean.getDescription()));
                        }
                        NewsAdapterBeans sourceBean = activity.newsBean;
                        Intrinsics.checkNotNull(sourceBean);
                        // TextUtils.isEmpty is true for null as well as for "", so a missing
                        // source leaves both views with their layout text.
                        if (!TextUtils.isEmpty(sourceBean.getSource())) {
                            if (activity.sourceView != null) {
                                TextView sourceText = activity.sourceView;
                                NewsAdapterBeans bean = activity.newsBean;
                                Intrinsics.checkNotNull(bean);
                                sourceText.setText(bean.getSource());
                            }
                            if (activity.categoryView != null) {
                                TextView categoryText = activity.categoryView;
                                NewsAdapterBeans bean = activity.newsBean;
                                Intrinsics.checkNotNull(bean);
                                categoryText.setText(bean.getSource());
                            }
                        }
                        NewsAdapterBeans titleBean = activity.newsBean;
                        Intrinsics.checkNotNull(titleBean);
                        // A null or empty title leaves both of these views untouched.
                        if (!TextUtils.isEmpty(titleBean.getTitle())) {
                            if (activity.titleView != null) {
                                TextView titleText = activity.titleView;
                                NewsAdapterBeans bean = activity.newsBean;
                                Intrinsics.checkNotNull(bean);
                                titleText.setText(bean.getTitle());
                            }
                            if (activity.timeView != null) {
                                TextView timeText = activity.timeView;
                                NewsAdapterBeans bean = activity.newsBean;
                                Intrinsics.checkNotNull(bean);
                                timeText.setText(bean.getTitle());
                            }
                        }
                        NewsAdapterBeans authorBean = activity.newsBean;
                        Intrinsics.checkNotNull(authorBean);
                        // The author is put into a decoded one-argument template for each view.
                        // Arrays.copyOf only builds the varargs array that String.format receives,
                        // and formatting uses the default locale.
                        if (!TextUtils.isEmpty(authorBean.getAuthor())) {
                            if (activity.dateView != null) {
                                TextView dateText = activity.dateView;
                                String template = StringDecoder.decode(6201131900140362413L);
                                Object[] args = new Object[1];
                                NewsAdapterBeans bean = activity.newsBean;
                                Intrinsics.checkNotNull(bean);
                                args[0] = bean.getAuthor();
                                Object[] argsCopy = Arrays.copyOf(args, 1);
                                String text = String.format(template, argsCopy);
                                Intrinsics.checkNotNullExpressionValue(text, StringDecoder.decode(6201131870075591341L));
                                dateText.setText(text);
                            }
                            if (activity.authorView != null) {
                                TextView authorText = activity.authorView;
                                String template = StringDecoder.decode(6201131775586310829L);
                                Object[] args = new Object[1];
                                NewsAdapterBeans bean = activity.newsBean;
                                Intrinsics.checkNotNull(bean);
                                args[0] = bean.getAuthor();
                                Object[] argsCopy = Arrays.copyOf(args, 1);
                                String text = String.format(template, argsCopy);
                                Intrinsics.checkNotNullExpressionValue(text, StringDecoder.decode(6201131745521539757L));
                                authorText.setText(text);
                            }
                        }
                        // publishedAt is read as epoch milliseconds. For example, a value of 0
                        // shows the start of the epoch, rendered in the formatter's default time
                        // zone.
                        Calendar instance = Calendar.getInstance();
                        NewsAdapterBeans dateBean = activity.newsBean;
                        Intrinsics.checkNotNull(dateBean);
                        instance.setTimeInMillis(dateBean.getPublishedAt());
                        // Month and day names follow the locale from DeviceInfo2 rather than the
                        // formatter's own default.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(6201131651032259245L), DeviceInfo2.getLocale());
                        if (activity.tagView != null) {
                            activity.tagView.setText(simpleDateFormat.format(instance.getTime()));
                        }
                        // Exceptions thrown while the image request is built are swallowed, so a
                        // failure there cannot stop the selection and list setup that follows. The
                        // placeholder drawable is shown while Glide loads the image.
                        try {
                            if (activity.coverImage != null) {
                                Context context = App.helper.getAppContext();
                                // Using the application context ties the request to the app's
                                // lifecycle rather than to this activity's.
                                RequestBuilder<Drawable> request = Glide.with(context).load(activity.newsBean.getUrlToImage()).apply(RequestOptions.placeholderOf(R.drawable.placeholder_img_emapty));
                                ImageView imageView = activity.coverImage;
                                Intrinsics.checkNotNull(imageView);
                                request.into(imageView);
                            }
                        } catch (Exception unused) {
                        }
                        // Selection with the custom ActionModeCallback is enabled only on views
                        // whose bean field has text; views for empty fields stay non-selectable.
                        if (!TextUtils.isEmpty(activity.newsBean.getDescription())) {
                            TextView descriptionText = activity.descriptionView;
                            if (descriptionText != null) {
                                descriptionText.setTextIsSelectable(true);
                            }
                            if (activity.descriptionView != null) {
                                activity.descriptionView.setCustomSelectionActionModeCallback(new ActionModeCallback());
                            }
                        }
                        Intrinsics.checkNotNull(activity.newsBean);
                        if (!TextUtils.isEmpty(activity.newsBean.getSource())) {
                            TextView sourceText = activity.sourceView;
                            if (sourceText != null) {
                                sourceText.setTextIsSelectable(true);
                            }
                            if (activity.sourceView != null) {
                                activity.sourceView.setCustomSelectionActionModeCallback(new ActionModeCallback());
                            }
                        }
                        Intrinsics.checkNotNull(activity.newsBean);
                        if (!TextUtils.isEmpty(activity.newsBean.getTitle())) {
                            TextView titleText = activity.titleView;
                            if (titleText != null) {
                                titleText.setTextIsSelectable(true);
                            }
                            if (activity.titleView != null) {
                                activity.titleView.setCustomSelectionActionModeCallback(new ActionModeCallback());
                            }
                        }
                        Intrinsics.checkNotNull(activity.newsBean);
                        if (!TextUtils.isEmpty(activity.newsBean.getAuthor())) {
                            TextView dateText = activity.dateView;
                            if (dateText != null) {
                                dateText.setTextIsSelectable(true);
                            }
                            if (activity.dateView != null) {
                                activity.dateView.setCustomSelectionActionModeCallback(new ActionModeCallback());
                            }
                        }
                    }
                    CardView cardView = activity.cardContainer;
                    // Unlike the text views, the source card is required: a layout without it
                    // makes this check throw and aborts the rest of setup.
                    Intrinsics.checkNotNull(cardView);
                    cardView.setOnClickListener(new PageActionClickListener(activity, 1));
                    View listView = activity.findViewById(R.id.rvNewsList);
                    // The decoded string is only the message of the exception thrown if the list
                    // view is missing.
                    Intrinsics.checkNotNullExpressionValue(listView, StringDecoder.decode(6201132776313690797L));
                    activity.relatedList = (RecyclerView) listView;
                    View scrollView = activity.findViewById(R.id.nestedScrollView);
                    Intrinsics.checkNotNullExpressionValue(scrollView, StringDecoder.decode(6201132437011274413L));
                    activity.scrollContainer = (NestedScrollView) scrollView;
                    // The adapter is given the activity's relatedItems collection.
                    activity.relatedAdapter = new NewsAdapter(activity, activity.relatedItems);
                    RecyclerView layoutTarget = activity.relatedList;
                    Intrinsics.checkNotNull(layoutTarget);
                    // Orientation 1 is LinearLayoutManager.VERTICAL, and the false argument means
                    // items are not laid out in reverse.
                    layoutTarget.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                    RecyclerView adapterTarget = activity.relatedList;
                    Intrinsics.checkNotNull(adapterTarget);
                    adapterTarget.setAdapter(activity.relatedAdapter);
                    RecyclerView focusTarget = activity.relatedList;
                    Intrinsics.checkNotNull(focusTarget);
                    // Keeping the list unfocusable stops it from taking focus inside the
                    // NestedScrollView, which can otherwise jump the page to the list when it lays
                    // out.
                    focusTarget.setFocusable(false);
                    // The subscription starts only after the layout manager and adapter are
                    // attached, so NewsListSubscriber receives an activity whose relatedList and
                    // relatedAdapter are already set.
                    NewsRepository.loadNewsList().subscribe(new NewsListSubscriber(activity));
                    activity.divider = activity.findViewById(R.id.viewHorLine);
                    activity.actionRow = (LinearLayout) activity.findViewById(R.id.adContainer);
                    activity.headerLayout = (RelativeLayout) activity.findViewById(R.id.ldBind);
                    // The sheet is inflated with no parent and is not attached here. Its ldBind
                    // and adContainer views are kept in separate fields from the page's views with
                    // the same ids, found just above.
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_ring_details_page_ad_sheet_content, null, false);
                    activity.footerLayout = (RelativeLayout) inflate.findViewById(R.id.ldBind);
                    activity.shareRow = (LinearLayout) inflate.findViewById(R.id.adContainer);
                    View view = activity.scrollContainer;
                    Intrinsics.checkNotNull(view);
                    // The listener receives the whole activity, and it is set only after both the
                    // page views and the sheet views are stored in its fields.
                    view.setOnScrollChangeListener(new ScrollToggleListener(activity));
                    NewsAdapter newsAdapter = activity.relatedAdapter;
                    // relatedAdapter was assigned a new NewsAdapter above, so this check always
                    // passes on this path.
                    if (newsAdapter != null) {
                        newsAdapter.listener = new ActivityFinishCallback(activity);
                    }
                    // This is the last step of first-time setup, so it is logged even when the
                    // intent read or image load failed, as long as the card and view checks above
                    // passed.
                    EventTracker.logEventWithTwoPairs(StringDecoder.decode(6201132114888727213L), StringDecoder.decode(6201132063349119661L), StringDecoder.decode(6201132007514544813L), StringDecoder.decode(6201131986039708333L), StringDecoder.decode(6201131934500100781L));
                    return;
                }
                // Reached when the flag was already set; nothing is rebuilt on repeat calls.
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The target is always cast to CategoryContentActivity here, whatever kind holds, and the
        // result must be a Map or the next cast throws.
        CategoryContentActivity activity = (CategoryContentActivity) this.target;
        Map map = (Map) obj;
        int i = CategoryContentActivity.defaultFlag;
        // Both checks run before the handler, so a null target or a null result throws here and
        // never reaches PermissionBottomDialog, which receives the activity's ed and actions
        // fields together with the map.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(map, "result");
        PermissionBottomDialog.handlePermissionResult(activity, map, activity.ed, activity.actions);
    }

}
