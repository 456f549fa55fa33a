/*
 * Checks each purchase path against the user me, who is registered and logged in before every test
 * with the store reset. It also records the type of every MessageEvent posted on the default
 * EventBus during the test. Each test first calls restartPurchases to rebuild PurchaseManager and
 * PayPresenter with or without the store, then opens a buy screen through steps, clicks and idles.
 * Afterwards it compares the launched SKUs, UserSession, the events list and the server's user
 * record. Nothing changes until BillingClient.completePurchaseForTest marks a purchase paid; the
 * tests then poll the server until the delivery lands before checking local state.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvatia.app.Screens.idle;
import static app.pay.PurchaseSteps.ownedPurchase;
import static com.fenvatia.app.Screens.post;
import static app.pay.PurchaseSteps.restartPurchases;
import static com.fenvatia.app.Screens.serverUser;
import static com.fenvatia.app.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.User;
import com.fenvatia.app.BuyActivity;
import com.fenvatia.app.BuyPointsActivity;
import com.fenvatia.app.MainActivity;
import com.fenvatia.app.Screens;
import com.fenvatia.app.WebviewActivity;
import com.haboo.gihbbu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.ChatUtils;
import app.core.Prefs;
import app.core.UserSession;
import app.data.ApiConfig;

/**
 * Purchases through the Play Billing stand-in, which answers every flow unpaid: the VIP plans (subs,
 * acknowledged; reached from home's me tab too) and point packs (inapp, consumed) start purchases from
 * their screens and change nothing; a purchase the test completes is delivered (UserSession, refresh
 * event, V2/Service/pay on the server). With no store, a plan opens the web recharge page that
 * "ShowOtherPay" names.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Filled by onMessageEvent; a delivered purchase is expected to add exactly one event of type
     * 8, and unpaid flows add none.
     */
    private final List<Integer> events = new ArrayList<>();
    private final PurchaseSteps steps = new PurchaseSteps();
    /**
     * The logged-in user; its uid is used to read the server's record and to build the expected
     * recharge URL.
     */
    private User me;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.getType());
    }

    @Before
    public void logIn() throws Exception {
        me = steps.logIn("Buyer");
        // Registered after logging in, so any events posted during log-in are not recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is process-wide, so this subscriber must be removed or it would keep
        // collecting in later tests.
        EventBus.getDefault().unregister(this);
        steps.close();
    }

    @Test
    public void vipPlansStartUnpaidPurchasesAndAPaidPlanIsAcknowledgedAndDelivered() throws Exception {
        restartPurchases(true);
        BuyActivity buy = steps.open(BuyActivity.class, null);
        // Clicks all four plans in order; the launched SKU list below must match that order.
        for (int plan : new int[]{R.id.ll_30, R.id.ll_90, R.id.ll_180, R.id.ll_365}) {
            buy.findViewById(plan).performClick();
        }
        idle();
        assertEquals(Arrays.asList("order30", "order90", "order180", "order365"), BillingClient.launchedSkusForTest());
        assertEquals("0", UserSession.getVipdays());
        assertEquals("0", UserSession.getVipFlag());
        assertTrue(events.isEmpty());
        // The server's record is unchanged too, not only the local session.
        assertEquals("0", serverUser(me.getUid()).getVipdays());

        Purchase paid = BillingClient.completePurchaseForTest("subs", "order90");
        // Delivery reaches the server asynchronously, so the test waits for the server's record to
        // show 90 days before checking local state.
        waitFor(() -> "90".equals(serverUser(me.getUid()).getVipdays()));
        assertEquals("90", UserSession.getVipdays());
        assertEquals("1", UserSession.getVipFlag());
        // Delivery also sets the "intercept" preference to "0".
        assertEquals("0", Prefs.get("intercept"));
        assertEquals(Arrays.asList(8), events);
        // A subscription is acknowledged rather than consumed, so the store still reports it as
        // owned.
        assertTrue(ownedPurchase("subs", paid.getPurchaseToken()).isAcknowledged());

        // The next start finds the subscription acknowledged and does not deliver it again.
        restartPurchases(true);
        // Still 90, not 180, and still one event: the acknowledged purchase found at start-up is
        // not counted twice.
        assertEquals("90", UserSession.getVipdays());
        assertEquals("90", serverUser(me.getUid()).getVipdays());
        assertEquals(Arrays.asList(8), events);
    }

    @Test
    public void homesVipButtonOpensTheVipScreenWhichStartsAnUnpaidPurchase() throws Exception {
        restartPurchases(true);
        Screens.register("Ticker Star", "1");
        MainActivity home = steps.open(MainActivity.class, null);
        // Registers another user so the home ticker has a name to show, and waits for it so the
        // home screen has loaded before clicking.
        Screens.tickUntil(() -> ChatUtils.getScrollNames().contains("Ticker Star"));
        home.findViewById(R.id.linner_wo).performClick();
        idle();
        home.findViewById(R.id.buy_vip).performClick();
        // Opens the BuyActivity with the intent the home screen actually started.
        BuyActivity buy = steps.open(BuyActivity.class, Screens.nextStarted(home, BuyActivity.class));
        buy.findViewById(R.id.ll_30).performClick();
        idle();
        assertEquals(Arrays.asList("order30"), BillingClient.launchedSkusForTest());
        assertEquals("0", UserSession.getVipdays());
        assertEquals("0", serverUser(me.getUid()).getVipdays());
    }

    @Test
    public void pointPacksStartUnpaidPurchasesAndAPaidPackIsConsumedAndAdded() throws Exception {
        restartPurchases(true);
        // Starting points are read first, because the expected totals are relative to whatever the
        // server gave the new user.
        int points = Integer.parseInt(UserSession.getPoints());
        BuyPointsActivity buy = steps.open(BuyPointsActivity.class, null);
        assertEquals(String.valueOf(points), ((TextView) buy.findViewById(R.id.zuanshishu)).getText().toString());
        for (int pack : new int[]{R.id.zuan300, R.id.zuan600, R.id.zuan1000, R.id.zuan2000, R.id.zuan5000, R.id.zuan10000}) {
            buy.findViewById(pack).performClick();
        }
        idle();
        // The six packs are launched in click order.
        assertEquals(Arrays.asList("newtender300", "newtender600", "newtender1000", "newtender2000", "newtender5000",
                "newtender10000"), BillingClient.launchedSkusForTest());
        assertEquals(String.valueOf(points), UserSession.getPoints());
        assertTrue(events.isEmpty());
        assertEquals(String.valueOf(points), serverUser(me.getUid()).getPoints());

        Purchase paid = BillingClient.completePurchaseForTest("inapp", "newtender600");
        // For example, with 0 starting points the test waits for the server to report "600".
        waitFor(() -> String.valueOf(points + 600).equals(serverUser(me.getUid()).getPoints()));
        assertEquals(String.valueOf(points + 600), UserSession.getPoints());
        assertEquals(Arrays.asList(8), events);
        // Exactly the paid token was consumed; a consumed in-app purchase is no longer owned, so
        // ownedPurchase returns null.
        assertEquals(Arrays.asList(paid.getPurchaseToken()), BillingClient.consumedPurchaseTokensForTest());
        assertNull(ownedPurchase("inapp", paid.getPurchaseToken()));
        // A point pack leaves the VIP days alone.
        assertEquals("0", UserSession.getVipdays());
    }

    @Test
    public void withoutTheStoreAPlanOpensTheWebRechargePageWhichTakesNoPayment() throws Exception {
        restartPurchases(false);
        // the pay settings as the home screen keeps them (MainActivity.loadPayConfig)
        Prefs.put("ShowOtherPay", post(ApiConfig.payUrl, null));

        BuyActivity buy = steps.open(BuyActivity.class, null);
        buy.findViewById(R.id.ll_180).performClick();
        idle();
        // The web page may be started from the application or from the activity, so both are
        // checked.
        Intent opened = nextStartedWebview(buy);
        assertNotNull("no recharge page opened", opened);
        String url = opened.getStringExtra("url");
        // The 180-day plan is expected to produce counts=180, type=1 and money=1499 in the query,
        // after the user's uid and the device's product.
        assertEquals(ApiConfig.baseUrl + "recharge.html?uid=" + me.getUid() + "&product=" + app.common.DeviceInfo.getProduct()
                + "&counts=180&type=1&money=1499", url);
        assertEquals("Recharge", opened.getStringExtra("title"));
        WebviewActivity page = steps.open(WebviewActivity.class, opened);
        // The opened screen loaded exactly the URL it was given.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page itself is fetched from the server to confirm it takes no payment.
        assertTrue(fetch(url).contains("This server accepts no payment"));

        // With the store off, no billing flow was launched at all.
        assertTrue(BillingClient.launchedSkusForTest().isEmpty());
        assertEquals("0", UserSession.getVipdays());
        assertTrue(events.isEmpty());
        assertEquals("0", serverUser(me.getUid()).getVipdays());
    }

    @Test
    public void withoutTheStoreOrAPayPageAPlanOpensNothing() throws Exception {
        // No "ShowOtherPay" is stored in this test, so there is neither a store nor a pay page to
        // open.
        restartPurchases(false);
        BuyActivity buy = steps.open(BuyActivity.class, null);
        buy.findViewById(R.id.ll_30).performClick();
        idle();
        assertNull(nextStartedWebview(buy));
        assertTrue(BillingClient.launchedSkusForTest().isEmpty());
        assertEquals("0", UserSession.getVipdays());
    }

    private static Intent nextStartedWebview(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent it returns, so each call pops one from each
        // source; the first web page intent found wins.
        for (Intent i : new Intent[]{shadowOf(app).getNextStartedActivity(), shadowOf(from).getNextStartedActivity()}) {
            if (i != null && i.getComponent() != null && WebviewActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Reads the whole response as UTF-8; try-with-resources closes the stream even when reading
     * fails.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
