package app.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dratelor.publicutils.entity.Loginbean;
import com.dratelor.publicutils.entity.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.core.UserSession;
import app.data.ApiConfig;
import app.net.HttpClient;
import app.product.GiftManager;
import app.response.ResponseCallback;

/** Steps shared by the purchase tests: log-in, a new start of the purchases, screens, waiting, the server. */
public final class PurchaseSteps {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** A new user registered on the stub server and logged in as the log-in screen does; the store forgets all. */
    User logIn(String nickname) throws Exception {
        Loginbean reg = JSON.parseObject(post(ApiConfig.registerUrl, map("nickname", nickname, "gender", "0",
                "countrycode", "US", "city", "1001")), Loginbean.class);
        User me = reg.getUser();
        UserSession.saveUser(me);
        UserSession.saveToken(me.getToken());
        BillingClient.resetForTest();
        return me;
    }

    /** Opens a screen; close() closes it after the test (its ticker threads stop). */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    void close() {
        for (ActivityController<?> c : screens) {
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
        PayPresenter running = PurchaseManager.getPresenter();
        if (running != null) {
            ((BillingClient) field(PayPresenter.class, "billingClient").get(running)).endConnection();
        }
        BillingClient.setBillingUnavailableForTest(!storeAvailable);
        field(PurchaseManager.class, "presenter").set(null, null);
        field(PayPresenter.class, "instance").set(null, null);
        PurchaseManager.init(RuntimeEnvironment.getApplication(), GiftManager.getAllProducts());
        idle();
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The store's purchase of this type with this token that the user owns now, or null. */
    static Purchase ownedPurchase(String type, String token) throws Exception {
        List<Purchase> found = new ArrayList<>();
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
        waitFor(() -> done[0]);
        client.endConnection();
        for (Purchase p : found) {
            if (p.getPurchaseToken().equals(token)) {
                return p;
            }
        }
        return null;
    }

    /** The user as the stub server has it now. */
    static User serverUser(User me) throws Exception {
        return JSON.parseObject(JSON.parseObject(post(ApiConfig.userInfoUrl, map("uid", me.getUid())))
                .getString("user"), User.class);
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Posts through the app's HttpClient and runs the main looper until the answer is in (at most 15 s). */
    static String post(String url, Map<String, String> params) throws Exception {
        String[] body = {null};
        String[] failure = {null};
        HttpClient.postWithCallback(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String text) {
                body[0] = text;
            }

            @Override
            public void onFailure(String msg) {
                failure[0] = msg;
            }
        });
        waitFor(() -> body[0] != null || failure[0] != null);
        assertNull(failure[0]);
        return body[0];
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertFalse("timed out", System.currentTimeMillis() > deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
