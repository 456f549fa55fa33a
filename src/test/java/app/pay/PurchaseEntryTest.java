/*
 * Drives the VIP upgrade path from a user's profile screen. A new non-VIP user is logged in and
 * purchases are restarted with the store available. NewUserActivity is then opened for uid 100001,
 * and the test waits for its nickname to load before clicking. The first chat click must show the
 * upgrade dialog, and accepting it launches only the order30 SKU and starts no activity.
 * Completing that purchase through BillingClient's test hooks raises the session's VIP days to 30,
 * after which the same click opens ChatActivity.
 */
package app.pay;

import static com.fenvatia.app.Screens.idle;
import static app.pay.PurchaseSteps.restartPurchases;
import static com.fenvatia.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.easybehavior.NewUserActivity;
import com.haboo.gihbbu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import app.core.UserSession;

/**
 * Screens that lead to a purchase start it: a profile's chat button, locked for non-VIP users, offers the
 * upgrade, which starts the first VIP plan's purchase; unpaid the chat stays locked, paid it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseEntryTest {
    /**
     * Records every screen opened through open, so tearDown can pause, stop and destroy them.
     */
    private final PurchaseSteps steps = new PurchaseSteps();

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void profileChatOffersTheVipUpgradeAndOpensOncePaid() throws Exception {
        steps.logIn("Profile Buyer");
        restartPurchases(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserActivity.class);
        intent.putExtra("uid", "100001");
        intent.putExtra("nickName", "Emma");
        NewUserActivity profile = steps.open(NewUserActivity.class, intent);
        // Waits until the profile's nickname has loaded, so the clicks below act on a filled-in
        // screen.
        waitFor(() -> "Emma".equals(((TextView) profile.findViewById(R.id.frag_uc_nickname_tv)).getText().toString()));

        profile.findViewById(R.id.uc_msg_iv).performClick();
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no upgrade offered", upgrade);
        assertEquals(profile.getString(R.string.shengjihuiyuanhoujiesuo), shadowOf(upgrade).getMessage().toString());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("order30"), BillingClient.launchedSkusForTest());
        // While unpaid, the click leads nowhere: no activity is started and the session's VIP days
        // stay "0".
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("0", UserSession.getVipdays());

        BillingClient.completePurchaseForTest("subs", "order30");
        waitFor(() -> "30".equals(UserSession.getVipdays()));
        profile.findViewById(R.id.uc_msg_iv).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertNotNull("the chat did not open", chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("100001", chat.getStringExtra("uid"));
        // Still only the one launched SKU: with 30 VIP days, the chat click goes straight to chat
        // without offering the upgrade again.
        assertEquals(Arrays.asList("order30"), BillingClient.launchedSkusForTest());
    }
}
