package app.pay;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.product.GiftManager;

/** Steps shared by the purchase tests (waiting, the server: Screens): log-in with a new store, a new start of the purchases, screens. */
public final class PurchaseSteps {
    /**
     * Controllers for every screen the test opened; close() ends them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** A new user registered on the stub server and logged in as the log-in screen does; the store forgets all. */
    User logIn(String nickname) throws Exception {
        User me = Screens.logIn(Screens.registerWith("nickname", nickname, "gender", "0",
                "countrycode", "US", "city", "1001").getUser());
        // Reset after log-in, so no earlier test's launches or purchases remain in the store.
        BillingClient.resetForTest();
        return me;
    }

    /** Opens a screen; close() closes it after the test (its ticker threads stop). */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    void close() {
        for (ActivityController<?> c : screens) {
            // Ends each screen in lifecycle order: pause, stop, destroy.
            c.pause().stop().destroy();
        }
    }

    /**
     * Purchases as at a new start of the app: the running PayPresenter's store connection ends, and
     * PurchaseManager and PayPresenter (one per process) are built again for this test's application,
     * with the store there or not; then the store's answers to their set-up are in. Robolectric gives
     * every test a new application but keeps static fields from test to test.
     */
    public static void restartPurchases(boolean storeAvailable) throws Exception {
        // The presenter from an earlier test, if any; its store connection is ended before it is
        // dropped.
        PayPresenter running = PurchaseManager.getPresenter();
        if (running != null) {
            ((BillingClient) field(PayPresenter.class, "billingClient").get(running)).endConnection();
        }
        // Set before init, so the new presenter connects to a store that is there or not.
        BillingClient.setBillingUnavailableForTest(!storeAvailable);
        // Both statics are cleared so that init builds new objects for this test's application
        // instead of reusing old ones.
        field(PurchaseManager.class, "presenter").set(null, null);
        field(PayPresenter.class, "instance").set(null, null);
        PurchaseManager.init(RuntimeEnvironment.getApplication(), GiftManager.getAllProducts());
        // Lets the store's answers to the new set-up arrive before the test goes on.
        Screens.idle();
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        // The fields are private.
        field.setAccessible(true);
        return field;
    }

    /** The store's purchase of this type with this token that the user owns now, or null. */
    static Purchase ownedPurchase(String type, String token) throws Exception {
        List<Purchase> found = new ArrayList<>();
        // An array, so the query callback can set it from inside the lambda.
        boolean[] done = {false};
        BillingClient client = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).enablePendingPurchases()
                .setListener((result, purchases) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                client.queryPurchasesAsync(type, (r, list) -> {
                    found.addAll(list);
                    done[0] = true;
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Blocks until the query has answered.
        Screens.waitFor(() -> done[0]);
        client.endConnection();
        for (Purchase p : found) {
            // Matched by token: a consumed or never-bought purchase gives null.
            if (p.getPurchaseToken().equals(token)) {
                return p;
            }
        }
        return null;
    }
}
