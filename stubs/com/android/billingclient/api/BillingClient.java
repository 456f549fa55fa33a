// Stand-in for Google Play Billing Library 4.x (com.android.billingclient.api): BillingClient without a
// Play Store; not the real library.
// Connects at once and answers product queries with details of each asked product id. Every
// launchBillingFlow ends unpaid (onPurchasesUpdated with USER_CANCELED, or ITEM_ALREADY_OWNED for a product
// owned and not yet consumed). A purchase only comes into being through the test-only
// completePurchaseForTest. Owned purchases live in this process; acknowledgePurchase and consumeAsync
// record against them. Listeners are called on the main looper, as the real library does. The test-only
// setBillingUnavailableForTest stands for a device without the Play Store: setup then fails.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Purchases owned in this process (not yet consumed), oldest first. */
    private static final List<Owned> OWNED = new ArrayList<>();
    /** Tokens of consumed purchases, in order. */
    private static final List<String> CONSUMED = new ArrayList<>();
    /** Every purchase the store issued, consumed or not: token to product. */
    private static final Map<String, String> ISSUED = new HashMap<>();
    /** Products of the billing flows launched, in order. */
    private static final List<String> LAUNCHED = new ArrayList<>();
    /** Clients whose connection is set up; completePurchaseForTest reports to their listeners. */
    private static final List<BillingClient> CONNECTED = new ArrayList<>();
    private static int orderSeq;
    /** Set by setBillingUnavailableForTest: connections fail as on a device without the Play Store. */
    private static boolean billingUnavailable;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final BillingClientStateListener listener) {
        synchronized (BillingClient.class) {
            if (billingUnavailable) {
                post(() -> listener.onBillingSetupFinished(
                        result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.")));
                return;
            }
            connected = true;
            if (!CONNECTED.contains(this)) {
                CONNECTED.add(this);
            }
        }
        // This stub never calls onBillingServiceDisconnected. The real client calls it when its
        // connection to the Play service drops.
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /** Closes the connection: the client is no longer ready and hears of no more purchases. */
    public void endConnection() {
        synchronized (BillingClient.class) {
            connected = false;
            CONNECTED.remove(this);
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!connected) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            try {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                // The title is just the product id, and no price is given. Real details from Play
                // carry the title and price set for the product in the Play Console.
                json.put("title", sku);
                details.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), null));
                return;
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** Launches a flow that the user never pays: the listener hears USER_CANCELED (no purchase). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        SkuDetails skuDetails = params.getSkuDetails();
        synchronized (BillingClient.class) {
            LAUNCHED.add(skuDetails.getSku());
        }
        boolean owned = "inapp".equals(skuDetails.getType()) && findBySku(skuDetails.getSku()) != null;
        final BillingResult outcome = owned
                ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.")
                : result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow.");
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        if (!connected) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        final BillingResult res;
        synchronized (BillingClient.class) {
            Owned owned = findByToken(params.getPurchaseToken());
            if (owned == null) {
                res = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
            } else {
                // This stub never revokes an owned purchase. Google Play refunds and revokes a
                // purchase that stays unacknowledged for three days.
                owned.acknowledged = true;
                res = result(BillingResponseCode.OK, "");
            }
        }
        post(() -> listener.onAcknowledgePurchaseResponse(res));
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        if (!connected) {
            post(() -> listener.onConsumeResponse(disconnected(), token));
            return;
        }
        final BillingResult res;
        synchronized (BillingClient.class) {
            Owned owned = findByToken(token);
            if (owned == null) {
                res = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned.");
            } else {
                OWNED.remove(owned);
                CONSUMED.add(token);
                res = result(BillingResponseCode.OK, "");
            }
        }
        post(() -> listener.onConsumeResponse(res, token));
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        if (!connected) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        final List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Owned owned : OWNED) {
                if (owned.skuType.equals(skuType)) {
                    purchases.add(owned.toPurchase());
                }
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    /**
     * TEST ONLY (not in the real library): completes a payment for sku as if the user had paid in Play.
     * The purchase (PURCHASED, not acknowledged, quantity 1) becomes owned and is delivered with OK to the
     * PurchasesUpdatedListener of every connected client, on the main looper. Nothing in the app calls this.
     */
    public static Purchase completePurchaseForTest(String skuType, String sku) {
        final Purchase purchase;
        final List<BillingClient> clients;
        synchronized (BillingClient.class) {
            if (CONNECTED.isEmpty()) {
                throw new IllegalStateException("no connected BillingClient to deliver the purchase to");
            }
            clients = new ArrayList<>(CONNECTED);
            Owned owned = new Owned(skuType, sku, clients.get(0).context.getPackageName(),
                    "GPA.0000-0000-0000-" + String.format("%05d", ++orderSeq), UUID.randomUUID().toString());
            OWNED.add(owned);
            ISSUED.put(owned.token, sku);
            purchase = owned.toPurchase();
        }
        for (final BillingClient client : clients) {
            post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return purchase;
    }

    /** TEST ONLY (not in the real library): tokens of the purchases consumed so far, in order. */
    public static synchronized List<String> consumedPurchaseTokensForTest() {
        return new ArrayList<>(CONSUMED);
    }

    /** TEST ONLY (not in the real library): products of the billing flows launched so far, in order. */
    public static synchronized List<String> launchedSkusForTest() {
        return new ArrayList<>(LAUNCHED);
    }

    /** TEST ONLY (not in the real library): forgets owned, consumed and launched purchases and connected clients. */
    public static synchronized void resetForTest() {
        OWNED.clear();
        ISSUED.clear();
        CONSUMED.clear();
        LAUNCHED.clear();
        CONNECTED.clear();
        billingUnavailable = false;
    }

    /**
     * TEST ONLY (not in the real library): while unavailable, startConnection answers BILLING_UNAVAILABLE
     * (as on a device without the Play Store) and the client stays unconnected.
     */
    public static synchronized void setBillingUnavailableForTest(boolean unavailable) {
        billingUnavailable = unavailable;
    }

    /**
     * STAND-IN ONLY (a real backend asks Google Play's server): whether the store issued a purchase of
     * this product with this token. The stub server records a purchase only when it did.
     */
    public static synchronized boolean isIssuedPurchase(String sku, String token) {
        return sku.equals(ISSUED.get(token));
    }

    private static Owned findByToken(String token) {
        for (Owned owned : OWNED) {
            if (owned.token.equals(token)) {
                return owned;
            }
        }
        return null;
    }

    private static synchronized Owned findBySku(String sku) {
        for (Owned owned : OWNED) {
            if (owned.sku.equals(sku)) {
                return owned;
            }
        }
        return null;
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready; call startConnection first.");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        private final Context context;
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable "
                        + "this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }

    /** A purchase owned in this process. */
    private static final class Owned {
        final String skuType;
        final String sku;
        final String packageName;
        final String orderId;
        final String token;
        final long purchaseTime = System.currentTimeMillis();
        boolean acknowledged;

        Owned(String skuType, String sku, String packageName, String orderId, String token) {
            this.skuType = skuType;
            this.sku = sku;
            this.packageName = packageName;
            this.orderId = orderId;
            this.token = token;
        }

        Purchase toPurchase() {
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", orderId);
                json.put("packageName", packageName);
                json.put("productIds", new JSONArray().put(sku));
                json.put("purchaseTime", purchaseTime);
                json.put("purchaseState", 0);
                json.put("purchaseToken", token);
                json.put("quantity", 1);
                json.put("acknowledged", acknowledged);
                return new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
