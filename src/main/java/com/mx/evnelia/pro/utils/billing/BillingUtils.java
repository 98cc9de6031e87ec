package com.mx.evnelia.pro.utils.billing;

import config.RemoteConfig;

import callbacks.ActionRunnable;
import callbacks.PurchaseConsumedAction;

import tools.AdEventReporter;
import tools.HashUtils;
import tools.TaskExecutor;

import ui.ToastRunnable;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.ConsumeSuccessListener;
import com.anjlab.android.iab.v3.IBillingHandler;
import com.anjlab.android.iab.v3.PurchaseSuccessListener;
import com.anjlab.android.iab.v3.SkuDetailsSuccessListener;
import com.common.core.utils.GetConfigUtils;
import com.common.statistics.utils.AppUtil;
import com.mx.evnelia.pro.statistics.utils.UserManager;
import com.common.statistics.utils.action.Action0;
import com.common.statistics.utils.action.Action1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.events.SubEvent;
import com.mx.evnelia.pro.ui.activity.subscribe.bean.PurchaseResultBean;
import com.mx.evnelia.pro.ui.activity.subscribe.bean.SubInfoBean;
import com.mx.evnelia.pro.ui.activity.subscribe.bean.SvipBean;
import com.mx.evnelia.pro.utils.billing.bean.CategoryPurchaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import identity.IdentityUtils;

import common.PrefsStore;
import common.ResourceStrings;
import common.SubscriptionStateManager;

import tracking.AdEventTracker;

import strings.StringResolver;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

public final class BillingUtils {
    /**
     * Shared SharedPreferences handle. Many methods here reassign it to the file they read, and
     * ensureDefaultPrices writes into whatever file it points at, so it must be assigned before
     * any call that may fall back to defaults.
     */
    public static SharedPreferences preferences;
    /**
     * Single processor created lazily in setupBilling under the class lock. releaseActivity
     * releases it but leaves the field set, so later setup calls take the re-initialize branch
     * instead of building a new one.
     */
    public static BillingProcessor billingProcessor;
    /**
     * Context from the latest setupBilling call. consumeProduct and the confirmed-subscription
     * path look up sessions by its class name, so it must be set before those run.
     */
    public static Context currentContext;
    /**
     * Parsed special-tier config with two subscription items (week and year) and two one-time
     * items. It is loaded by saveSvipPrices and stays null until a parse there succeeds.
     */
    public static SvipBean svipBean;
    /**
     * True between the handler's onBillingInitialized and onBillingDisconnected. While it is
     * false, every purchase entry point only calls initBilling and launches no flow.
     */
    public static boolean billingInitialized;
    /**
     * Product id of the most recent purchase or subscription request. It is sent with tracking
     * events, and reportPurchaseResult uses it to find the matching saved purchase, falling back
     * to the default product id when it is empty.
     */
    public static String currentProductId;
    /**
     * Sessions keyed by activity class name, so two instances of the same activity share one
     * entry. Subscription paths set state 1 when a flow launches and the purchase callback sets 2
     * when a subscription is confirmed; reportPurchaseResult treats 0, 1 and other values
     * differently.
     */
    public static volatile HashMap<String, BillingSession> sessions;
    /**
     * Two-tier plan config. getSubscriptionId needs at least two maps and uses index 1 for pro
     * users and index 0 otherwise; each map goes from a plan key such as default_1 to its year and
     * month entries.
     */
    public static ArrayList<Map<String, SubInfoBean>> subscriptionConfigs;
    /**
     * One-time purchase configs keyed by category string. loadSubscriptionConfig fills it with
     * putAll and never clears it, so entries from earlier loads stay unless a later load
     * overwrites them.
     */
    public static HashMap<String, CategoryPurchaseBean> categoryPurchases;
    /**
     * Product ids that getCategoryPurchaseState searches to decide whether a category was bought;
     * substring matches count.
     */
    public static ArrayList<String> purchasedSkus;
    /**
     * Subscription ids owned at the last refreshSubscriptions result; the list is cleared and
     * refilled on each result.
     */
    public static ArrayList<String> activeSubscriptions;

    static {
        StringResolver.resolve(2568401145608981891L);
        StringResolver.resolve(2568401064004603267L);
        StringResolver.resolve(2568400978105257347L);
        StringResolver.resolve(2568400862141140355L);
        StringResolver.resolve(2568400741882056067L);
        StringResolver.resolve(2568400655982710147L);
        StringResolver.resolve(2568400518543756675L);
        StringResolver.resolve(2568400376809835907L);
        StringResolver.resolve(2568400226485980547L);
        StringResolver.resolve(2568400071867157891L);
        StringResolver.resolve(2568399908658400643L);
        StringResolver.resolve(2568399814169120131L);
        StringResolver.resolve(2568399762629512579L);
        StringResolver.resolve(2568399698205003139L);
        StringResolver.resolve(2568399629485526403L);
        StringResolver.resolve(2568399556471082371L);
        StringResolver.resolve(2568399483456638339L);
        StringResolver.resolve(2568399479161671043L);
        StringResolver.resolve(2568399358902586755L);
        StringResolver.resolve(2568399328837815683L);
        StringResolver.resolve(2568399303068011907L);
        StringResolver.resolve(2568399273003240835L);
        StringResolver.resolve(2568399217168665987L);
        StringResolver.resolve(2568399135564287363L);
        StringResolver.resolve(2568399058254876035L);
        StringResolver.resolve(2568398955175660931L);
        StringResolver.resolve(2568398847801478531L);
        StringResolver.resolve(2568398817736707459L);
        StringResolver.resolve(2568398774787034499L);
        StringResolver.resolve(2568398701772590467L);
        StringResolver.resolve(2568398624463179139L);
        StringResolver.resolve(2568398551448735107L);
        StringResolver.resolve(2568398487024225667L);
        // Starting state: billing not connected, no product chosen, and empty collections that
        // loadSubscriptionConfig and the billing callbacks fill later.
        billingInitialized = false;
        currentProductId = null;
        sessions = new HashMap<>();
        subscriptionConfigs = new ArrayList<>();
        categoryPurchases = new HashMap<>();
        purchasedSkus = new ArrayList<>();
        activeSubscriptions = new ArrayList<>();
    }

    /**
     * Returns a stored product id. If the key is absent, ensureDefaultPrices writes defaults and
     * the value is read again. The assignment to preferences must come first, because
     * ensureDefaultPrices writes into the file preferences points at.
     */
    public static String getPurchaseSku() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568409202967629187L), 4))
                .getString(StringResolver.resolve(2568409147133054339L), null);
        if (string == null) {
            // ensureDefaultPrices ends with loadSubscriptionConfig and saveSvipPrices, and both
            // reassign preferences, so the re-read below uses the file saveSvipPrices opened.
            ensureDefaultPrices();
            string = preferences.getString(StringResolver.resolve(2568409074118610307L), null);
        }
        return string;
    }

    /**
     * Skips null and empty strings so blank ids are not added to the candidate and id lists built
     * here.
     */
    public static void addIfNotEmpty(List<String> list, String str) {
        if (!TextUtils.isEmpty(str)) {
            list.add(str);
        }
    }

    /**
     * Asks the store for owned subscriptions and reports on the main thread whether any id from a
     * priority list is owned. Candidates are checked in insertion order: six built-in ids, three
     * ids stored in preferences, the year and month ids of every config map, the special-tier week
     * and year ids, then the ids recorded by purchaseProduct.
     */
    public static void refreshSubscriptions(BillingProcessor processor, Action1<Boolean> callback) {
        SharedPreferences prefs = App.instance.getSharedPreferences(StringResolver.resolve(2568416010490793347L), 4);
        List<String> candidates = new ArrayList<>();
        candidates.add(StringResolver.resolve(2568415954656218499L));
        candidates.add(StringResolver.resolve(2568415868756872579L));
        candidates.add(StringResolver.resolve(2568415787152493955L));
        candidates.add(StringResolver.resolve(2568415666893409667L));
        candidates.add(StringResolver.resolve(2568415550929292675L));
        candidates.add(StringResolver.resolve(2568415413490339203L));
        addIfNotEmpty(candidates, prefs.getString(StringResolver.resolve(2568415327590993283L), null));
        addIfNotEmpty(candidates, prefs.getString(StringResolver.resolve(2568415245986614659L), null));
        addIfNotEmpty(candidates, prefs.getString(StringResolver.resolve(2568415168677203331L), null));
        // Every config map contributes, not only the one getSubscriptionId would pick for the
        // current user, so a plan bought under the other tier is still recognized.
        Iterator<Map<String, SubInfoBean>> it = subscriptionConfigs.iterator();
        while (it.hasNext()) {
            for (Map.Entry<String, SubInfoBean> entry : it.next().entrySet()) {
                SubInfoBean subInfoBean = entry.getValue();
                addIfNotEmpty(candidates, subInfoBean.getYear().getId());
                addIfNotEmpty(candidates, subInfoBean.getMonth().getId());
            }
        }
        // Loads the special-tier config on first use so its ids can join the candidates. If
        // loading leaves the bean null, those ids are skipped.
        if (svipBean == null) {
            saveSvipPrices();
        }
        SvipBean bean = svipBean;
        if (bean != null) {
            addIfNotEmpty(candidates, bean.getSub().getWeek().getId());
            addIfNotEmpty(candidates, svipBean.getSub().getYear().getId());
        }
        // purchaseProduct keeps every id it was asked to buy in this joined string. Splitting it
        // adds them as the lowest-priority candidates.
        String stored = PrefsStore.getInstance()
                .getString(StringResolver.resolve(2568415095662759299L), StringResolver.resolve(2568415005468446083L));
        if (!TextUtils.isEmpty(stored)) {
            candidates.addAll(Arrays.asList(stored.split(StringResolver.resolve(2568415001173478787L))));
        }
        processor.querySubscribe(true, new PurchaseSuccessListener() {
            @Override
            public final void onPurchaseSuccess(@NonNull @NotNull List<Purchase> list,
                    @NonNull @NotNull List<String> list2) {
                // Only the first candidate found in the owned list is saved, so earlier list
                // positions win. For example, if both a built-in id and a config year id are
                // owned, the built-in one is stored.
                boolean found = false;
                for (String candidate : candidates) {
                    if (list2.contains(candidate)) {
                        prefs.edit().putString(StringResolver.resolve(2568398482729258371L), candidate).commit();
                        found = true;
                        break;
                    }
                }
                // The owned list is replaced even when no candidate matched, so
                // activeSubscriptions reflects the latest query result.
                BillingUtils.activeSubscriptions.clear();
                if (list2.size() > 0) {
                    BillingUtils.activeSubscriptions.addAll(list2);
                }
                // The callback receives found, not whether the owned list was non-empty, so an
                // owned id that is not a candidate reports false. Posting to a main-looper handler
                // runs the callback on the main thread whatever thread delivers the result.
                if (callback != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new BooleanActionRunnable(callback, found));
                }
            }
        });
    }

    /**
     * Consumes the first owned purchase that contains productId, then runs onConsumed. It needs
     * currentContext set, and a missing session for that context gets a placeholder. If billing is
     * not ready, only setup starts and onConsumed is not run on this call.
     */
    public static void consumeProduct(String productId, Action0 onConsumed) {
        BillingSession session = sessions.get(currentContext.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568402812056292739L),
                    StringResolver.resolve(2568402799171390851L), null, null);
            sessions.put(currentContext.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, App.getContext(), null, null);
        } else {
            billingProcessor.queryPurchases(true, new PurchaseSuccessListener() {
                @Override
                public final void onPurchaseSuccess(@NonNull List<Purchase> list, @NonNull List<String> list2) {
                    // Stops after the first match, so at most one purchase is consumed per call
                    // even when several contain the id.
                    for (Purchase purchase : list) {
                        if (purchase.getProducts().contains(productId)) {
                            BillingUtils.billingProcessor.consumePurchase(purchase, new ConsumeSuccessListener() {
                                @Override
                                public final void onConsumeResponse(Purchase consumed, String str) {
                                    onConsumed.call();
                                }
                            });
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Collects every known subscription id and one-time product id, asks the store for their
     * details, and caches a formatted price, the amount in units and the currency code under
     * per-product keys. Subscription ids go into a HashSet, so duplicates and repeated nulls
     * collapse; one-time ids go into a list.
     */
    public static void queryProductDetails(Action0 onLoaded) {
        preferences = App.getContext().getSharedPreferences(StringResolver.resolve(2568414992583544195L), 4);
        // Currency code to symbol table from the JVM. It turns a bare code in a formatted price
        // into its symbol; codes missing from the table map to themselves below.
        ArrayMap<String, String> currencySymbols = new ArrayMap<>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            currencySymbols.put(currency.getCurrencyCode(), currency.getSymbol());
        }
        HashSet<String> subscriptionIds = new HashSet<>();
        ArrayList<String> productIds = new ArrayList<>();
        Iterator<Map<String, SubInfoBean>> it = subscriptionConfigs.iterator();
        while (it.hasNext()) {
            for (Map.Entry<String, SubInfoBean> entry : it.next().entrySet()) {
                SubInfoBean subInfoBean = entry.getValue();
                if (!TextUtils.isEmpty(subInfoBean.getYear().getId())) {
                    // The week_style_5 year id is bought as a one-time product (see
                    // purchaseWeekStyle), so it is queried with the purchase listing, not the
                    // subscription listing.
                    if ("week_style_5".equals(entry.getKey())) {
                        productIds.add(subInfoBean.getYear().getId());
                    } else {
                        subscriptionIds.add(subInfoBean.getYear().getId());
                    }
                }
                if (!TextUtils.isEmpty(subInfoBean.getMonth().getId())) {
                    subscriptionIds.add(subInfoBean.getMonth().getId());
                }
            }
        }
        // Adds the default, stored and owned ids, each of which may be null; the set keeps at most
        // one null.
        subscriptionIds.add(getDefaultProductId());
        // Each of these blocks reopens preferences before reading, because the previous step may
        // have left the field on another file.
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568405320317193603L), 4))
                .getString(StringResolver.resolve(2568405264482618755L), null);
        if (string == null) {
            ensureDefaultPrices();
            string = preferences.getString(StringResolver.resolve(2568405182878240131L), null);
        }
        subscriptionIds.add(string);
        subscriptionIds.add(getPurchaseSku());
        subscriptionIds.add(getOwnedSkuStored());
        String string1 = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568407781333454211L), 4))
                .getString(StringResolver.resolve(2568407725498879363L), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568407656779402627L), null);
        }
        subscriptionIds.add(string1);
        String string2 = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568407966017047939L), 4))
                .getString(StringResolver.resolve(2568407910182473091L), null);
        if (string2 == null) {
            ensureDefaultPrices();
            string2 = preferences.getString(StringResolver.resolve(2568407845757963651L), null);
        }
        subscriptionIds.add(string2);
        // Any failure while reading the special-tier ids is swallowed. Ids added before the
        // failure stay, and both queries still run.
        try {
            SvipBean bean = svipBean;
            if (bean != null) {
                subscriptionIds.add(bean.getSub().getYear().getId());
                subscriptionIds.add(svipBean.getSub().getWeek().getId());
                productIds.add(svipBean.getPurchase().getFirstItem().getId());
                productIds.add(svipBean.getPurchase().getSecondItem().getId());
            }
        } catch (Exception e) {
        }
        // Only categories with a non-empty purchase id are queried, and they are queried as
        // one-time products.
        HashMap<String, CategoryPurchaseBean> categories = categoryPurchases;
        if (categories != null) {
            try {
                for (Map.Entry<String, CategoryPurchaseBean> entry : categories.entrySet()) {
                    CategoryPurchaseBean categoryPurchaseBean = entry.getValue();
                    if (!TextUtils.isEmpty(categoryPurchaseBean.getPurchaseId())) {
                        productIds.add(categoryPurchaseBean.getPurchaseId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For subscriptions only the first offer is read, and within it the last pricing phase,
        // which follows any introductory phases and is the recurring price. For phases [free
        // trial, 4.99 weekly], the cached price is the 4.99 one.
        billingProcessor.getSubscriptionListingDetails(new ArrayList<String>(subscriptionIds), new SkuDetailsSuccessListener() {
            @Override
            public final void onSkuDetailsSuccess(List<ProductDetails> list) {
                if (list != null && list.size() > 0) {
                    for (ProductDetails details : list) {
                        if (details != null && details.getSubscriptionOfferDetails() != null
                                && details.getSubscriptionOfferDetails().size() > 0) {
                            details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                            if (details.getSubscriptionOfferDetails().get(0)
                                    .getPricingPhases().getPricingPhaseList().size() > 0) {
                                List<ProductDetails.PricingPhase> pricingPhases = details.getSubscriptionOfferDetails()
                                        .get(0).getPricingPhases().getPricingPhaseList();
                                String formattedPrice = pricingPhases.get(pricingPhases.size() - 1)
                                        .getFormattedPrice();
                                String priceCurrencyCode = pricingPhases.get(pricingPhases.size() - 1)
                                        .getPriceCurrencyCode();
                                // An unknown currency code falls back to the code itself, which
                                // formatPrice treats as having no better symbol.
                                String price = BillingUtils.formatPrice(formattedPrice, priceCurrencyCode,
                                        currencySymbols.get(priceCurrencyCode) == null ? priceCurrencyCode
                                        : currencySymbols.get(priceCurrencyCode));
                                // Amounts arrive in micros, and dividing by 1E06F gives units; for
                                // example, 4990000 becomes 4.99.
                                long priceAmountMicros = pricingPhases.get(pricingPhases.size() - 1)
                                        .getPriceAmountMicros();
                                // These writes go through the static preferences field as it is
                                // when the callback runs, so they land in the file most recently
                                // opened by any method of this class.
                                BillingUtils.preferences.edit()
                                        .putString(StringResolver.resolve(2568417694117973379L)
                                        + details.getProductId(), price).apply();
                                BillingUtils.preferences.edit()
                                        .putFloat(StringResolver.resolve(2568417651168300419L)
                                        + details.getProductId(), priceAmountMicros / 1E06F).apply();
                                BillingUtils.preferences.edit()
                                        .putString(StringResolver.resolve(2568417578153856387L)
                                        + details.getProductId(), priceCurrencyCode).apply();
                            }
                        }
                    }
                    // onLoaded fires only here: after subscription prices are cached, and only
                    // when the list was non-empty. One-time prices from the second query can
                    // arrive after it.
                    Action0 action = onLoaded;
                    if (action != null) {
                        App.postOnMain(new ActionRunnable(action, 4));
                    }
                }
            }
        });
        // For one-time products the price comes from the one-time offer and is cached under the
        // same key pattern as subscriptions. Products without such an offer are skipped.
        billingProcessor.getPurchaseListingDetails(productIds, new SkuDetailsSuccessListener() {
            @Override
            public final void onSkuDetailsSuccess(List<ProductDetails> list) {
                if (list != null && list.size() > 0) {
                    for (ProductDetails productDetails : list) {
                        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                            String formattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                            String priceCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                            String symbol = currencySymbols.get(priceCurrencyCode) == null ? priceCurrencyCode
                                    : currencySymbols.get(priceCurrencyCode);
                            float priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                            String price = BillingUtils.formatPrice(formattedPrice, priceCurrencyCode, symbol);
                            BillingUtils.preferences.edit()
                                    .putString(StringResolver.resolve(2568398409714814339L) + productDetails.getProductId(),
                                    price).apply();
                            BillingUtils.preferences.edit()
                                    .putFloat(StringResolver.resolve(2568398366765141379L) + productDetails.getProductId(),
                                    priceAmountMicros / 1E06F).apply();
                            BillingUtils.preferences.edit()
                                    .putString(StringResolver.resolve(2568398293750697347L) + productDetails.getProductId(),
                                    priceCurrencyCode).apply();
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds Purchase objects from the JSON list that onProductPurchased saved, each from its
     * original JSON and signature. An absent or empty value gives an empty list.
     */
    public static List<Purchase> loadStoredPurchases() {
        ArrayList<Purchase> arrayList = new ArrayList<>();
        String stored = PrefsStore.getInstance().getString(StringResolver.resolve(2568416358383144323L), null);
        if (!TextUtils.isEmpty(stored)) {
            try {
                List<PurchaseData> purchaseDataList = new Gson()
                        .fromJson(stored, new TypeToken<List<PurchaseData>>() {}.getType());
                for (PurchaseData purchaseData : purchaseDataList) {
                    String data = purchaseData.getData();
                    String signature = purchaseData.getSignature();
                    arrayList.add(new Purchase(data, signature));
                }
            } catch (Exception e) {
                e.printStackTrace();
                PrefsStore.getInstance().putString(StringResolver.resolve(2568416276778765699L), null);
            }
        }
        return arrayList;
    }

    /**
     * Price for a plan key's year id (yearly true) or month id, read in three steps. It returns a
     * non-empty value under the first prefix; otherwise any non-null value under the second;
     * otherwise the value under a third prefix after ensureDefaultPrices. When getSubscriptionId
     * returns null, string concatenation makes each key end in the text null.
     */
    public static String getSubscriptionPrice(String key, boolean yearly) {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568402760516685187L), 4))
                .getString(StringResolver.resolve(2568402704682110339L) + getSubscriptionId(key, yearly), null);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string1 = preferences.getString(StringResolver.resolve(2568402661732437379L) + getSubscriptionId(key, yearly), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568402584423026051L) + getSubscriptionId(key, yearly), null);
        }
        return string1;
    }

    /**
     * Returns the purchase id configured for a category, or a built-in fallback id when the
     * category is unknown or its bean is null. String.valueOf turns a null argument into the key
     * null.
     */
    public static String getCategoryPurchaseId(String str) {
        if (isCategoryPurchase(str)) {
            CategoryPurchaseBean bean = categoryPurchases.get(String.valueOf(str));
            if (bean != null) {
                return bean.getPurchaseId();
            }
        }
        return StringResolver.resolve(2568401755494337923L);
    }

    /**
     * Picks the tier map by user status and returns the year id when z is true, otherwise the
     * month id. It returns null when fewer than two maps are loaded or the key is absent. Example:
     * for a pro user, key default_1 with z false gives the month id from configs[1] under
     * default_1.
     */
    public static String getSubscriptionId(String str, boolean z) {
        if (subscriptionConfigs.size() < 2) {
            return null;
        }
        Map<String, SubInfoBean> next;
        if (UserManager.getInstance().isProUser()) {
            next = subscriptionConfigs.get(1);
        } else {
            next = subscriptionConfigs.get(0);
        }
        if (next != null && next.containsKey(str)) {
            SubInfoBean subInfoBean = next.get(str);
            return (z ? subInfoBean.getYear() : subInfoBean.getMonth()).getId();
        }
        return null;
    }

    public static String getDefaultProductId() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568405101273861507L), 4))
                .getString(StringResolver.resolve(2568405045439286659L), null);
        if (string == null) {
            ensureDefaultPrices();
            string = preferences.getString(StringResolver.resolve(2568404968129875331L), null);
        }
        return string;
    }

    public static String getOwnedSkuStored() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568409001104166275L), 4))
                .getString(StringResolver.resolve(2568408945269591427L), null);
        if (string == null) {
            ensureDefaultPrices();
            string = preferences.getString(StringResolver.resolve(2568408872255147395L), null);
        }
        return string;
    }

    /**
     * Returns the first one-time item id of the special-tier config, loading the config through
     * ensureDefaultPrices if needed, or else a built-in fallback. Any exception leads to the
     * fallback, including a null preferences field inside ensureDefaultPrices. Each successful
     * call also reruns ensureDefaultPrices, which reloads and recommits both configs.
     */
    public static String getSvipPurchaseId() {
        try {
            if (svipBean == null) {
                ensureDefaultPrices();
            }
            SvipBean bean = svipBean;
            if (bean != null && bean.getPurchase() != null) {
                ensureDefaultPrices();
                return svipBean.getPurchase().getFirstItem().getId();
            }
        } catch (Exception e) {
        }
        return StringResolver.resolve(2568406050461633923L);
    }

    /**
     * Same lookup for the second one-time item, without the extra reload on success.
     */
    public static String getSvipPurchaseIdAlt() {
        try {
            if (svipBean == null) {
                ensureDefaultPrices();
            }
            SvipBean bean = svipBean;
            if (bean != null && bean.getPurchase() != null) {
                return svipBean.getPurchase().getSecondItem().getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringResolver.resolve(2568406213670391171L);
    }

    /**
     * Price of the first special-tier one-time item, using the same three-step lookup as
     * getSubscriptionPrice. getSvipPurchaseId is called for each key, so the id can change if a
     * reload between steps changes the config.
     */
    public static String getPurchasePriceStored() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568405608080002435L), 4))
                .getString(StringResolver.resolve(2568405552245427587L) + getSvipPurchaseId(), null);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string1 = preferences.getString(StringResolver.resolve(2568405509295754627L) + getSvipPurchaseId(), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568405414806474115L) + getSvipPurchaseId(), null);
        }
        return string1;
    }

    /**
     * Same three-step price lookup for the second one-time item, keyed by getSvipPurchaseIdAlt.
     */
    public static String getYearPriceStored() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568405895842811267L), 4))
                .getString(StringResolver.resolve(2568405840008236419L) + getSvipPurchaseIdAlt(), null);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string1 = preferences.getString(StringResolver.resolve(2568405797058563459L) + getSvipPurchaseIdAlt(), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568405702569282947L) + getSvipPurchaseIdAlt(), null);
        }
        return string1;
    }

    /**
     * Week subscription id of the special-tier config. Unlike the one-time getters it does not
     * load the config when it is null, so before saveSvipPrices has run it returns the fallback.
     */
    public static String getSvipWeekId() {
        try {
            SvipBean bean = svipBean;
            if (bean != null && bean.getSub() != null) {
                ensureDefaultPrices();
                return svipBean.getSub().getWeek().getId();
            }
        } catch (Exception e) {
        }
        return StringResolver.resolve(2568406862210452867L);
    }

    /**
     * Year counterpart of getSvipWeekId, with the same fallback when the config is missing or
     * throws.
     */
    public static String getSvipYearId() {
        try {
            SvipBean bean = svipBean;
            if (bean != null && bean.getSub() != null) {
                ensureDefaultPrices();
                return svipBean.getSub().getYear().getId();
            }
        } catch (Exception e) {
        }
        return StringResolver.resolve(2568407012534308227L);
    }

    /**
     * Week subscription price, using the three-step lookup keyed by getSvipWeekId.
     */
    public static String getWeekPriceStored() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568406467073461635L), 4))
                .getString(StringResolver.resolve(2568406411238886787L) + getSvipWeekId(), null);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string1 = preferences.getString(StringResolver.resolve(2568406368289213827L) + getSvipWeekId(), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568406290979802499L) + getSvipWeekId(), null);
        }
        return string1;
    }

    /**
     * Year subscription price, using the three-step lookup keyed by getSvipYearId.
     */
    public static String getYearPriceStoredAlt() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568406720476532099L), 4))
                .getString(StringResolver.resolve(2568406664641957251L) + getSvipYearId(), null);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string1 = preferences.getString(StringResolver.resolve(2568406621692284291L) + getSvipYearId(), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568406544382872963L) + getSvipYearId(), null);
        }
        return string1;
    }

    /**
     * Records productId in the stored id list that refreshSubscriptions reads, makes sure the
     * activity has a session, then launches the subscription flow. If billing is not ready, it
     * only calls initBilling with the given page, source and callbacks and launches nothing, so
     * the caller must request again.
     */
    public static void purchaseProduct(Activity activity, String productId, String page, String source,
            Action0 onPricesLoaded, Action0 onPurchased) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        // Recorded ids are one joined string. contains checks substrings, so an id is skipped when
        // it appears inside a longer stored id; for example, sub_week is not added if sub_week_2
        // is stored.
        String string = PrefsStore.getInstance()
                .getString(StringResolver.resolve(2568414936748969347L),
                StringResolver.resolve(2568414846554656131L));
        if (TextUtils.isEmpty(string)) {
            PrefsStore.getInstance().putString(StringResolver.resolve(2568414842259688835L), productId);
        } else if (!string.contains(productId)) {
            String[] split = string.split(StringResolver.resolve(2568414752065375619L));
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(split));
            arrayList.add(productId);
            // Rejoins the split parts plus the new id with the same separator. For a string
            // without trailing separators, the result is the old string followed by the separator
            // and the new id.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arrayList.size(); i++) {
                if (i != 0) {
                    sb.append(StringResolver.resolve(2568414743475441027L));
                }
                sb.append(arrayList.get(i));
            }
            PrefsStore.getInstance().putString(StringResolver.resolve(2568414734885506435L), sb.toString());
        }
        // A session created here gets built-in page and source strings and no callbacks. An
        // existing one, such as one from setupBilling, keeps its own values.
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568414644691193219L),
                    StringResolver.resolve(2568414631806291331L));
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(page, source, activity, onPricesLoaded, onPurchased);
        } else {
            // State 1 tells reportPurchaseResult that a flow was launched but not yet confirmed.
            currentProductId = productId;
            session.state = 1;
            String userId = IdentityUtils.getUserId(App.getContext());
            StringResolver.resolve(2568414618921389443L);
            String accountId;
            String profileId;
            // Account and profile ids sent to the store are hashes of the user id
            if (userId != null && !StringResolver.resolve(2568414614626422147L).equals(userId)) {
                // The profile id hashes a fixed prefix plus the first hash, so it differs from the
                // account id while both come from the same user id. Both are cut to at most 64
                // characters, and Math.min keeps shorter hashes whole.
                String hashed = HashUtils.hash(userId);
                String hashedAgain = HashUtils.hash(StringResolver.resolve(2568414558791847299L) + hashed);
                accountId = hashed.substring(0, Math.min(64, hashed.length()));
                profileId = hashedAgain.substring(0, Math.min(64, hashedAgain.length()));
            } else {
                accountId = StringResolver.resolve(2568414567381781891L);
                profileId = StringResolver.resolve(2568414563086814595L);
            }
            billingProcessor.subscribe(activity, productId, accountId, profileId);
        }
    }

    /**
     * Builds a savings text from the difference between the default_1 and discount yearly prices.
     * Any exception, such as a null price or a non-numeric string, returns a fixed fallback text.
     */
    public static String getDiscountText() {
        String yearId = getSvipYearId();
        preferences = App.getContext().getSharedPreferences(StringResolver.resolve(2568402507113614723L), 4);
        try {
            // getSubscriptionPrice reassigns preferences, so the fallback branch below reads from
            // the file it opened, not the one opened just above.
            String defaultPrice = getSubscriptionPrice("default_1", true);
            String discountPrice = getSubscriptionPrice("discount", true);
            // When both price strings start with the same prefix, the prefix is stripped and the
            // rest parsed. For example, 39.99 and 24.99 give 15.0, formatted with the resolved
            // pattern.
            if (discountPrice.startsWith(StringResolver.resolve(2568402451279039875L))
                    && defaultPrice.startsWith(StringResolver.resolve(2568402442689105283L))) {
                float parseFloat = Float.parseFloat(discountPrice.replace(StringResolver.resolve(2568402434099170691L),
                        StringResolver.resolve(2568402425509236099L)));
                float f = Float.parseFloat(defaultPrice.replace(StringResolver.resolve(2568402421214268803L),
                        StringResolver.resolve(2568402412624334211L))) - parseFloat;
                return StringResolver.resolve(2568402408329366915L)
                        + String.format(StringResolver.resolve(2568402399739432323L), Float.valueOf(f));
            }
            // Otherwise the cached year price text for the special-tier year id is followed by the
            // difference of the cached amounts. The amounts default to 39.99 and 24.99, which
            // gives about 15 when neither is cached; a missing price text puts null in front.
            String string = preferences.getString(StringResolver.resolve(2568402378264595843L) + yearId, null);
            float f = preferences.getFloat(StringResolver.resolve(2568402313840086403L) + yearId, 39.99F)
                    - preferences.getFloat(StringResolver.resolve(2568402240825642371L) + getSubscriptionId("discount", true),
                    24.99F);
            return string + String.format(StringResolver.resolve(2568402167811198339L), Float.valueOf(f));
        } catch (Exception e) {
            e.printStackTrace();
            return StringResolver.resolve(2568402146336361859L);
        }
    }

    /**
     * Price for the id from getPurchaseSku, using the three-step lookup.
     */
    public static String getPriceStoredFor() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568408511477894531L), 4))
                .getString(StringResolver.resolve(2568408455643319683L) + getPurchaseSku(), null);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string1 = preferences.getString(StringResolver.resolve(2568408412693646723L) + getPurchaseSku(), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568408318204366211L) + getPurchaseSku(), null);
        }
        return string1;
    }

    /**
     * Price for the id from getOwnedSkuStored, using the three-step lookup.
     */
    public static String getOwnedPriceStored() {
        String string = (preferences = App.getContext()
                .getSharedPreferences(StringResolver.resolve(2568408799240703363L), 4))
                .getString(StringResolver.resolve(2568408743406128515L) + getOwnedSkuStored(), null);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String string1 = preferences.getString(StringResolver.resolve(2568408700456455555L) + getOwnedSkuStored(), null);
        if (string1 == null) {
            ensureDefaultPrices();
            string1 = preferences.getString(StringResolver.resolve(2568408605967175043L) + getOwnedSkuStored(), null);
        }
        return string1;
    }

    /**
     * Buys the week_style_5 year id as a one-time purchase, which matches how queryProductDetails
     * and onProductPurchased treat that id. Unlike the subscription paths, it leaves session.state
     * unchanged and sends no account ids.
     */
    public static void purchaseWeekStyle(Activity activity) {
        String subscriptionId = getSubscriptionId("week_style_5", true);
        if (TextUtils.isEmpty(subscriptionId)) {
            return;
        }
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568402786286488963L),
                    StringResolver.resolve(2568402773401587075L), null, null);
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, activity, null, null);
        } else {
            currentProductId = subscriptionId;
            billingProcessor.purchase(activity, subscriptionId);
        }
    }

    /**
     * One-time purchase of a special-tier item: z true picks the second item and false the first.
     * An empty id stops here before any session is touched.
     */
    public static void purchaseSvipProduct(Activity activity, boolean z) {
        String productId;
        if (z) {
            productId = getSvipPurchaseIdAlt();
        } else {
            productId = getSvipPurchaseId();
        }
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568403142768774531L),
                    StringResolver.resolve(2568403129883872643L), null, null);
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, activity, null, null);
        } else {
            currentProductId = productId;
            billingProcessor.purchase(activity, productId);
        }
    }

    /**
     * Subscribes to the id that getSubscriptionId returns for false, which is the plan's month
     * entry. If billing is not ready, only initBilling runs, with the session's page and source.
     */
    public static void subscribeYear(String str, Activity activity) {
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568403619510144387L),
                    StringResolver.resolve(2568403606625242499L));
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, activity, null, null);
        } else {
            currentProductId = getSubscriptionId(str, false);
            String subscriptionId = getSubscriptionId(str, false);
            session.state = 1;
            String userId = IdentityUtils.getUserId(App.getContext());
            StringResolver.resolve(2568403593740340611L);
            String accountId;
            String profileId;
            if (userId != null && !StringResolver.resolve(2568403589445373315L).equals(userId)) {
                String hashed = HashUtils.hash(userId);
                String hashedAgain = HashUtils.hash(StringResolver.resolve(2568403533610798467L) + hashed);
                accountId = hashed.substring(0, Math.min(64, hashed.length()));
                profileId = hashedAgain.substring(0, Math.min(64, hashedAgain.length()));
            } else {
                accountId = StringResolver.resolve(2568403542200733059L);
                profileId = StringResolver.resolve(2568403537905765763L);
            }
            billingProcessor.subscribe(activity, subscriptionId, accountId, profileId);
        }
    }

    /**
     * Subscribes to the special-tier year id when z is true and to the week id otherwise, sending
     * the same hashed account ids as purchaseProduct.
     */
    public static void subscribeSvip(Activity activity, boolean z) {
        String productId;
        if (z) {
            productId = getSvipYearId();
        } else {
            productId = getSvipWeekId();
        }
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568403116998970755L),
                    StringResolver.resolve(2568403104114068867L));
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, activity, null, null);
        } else {
            currentProductId = productId;
            session.state = 1;
            String userId = IdentityUtils.getUserId(App.getContext());
            StringResolver.resolve(2568403091229166979L);
            String accountId;
            String profileId;
            if (userId != null && !StringResolver.resolve(2568403086934199683L).equals(userId)) {
                String hashed = HashUtils.hash(userId);
                String hashedAgain = HashUtils.hash(StringResolver.resolve(2568403031099624835L) + hashed);
                accountId = hashed.substring(0, Math.min(64, hashed.length()));
                profileId = hashedAgain.substring(0, Math.min(64, hashedAgain.length()));
            } else {
                accountId = StringResolver.resolve(2568403039689559427L);
                profileId = StringResolver.resolve(2568403035394592131L);
            }
            billingProcessor.subscribe(activity, productId, accountId, profileId);
        }
    }

    /**
     * Subscribes to the id that getSubscriptionId returns for true, which is the plan's year
     * entry. The flow is otherwise the same as subscribeYear.
     */
    public static void subscribeMonth(String str, Activity activity) {
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568403748359163267L),
                    StringResolver.resolve(2568403735474261379L));
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, activity, null, null);
        } else {
            currentProductId = getSubscriptionId(str, true);
            String subscriptionId = getSubscriptionId(str, true);
            session.state = 1;
            String userId = IdentityUtils.getUserId(App.getContext());
            StringResolver.resolve(2568403722589359491L);
            String accountId;
            String profileId;
            if (userId != null && !StringResolver.resolve(2568403718294392195L).equals(userId)) {
                String hashed = HashUtils.hash(userId);
                String hashedAgain = HashUtils.hash(StringResolver.resolve(2568403662459817347L) + hashed);
                accountId = hashed.substring(0, Math.min(64, hashed.length()));
                profileId = hashedAgain.substring(0, Math.min(64, hashedAgain.length()));
            } else {
                accountId = StringResolver.resolve(2568403671049751939L);
                profileId = StringResolver.resolve(2568403666754784643L);
            }
            billingProcessor.subscribe(activity, subscriptionId, accountId, profileId);
        }
    }

    /**
     * Subscribes to the stored id from getPurchaseSku. That id is read twice, once for
     * currentProductId and once for the flow.
     */
    public static void subscribePurchase(Activity activity) {
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568408223715085699L),
                    StringResolver.resolve(2568408210830183811L));
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, activity, null, null);
        } else {
            currentProductId = getPurchaseSku();
            session.state = 1;
            String userId = IdentityUtils.getUserId(App.getContext());
            StringResolver.resolve(2568408197945281923L);
            String accountId;
            String profileId;
            if (userId != null && !StringResolver.resolve(2568408193650314627L).equals(userId)) {
                String hashed = HashUtils.hash(userId);
                String hashedAgain = HashUtils.hash(StringResolver.resolve(2568408137815739779L) + hashed);
                accountId = hashed.substring(0, Math.min(64, hashed.length()));
                profileId = hashedAgain.substring(0, Math.min(64, hashedAgain.length()));
            } else {
                accountId = StringResolver.resolve(2568408146405674371L);
                profileId = StringResolver.resolve(2568408142110707075L);
            }
            billingProcessor.subscribe(activity, getPurchaseSku(), accountId, profileId);
        }
    }

    /**
     * Same flow as subscribePurchase, for the id from getOwnedSkuStored.
     */
    public static void subscribeOwned(Activity activity) {
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            session = new BillingSession(StringResolver.resolve(2568408094866066819L),
                    StringResolver.resolve(2568408081981164931L));
            sessions.put(activity.getClass().getName(), session);
        }
        if (!billingInitialized) {
            initBilling(session.page, session.source, activity, null, null);
        } else {
            currentProductId = getOwnedSkuStored();
            session.state = 1;
            String userId = IdentityUtils.getUserId(App.getContext());
            StringResolver.resolve(2568408069096263043L);
            String accountId;
            String profileId;
            if (userId != null && !StringResolver.resolve(2568408064801295747L).equals(userId)) {
                String hashed = HashUtils.hash(userId);
                String hashedAgain = HashUtils.hash(StringResolver.resolve(2568408008966720899L) + hashed);
                accountId = hashed.substring(0, Math.min(64, hashed.length()));
                profileId = hashedAgain.substring(0, Math.min(64, hashedAgain.length()));
            } else {
                accountId = StringResolver.resolve(2568408017556655491L);
                profileId = StringResolver.resolve(2568408013261688195L);
            }
            billingProcessor.subscribe(activity, getOwnedSkuStored(), accountId, profileId);
        }
    }

    /**
     * Parses the special-tier config from the remote value, or from the bundled config when the
     * remote value is empty or unparsable, and commits its four prices under per-id keys. commit
     * writes synchronously, so the price getters can read the values right after.
     */
    public static void saveSvipPrices() {
        preferences = App.getContext().getSharedPreferences(StringResolver.resolve(2568414039100804483L), 4);
        String string = TextUtils.isEmpty(RemoteConfig.svipConfig)
                ? GetConfigUtils.getConfig(ResourceStrings.getString(2131820550))
                : RemoteConfig.svipConfig;
        Gson gson = new Gson();
        try {
            svipBean = gson.fromJson(string, new TypeToken<SvipBean>() {}.getType());
        } catch (Exception e) {
            svipBean = gson.fromJson(GetConfigUtils.getConfig(ResourceStrings.getString(2131820550)),
                    new TypeToken<SvipBean>() {}.getType());
        }
        // If parsing gives null, nothing is written and svipBean stays null.
        if (svipBean != null) {
            preferences.edit().putString(StringResolver.resolve(2568413983266229635L) + svipBean.getSub().getYear().getId(),
                    svipBean.getSub().getYear().getPrice()).commit();
            preferences.edit().putString(StringResolver.resolve(2568413905956818307L) + svipBean.getSub().getWeek().getId(),
                    svipBean.getSub().getWeek().getPrice()).commit();
            preferences.edit().putString(StringResolver.resolve(2568413828647406979L) + svipBean.getPurchase().getSecondItem().getId(),
                    svipBean.getPurchase().getSecondItem().getPrice()).commit();
            preferences.edit().putString(StringResolver.resolve(2568413751337995651L) + svipBean.getPurchase().getFirstItem().getId(),
                    svipBean.getPurchase().getFirstItem().getPrice()).commit();
        }
    }

    /**
     * Builds the shared processor once, or if it already exists, refreshes prices and initializes
     * it again; then it records the context and a new session for its class. The handler is built
     * only on the first call, so its error and purchase events use that call's page, source and
     * onPricesLoaded; later calls affect only their own session. Every exception is caught and
     * printed.
     */
    public static void setupBilling(String page, String source, Context context, Action0 onPricesLoaded,
            Action0 onPurchased, Action0 onClosed) {
        try {
            if (billingProcessor == null) {
                // Double-checked creation under the class lock, so concurrent first calls build
                // one processor.
                synchronized (BillingUtils.class) {
                    if (billingProcessor == null) {
                        billingProcessor = new BillingProcessor(context, new IBillingHandler() {
                            @Override
                            public final void onBillingError(int i, @Nullable Throwable th) {
                                // Error code -1 is ignored entirely: no toast and no tracking.
                                if (i == -1) {
                                    return;
                                }
                                // A long toast is shown only when a page was given. Toasts must be
                                // shown on the main thread, so other threads post it through a
                                // main-looper handler.
                                if (!TextUtils.isEmpty(page)) {
                                    String message = StringResolver.resolve(2568417230261505411L);
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        Toast.makeText(App.getContext(), message, 1).show();
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new ToastRunnable(message, 5));
                                    }
                                }
                                try {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put(StringResolver.resolve(2568417092822551939L), StringResolver.resolve(2568417062757780867L));
                                    hashMap.put(StringResolver.resolve(2568417024103075203L), BillingUtils.currentProductId);
                                    hashMap.put(StringResolver.resolve(2568416981153402243L), UserManager.getInstance().getCampaign());
                                    AdEventTracker.trackEvent(StringResolver.resolve(2568416959678565763L), page, source,
                                            StringResolver.resolve(2568416895254056323L), StringResolver.resolve(2568416852304383363L));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public final void onBillingInitialized() {
                                // Set first, so purchase entry points called from the callbacks
                                // below launch flows instead of re-running setup.
                                BillingUtils.billingInitialized = true;
                                try {
                                    // Subscription state becomes 3 when a known subscription is
                                    // owned and 1 otherwise.
                                    BillingUtils.refreshSubscriptions(BillingUtils.billingProcessor, new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean subscribed) {
                                            if (subscribed) {
                                                SubscriptionStateManager.getInstance().setState(3L);
                                            } else {
                                                SubscriptionStateManager.getInstance().setState(1L);
                                            }
                                        }
                                    });
                                    BillingProcessor processor = BillingUtils.billingProcessor;
                                    if (processor != null) {
                                        processor.queryPurchaseHistoryAsyncInApp(new PurchaseHistoryListener());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Outside the try, so a failure while querying prices is not
                                // caught by this callback.
                                BillingUtils.queryProductDetails(onPricesLoaded);
                            }

                            @Override
                            public final void onProductPurchased(@NonNull List<Purchase> list) {
                                // Keeps only purchases in the purchased state (1) and saves them
                                // as JSON, replacing the previous list; loadStoredPurchases reads
                                // it back for reportPurchaseResult. A batch with no such purchase
                                // leaves the saved list as it was.
                                ArrayList<PurchaseData> purchased = new ArrayList<>();
                                for (Purchase purchase : list) {
                                    if (purchase.getPurchaseState() == 1) {
                                        purchased.add(new PurchaseData(purchase.getOriginalJson(), purchase.getSignature()));
                                    }
                                }
                                if (!purchased.isEmpty()) {
                                    try {
                                        Gson gson = new Gson();
                                        PrefsStore.getInstance().putString(StringResolver.resolve(2568416439987522947L), gson.toJson(purchased));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Looks for the first purchase that is a known one-time product:
                                // the special-tier first item, then the second, then the
                                // week_style_5 id, then an id containing a category marker. These
                                // checks run only when the special-tier config is loaded, and any
                                // exception leaves bean null.
                                PurchaseResultBean bean = null;
                                try {
                                    search:
                                    for (Purchase purchase : list) {
                                        if (BillingUtils.svipBean != null) {
                                            if (purchase.getProducts().contains(BillingUtils.svipBean.getPurchase().getFirstItem().getId())) {
                                                bean = new PurchaseResultBean(BillingUtils.svipBean.getPurchase().getFirstItem().getPrice(),
                                                        BillingUtils.svipBean.getPurchase().getFirstItem().getId(),
                                                        StringResolver.resolve(2568416195174387075L),
                                                        BillingUtils.svipBean.getPurchase().getFirstItem().getExpected(), purchase);
                                                break;
                                            }
                                            if (purchase.getProducts().contains(BillingUtils.svipBean.getPurchase().getSecondItem().getId())) {
                                                bean = new PurchaseResultBean(BillingUtils.svipBean.getPurchase().getSecondItem().getPrice(),
                                                        BillingUtils.svipBean.getPurchase().getSecondItem().getId(),
                                                        StringResolver.resolve(2568416143634779523L),
                                                        BillingUtils.svipBean.getPurchase().getSecondItem().getExpected(), purchase);
                                                break;
                                            }
                                            // getSubscriptionId returns null when plans are not
                                            // loaded, and a null id matches nothing here.
                                            if (purchase.getProducts().contains(BillingUtils.getSubscriptionId("week_style_5", true))) {
                                                bean = new PurchaseResultBean(BillingUtils.getSubscriptionPrice("week_style_5", true),
                                                        BillingUtils.getSubscriptionId("week_style_5", true),
                                                        StringResolver.resolve(2568416092095171971L), 0L, purchase);
                                                break;
                                            }
                                            // Only the first non-empty product id of the purchase is checked
                                            Iterator<String> iterator = purchase.getProducts().iterator();
                                            while (iterator.hasNext()) {
                                                String product = iterator.next();
                                                if (TextUtils.isEmpty(product)) {
                                                    continue;
                                                }
                                                // Category products are recognized by a marker in
                                                // the id. They are recorded with a fixed price
                                                // string and the purchase's first product id.
                                                if (product.contains(StringResolver.resolve(2568401635235253635L))) {
                                                    bean = new PurchaseResultBean(StringResolver.resolve(2568416053440466307L),
                                                            purchase.getProducts().get(0),
                                                            StringResolver.resolve(2568416049145499011L), 0L, purchase);
                                                    break search;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // A recognized one-time product is consumed so it can be bought
                                // again, and PurchaseConsumedAction runs once consumption
                                // succeeds.
                                if (bean != null) {
                                    try {
                                        BillingUtils.consumeProduct(bean.getId(), new PurchaseConsumedAction(bean, 6));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Anything not recognized is treated as a subscription: owned
                                    // subscriptions are queried again, and only a known candidate
                                    // id counts.
                                    try {
                                        BillingUtils.refreshSubscriptions(BillingUtils.billingProcessor, new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean subscribed) {
                                                if (subscribed) {
                                                    SubscriptionStateManager.getInstance().setState(3L);
                                                    // On success this posts SubEvent and marks the
                                                    // session of currentContext as confirmed (state 2)
                                                    // with tracking. It posts SessionSuccessRunnable for
                                                    // every session that has an onPurchased callback,
                                                    // not only the current one.
                                                    EventBus.getDefault().post(new SubEvent());
                                                    try {
                                                        for (Map.Entry<String, BillingSession> entry : BillingUtils.sessions.entrySet()) {
                                                            BillingSession value = entry.getValue();
                                                            try {
                                                                if (entry.getKey().equals(BillingUtils.currentContext.getClass().getName())) {
                                                                    value.state = 2;
                                                                    String eventName = StringResolver.resolve(2568398229326187907L);
                                                                    AdEventTracker.trackEvent(eventName, page, source,
                                                                            StringResolver.resolve(2568398164901678467L),
                                                                            StringResolver.resolve(2568398121952005507L));
                                                                    // Extra log event when the session page matches a
                                                                    // given value. When the session source also matches,
                                                                    // the appended source is the one captured by
                                                                    // setupBilling, not the session's.
                                                                    if (value.page.equals(StringResolver.resolve(2568398091887234435L))) {
                                                                        if (value.source.equals(StringResolver.resolve(2568398044642594179L))) {
                                                                            AdEventTracker.logEvent(StringResolver.resolve(2568398031757692291L)
                                                                                    + source);
                                                                        } else {
                                                                            AdEventTracker.logEvent(StringResolver.resolve(2568397950153313667L));
                                                                        }
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            if (value.onPurchased != null) {
                                                                new Handler(Looper.getMainLooper()).post(new SessionSuccessRunnable(value));
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    SubscriptionStateManager.getInstance().setState(1L);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put(StringResolver.resolve(2568417492254510467L), StringResolver.resolve(2568417462189739395L));
                                    hashMap.put(StringResolver.resolve(2568417432124968323L), BillingUtils.currentProductId);
                                    hashMap.put(StringResolver.resolve(2568417389175295363L), UserManager.getInstance().getCampaign());
                                    // Tracks the purchase update with the page and source captured
                                    // when the handler was built.
                                    AdEventTracker.trackEvent(StringResolver.resolve(2568417367700458883L), page, source,
                                            StringResolver.resolve(2568417303275949443L), StringResolver.resolve(2568417260326276483L));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs the shared sync task on the background executor after every
                                // purchase update, whatever the outcome above.
                                PurchaseSyncTask task = PurchaseSyncTask.INSTANCE;
                                TaskExecutor.executor.execute(task);
                            }

                            @Override
                            public final void onBillingDisconnected() {
                                // Cleared so the next purchase request goes back through
                                // setupBilling, which initializes the existing processor again.
                                BillingUtils.billingInitialized = false;
                            }

                            @Override
                            public final void onPurchaseHistoryRestored() {
                            }
                        });
                    }
                }
            } else {
                // With a processor already built, prices are queried with this call's
                // onPricesLoaded, and then the processor is initialized again with this context.
                queryProductDetails(onPricesLoaded);
                billingProcessor.init(context);
            }
            currentContext = context;
            // Replaces any session for this activity class, so earlier callbacks and state for it
            // are lost.
            BillingSession session = new BillingSession(page, source, onPurchased, onClosed);
            sessions.put(context.getClass().getName(), session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the two-tier plan config from the remote value, or from the bundled one when the
     * remote value is empty or unparsable, and commits every plan's year and month price under
     * per-id keys. It then merges the category purchase configs and stores their prices.
     */
    public static void loadSubscriptionConfig() {
        preferences = App.getContext().getSharedPreferences(StringResolver.resolve(2568414326863613315L), 4);
        subscriptionConfigs.clear();
        Gson gson = new Gson();
        String string = TextUtils.isEmpty(RemoteConfig.subscriptionConfig)
                ? GetConfigUtils.getConfig(ResourceStrings.getString(2131820557))
                : RemoteConfig.subscriptionConfig;
        try {
            subscriptionConfigs.addAll((Collection) gson.fromJson(string, new TypeToken<List<Map<String, SubInfoBean>>>() {}.getType()));
        } catch (Exception e) {
            subscriptionConfigs.addAll((Collection) gson.fromJson(GetConfigUtils.getConfig(ResourceStrings.getString(2131820557)),
                    new TypeToken<List<Map<String, SubInfoBean>>>() {}.getType()));
        }
        // A config whose first map lacks default_1 is discarded, and the resource string itself is
        // parsed in its place.
        if (subscriptionConfigs.size() > 0 && !subscriptionConfigs.get(0).containsKey("default_1")) {
            subscriptionConfigs.clear();
            subscriptionConfigs.addAll((Collection) gson.fromJson(ResourceStrings.getString(2131820557),
                    new TypeToken<List<Map<String, SubInfoBean>>>() {}.getType()));
        }
        Iterator<Map<String, SubInfoBean>> it = subscriptionConfigs.iterator();
        while (it.hasNext()) {
            for (Map.Entry<String, SubInfoBean> entry : it.next().entrySet()) {
                SubInfoBean subInfoBean = entry.getValue();
                preferences.edit().putString(StringResolver.resolve(2568414271029038467L) + subInfoBean.getYear().getId(),
                        subInfoBean.getYear().getPrice()).commit();
                preferences.edit().putString(StringResolver.resolve(2568414193719627139L) + subInfoBean.getMonth().getId(),
                        subInfoBean.getMonth().getPrice()).commit();
            }
        }
        Gson gson2 = new Gson();
        try {
            // The category config is parsed with a primary type token and, if that fails, with a
            // fallback token.
            categoryPurchases.putAll((Map) gson2.fromJson(RemoteConfig.categoryPurchaseConfig, new CategoryPurchaseMapToken().getType()));
        } catch (Exception e) {
            categoryPurchases.putAll((Map) gson2.fromJson(RemoteConfig.categoryPurchaseConfig, new CategoryPurchaseMapFallbackToken().getType()));
        }
        HashMap<String, CategoryPurchaseBean> map = categoryPurchases;
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, CategoryPurchaseBean> entry : categoryPurchases.entrySet()) {
                CategoryPurchaseBean categoryPurchaseBean = entry.getValue();
                // apply writes to disk asynchronously, unlike the commits above, but the values
                // are visible in memory at once.
                preferences.edit().putString(StringResolver.resolve(2568414116410215811L) + categoryPurchaseBean.getPurchaseId(),
                        categoryPurchaseBean.getPrice()).apply();
            }
        }
    }

    // Writes default values for keys that are still missing, then reloads the configs
    public static void ensureDefaultPrices() {
        // Each block writes a default only when the key is missing or empty, so prices already
        // fetched from the store are kept. Writes go to whichever file preferences points at, and
        // a null field throws.
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568413674028584323L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568413592424205699L),
                    StringResolver.resolve(2568413510819827075L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568413429215448451L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568413351906037123L),
                    StringResolver.resolve(2568413274596625795L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568413188697279875L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568413004013686147L),
                    StringResolver.resolve(2568412819330092419L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568412789265321347L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568412604581727619L),
                    StringResolver.resolve(2568412419898133891L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568412394128330115L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568412321113886083L),
                    StringResolver.resolve(2568412248099442051L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568412243804474755L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568412123545390467L),
                    StringResolver.resolve(2568412003286306179L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568411973221535107L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568411904502058371L),
                    StringResolver.resolve(2568411835782581635L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568411719818464643L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568411655393955203L),
                    StringResolver.resolve(2568411590969445763L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568411470710361475L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568411264551931267L),
                    StringResolver.resolve(2568411058393501059L)).apply();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568411032623697283L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568410822170299779L),
                    StringResolver.resolve(2568410611716902275L)).apply();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568410581652131203L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568410508637687171L),
                    StringResolver.resolve(2568410435623243139L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568410349723897219L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568410276709453187L),
                    StringResolver.resolve(2568410203695009155L)).commit();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568410066256055683L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568409890162396547L),
                    StringResolver.resolve(2568409714068737411L)).apply();
        }
        if (TextUtils.isEmpty(preferences.getString(StringResolver.resolve(2568409688298933635L), null))) {
            preferences.edit()
                    .putString(StringResolver.resolve(2568409460665666947L),
                    StringResolver.resolve(2568409233032400259L)).apply();
        }
        // Reloading both configs rewrites their prices and leaves preferences on the file
        // saveSvipPrices opened.
        loadSubscriptionConfig();
        saveSvipPrices();
    }

    /**
     * Returns 2 when a purchased product id shows the item as bought, otherwise 1. For a known
     * category, a match is an id containing a marker plus the category; for other keys, a match is
     * an id containing a general marker, checked only when one particular category entry exists.
     */
    public static int getCategoryPurchaseState(String str) {
        boolean isCategory = isCategoryPurchase(str);
        int state = 1;
        if (isCategory) {
            for (String product : purchasedSkus) {
                if (!TextUtils.isEmpty(product) && product.contains(StringResolver.resolve(2568401751199370627L) + str)) {
                    state = 2;
                }
            }
            return state;
        }
        HashMap<String, CategoryPurchaseBean> map = categoryPurchases;
        if ((map != null && map.containsKey(StringResolver.resolve(2568401716839632259L))
                ? categoryPurchases.get(StringResolver.resolve(2568401699659763075L)) : null) != null) {
            for (String product : purchasedSkus) {
                if (!TextUtils.isEmpty(product) && product.contains(StringResolver.resolve(2568401682479893891L))) {
                    state = 2;
                }
            }
        }
        return state;
    }

    /**
     * Adjusts a formatted price only when it starts with a given prefix and a symbol is known. If
     * the symbol equals the currency code, the price goes through OooO00o_2.OooO0O0 with it;
     * otherwise each occurrence of a resolved string is replaced by the symbol, unless the price
     * already begins with it.
     */
    public static String formatPrice(String price, String currencyCode, String symbol) {
        if (price.startsWith(StringResolver.resolve(2568403159948643715L)) && symbol != null) {
            if (symbol.equals(currencyCode)) {
                price = androidx.appcompat.view.OooO00o_2.OooO0O0(symbol, price);
            } else if (!price.startsWith(symbol)) {
                price = price.replace(StringResolver.resolve(2568403151358709123L), symbol);
            }
        }
        return price;
    }

    /**
     * Reports the outcome for this activity, removes its session and releases the processor. The
     * processor field stays set, so a later setupBilling initializes it again instead of building
     * a new one.
     */
    public static void releaseActivity(Activity activity) {
        try {
            reportPurchaseResult(activity);
            try {
                Iterator<Map.Entry<String, BillingSession>> it = sessions.entrySet().iterator();
                // Map keys are unique, so the first entry with this class name is the only one to
                // remove.
                while (it.hasNext()) {
                    if (activity.getClass().getName().equals(it.next().getKey())) {
                        it.remove();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BillingProcessor processor = billingProcessor;
            if (processor != null) {
                processor.release();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reports what happened in this activity's session: opened only (state 0), flow launched (1),
     * or confirmed (any other value). Activities without a session or with an empty page are not
     * reported.
     */
    public static void reportPurchaseResult(Activity activity) {
        BillingSession session = sessions.get(activity.getClass().getName());
        if (session == null) {
            return;
        }
        if (TextUtils.isEmpty(session.page)) {
            return;
        }
        // An empty product id falls back to the default, so the event and the purchase lookup have
        // an id.
        currentProductId = TextUtils.isEmpty(currentProductId) ? getDefaultProductId() : currentProductId;
        Purchase purchase = null;
        try {
            // Finds the saved purchase for that product to attach its order id and token. If none
            // is found, both stay null.
            Iterator<Purchase> it = loadStoredPurchases().iterator();
            while (it.hasNext()) {
                Purchase next = it.next();
                if (next.getSkus().contains(currentProductId)) {
                    purchase = next;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int state = session.state;
        if (state == 0) {
            AdEventReporter.reportEvent(activity, session.page, StringResolver.resolve(2568414515842174339L),
                    StringResolver.resolve(2568414507252239747L), StringResolver.resolve(2568414477187468675L),
                    currentProductId);
        } else if (state == 1) {
            AdEventReporter.reportEvent(activity, session.page, StringResolver.resolve(2568414421352893827L),
                    StringResolver.resolve(2568414412762959235L), StringResolver.resolve(2568414382698188163L),
                    currentProductId);
        } else {
            String orderId = purchase == null ? null : purchase.getOrderId();
            String purchaseToken = purchase != null ? purchase.getPurchaseToken() : null;
            String installDay = Integer.toString(AppUtil.getInstallDay());
            // The confirmed report is posted to the main thread after 1000 ms, with the install
            // day as text.
            App.postOnMainDelayed(new PurchaseReportRunnable(activity, session, orderId, purchaseToken, installDay), 1000L);
        }
    }

    /**
     * Setup entry used by the purchase paths; no close callback is passed.
     */
    public static void initBilling(String page, String source, Context context, Action0 onPricesLoaded, Action0 onPurchased) {
        setupBilling(page, source, context, onPricesLoaded, onPurchased, null);
    }

    /**
     * True only when categories are loaded and contain the key; a null key is looked up as the
     * text null.
     */
    public static boolean isCategoryPurchase(String str) {
        HashMap<String, CategoryPurchaseBean> hashMap = categoryPurchases;
        return hashMap != null && !hashMap.isEmpty() && categoryPurchases.containsKey(String.valueOf(str));
    }
}
