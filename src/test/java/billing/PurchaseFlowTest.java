package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.billing.QueryPurchasesTask;

/**
 * The purchase flow in BillingManager and its tasks: the store stand-in sells nothing, so a
 * purchase ends in an error and no purchase; a store made paid by this test delivers the purchase,
 * and a restore reports the owned purchases, acknowledging the ones not yet acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    private final List<Purchase> purchased = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private boolean connected;
    private Activity activity;
    private BillingManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new BillingManager(activity, new BillingListener() {
            @Override
            public void onConnected() {
                connected = true;
            }

            @Override
            public void onDisconnected() {
                connected = false;
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                purchased.addAll(purchases);
            }

            @Override
            public void onError(int responseCode) {
                errors.add(responseCode);
            }
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PaidStore paidStore() {
        PaidStore store = new PaidStore(activity, manager.new PurchaseUpdateHandler());
        manager.billingClient = store;
        manager.connectIfNeeded();
        idle();
        return store;
    }

    @Test
    public void unpaidStoreSellsNothing() {
        assertTrue(connected);
        manager.launchSubscription(activity, "vip_year");
        manager.launchInAppPurchase(activity, "vip_life");
        idle();
        assertTrue(purchased.isEmpty());
        assertEquals(List.of(-1, -1), errors);
    }

    @Test
    public void paidStorePurchaseReachesTheListenerButAPendingOneDoesNot() {
        PaidStore store = paidStore();
        store.soldState = 4;
        manager.launchSubscription(activity, "vip_week");
        idle();
        assertTrue(purchased.isEmpty());

        store.soldState = 0;
        manager.launchSubscription(activity, "vip_year");
        idle();
        assertEquals(1, purchased.size());
        assertEquals(List.of("vip_year"), purchased.get(0).getProducts());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void restoreReportsOwnedPurchasesAndAcknowledgesNewOnes() {
        PaidStore store = paidStore();
        store.owned.add(PaidStore.purchase("vip_year", 0, true));
        store.owned.add(PaidStore.purchase("vip_life", 0, false));
        store.owned.add(PaidStore.purchase("vip_week", 4, false));
        List<String> restored = new ArrayList<>();
        manager.runWhenConnected(new QueryPurchasesTask(manager, (purchases, products) -> {
            restored.clear();
            restored.addAll(products);
        }));
        idle();
        assertEquals(List.of("vip_year", "vip_life"), restored);
        assertEquals(List.of("token-vip_life"), store.acknowledged);
    }
}
