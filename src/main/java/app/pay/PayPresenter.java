/*
 * Connects to the Play billing service, loads product details for the configured PayInfo list,
 * launches purchases and finishes each completed purchase. The constructor starts the connection.
 * A successful setup then queries SKU details into skuDetailsMap and re-queries existing
 * purchases. Every purchase, whether it comes from the update listener or from a refresh, passes
 * through handlePurchase to consumeSubscription. That method acknowledges a subscription or
 * consumes a one-time item, and on success deliverEntitlement credits points or days locally and
 * reports the purchase to the server. If a SKU has no loaded details and setup failed,
 * startPurchase falls back to a web recharge page built from a stored setting.
 */
package app.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.fenvatia.app.WebviewActivity;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.ShowPayBean;

import app.response.ResponseCallback;
import app.common.DeviceInfo;
import app.core.Prefs;
import app.core.UserSession;
import app.data.ApiConfig;
import app.common.Logger;
import app.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the purchase-update, connection-state and SKU-details listener, so every
 * billing callback arrives on this one object.
 */
public class PayPresenter implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    private BillingClient billingClient;
    private String TAG = "PayPresenter";
    /**
     * Static and set by the constructor; openRechargePage starts its activity from this context
     * and does nothing when it is null.
     */
    private static Context context;

    private List<PayInfo> payInfos;
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile PayPresenter instance;
    /**
     * Keyed by SKU and filled only by onSkuDetailsResponse on code 0. Because the query is
     * asynchronous, startPurchase calls made before the details arrive find nothing here and
     * return.
     */
    private Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Starts true, so before setup reports, a SKU with no details makes startPurchase return
     * without opening the fallback page. onBillingSetupFinished sets it to false on any non-zero
     * setup code.
     */
    private boolean billingReady = true;
    /**
     * The SKU from the latest startPurchase call; openRechargePage builds its URL from the PayInfo
     * that matches it.
     */
    private String currentSku;

    /**
     * Begins connecting as soon as it is built; the result arrives later in
     * onBillingSetupFinished, which is the point where products and purchases are queried.
     */
    public PayPresenter(Application application, List<PayInfo> payInfos) {
        context = application;
        this.payInfos = payInfos;
        billingClient = BillingClient.newBuilder(application).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(this);
    }

    /**
     * Parses the ShowOtherPay preference as JSON into ShowPayBean. It opens WebviewActivity only
     * when fromStore is set, openpaypal equals "1" and custempay is present. currentSku must match
     * a configured PayInfo, because its fields are read without a null check.
     */
    private void openRechargePage(boolean fromStore) {
        if (currentSku != null) {
            String showOtherPay = Prefs.get("ShowOtherPay");
            Logger.log(TAG + showOtherPay);
            if (!TextUtils.isEmpty(showOtherPay) && showOtherPay != null) {
                ShowPayBean showPayBean = JSON.parseObject(showOtherPay, ShowPayBean.class);
                if (showPayBean != null) {
                    PayInfo payInfo = findPayInfo(currentSku);
                    if (fromStore) {
                        if (showPayBean.getOpenpaypal() != null &&
                                showPayBean.getOpenpaypal().equals("1")
                                && showPayBean.getCustempay() != null) {
                            if (context != null) {
                                Intent intent = new Intent(context, WebviewActivity.class);
                                // For a PayInfo with count 100, type 3 and money 499, the query
                                // part becomes ?uid=<user
                                // id>&product=<product>&counts=100&type=3&money=499, with
                                // &description appended only when a title is set.
                                String baseURL = showPayBean.getCustempay() + "?uid=" + UserSession.getUserId() + "&product=" + DeviceInfo.getProduct() + "&counts=" + payInfo.getCount() + "&type=" + payInfo.getType() + "&money=" + payInfo.getMoney();
                                if (payInfo.getTitle() != null) {
                                    baseURL = baseURL + "&description=" + payInfo.getTitle();
                                }
                                intent.putExtra("url", baseURL);
                                intent.putExtra("title", "Recharge");
                                intent.setFlags(268435456);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the SKUs by isAuto: automatic ones are queried as "subs" and the rest as "inapp".
     * That makes up to two asynchronous queries, and both answer in onSkuDetailsResponse; an empty
     * group sends no query.
     */
    private void queryProducts(List<PayInfo> payInfos) {
        List<String> inAppSkuList = new ArrayList<>();
        List<String> subSkuList = new ArrayList<>();
        for (PayInfo payInfo : payInfos) {
            String sku = payInfo.getSku();
            if (payInfo.isAuto()) {
                subSkuList.add(sku);
            } else {
                inAppSkuList.add(sku);
            }
        }
        if (inAppSkuList.size() > 0) {
            if (!inAppSkuList.isEmpty()) {
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType("inapp").setSkusList(inAppSkuList).build(), this);
            }
        }
        if (subSkuList.size() > 0) {
            if (!subSkuList.isEmpty()) {
                billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType("subs").setSkusList(subSkuList).build(), this);
            }
        }

    }

    /**
     * Double-checked locking creates one presenter. Arguments passed after the first successful
     * call are ignored, so the product list cannot be changed this way.
     */
    public static PayPresenter getInstance(@NonNull Application application, List<PayInfo> payInfos) {
        if (instance == null) {
            synchronized (PayPresenter.class) {
                if (instance == null) {
                    instance = new PayPresenter(application, payInfos);
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan that returns the first PayInfo whose SKU equals the argument, so the earlier
     * entry wins for a duplicate SKU, and null when none matches. Every configured SKU must be
     * non-null, since equals is called on it.
     */
    private PayInfo findPayInfo(String sku) {
        for (PayInfo payInfos : payInfos) {
            if (payInfos.getSku().equals(sku)) {
                return payInfos;
            }
        }
        return null;
    }

    /**
     * Delivers the entitlement only when the consume result is 0. A failure is logged and nothing
     * else happens here, so the item stays unconsumed until a later refreshPurchases returns it
     * again.
     */
    private void onConsumeFinished(Purchase purchase, com.android.billingclient.api.BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            deliverEntitlement(purchase);
            Log.d(TAG, "Consumption successful. Delivering entitlement.");
        } else {
            Log.e(TAG, "Error while consuming: " + result.getResponseCode() + result.getDebugMessage());
        }
        Log.d(TAG, "End consumption flow.");
    }

    /**
     * On success, each owned one-time item is sent through handlePurchase, the same path as a
     * fresh purchase. Items that earlier failed to be consumed are therefore consumed and
     * delivered when setup completes.
     */
    private void onInAppPurchasesQueried(com.android.billingclient.api.BillingResult result, List purchasesList) {
        if (result.getResponseCode() != 0) {
            Log.e(TAG, "Problem getting purchases: " + result.getDebugMessage());
        } else {
            if (purchasesList.size() > 0) {
                for (Object p : purchasesList) {
                    Purchase purchase = (Purchase) p;
                    Log.e(TAG, "handlePurchase: " + purchase.toString());
                    handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Same as the in-app case for subscriptions; consumeSubscription skips those that are already
     * acknowledged, so a refresh does not credit them again.
     */
    private void onSubsPurchasesQueried(com.android.billingclient.api.BillingResult result, List purchasesList) {
        if (result.getResponseCode() != 0) {
            Log.e(TAG, "Problem getting subscriptions: " + result.getDebugMessage());
        } else {
            if (purchasesList.size() > 0) {
                for (Object p : purchasesList) {
                    Purchase mPurchase = (Purchase) p;
                    Log.e(TAG, "subhandlePurchase: " + mPurchase.toString());
                    handlePurchase(mPurchase);
                }
            }
        }
    }

    /**
     * Uses only the first SKU of the purchase and returns silently if it is not configured. It
     * builds the form fields for the server, applies the credit locally, posts MessageEvent(8),
     * then sends the form to servicePayUrl.
     */
    private void deliverEntitlement(Purchase mPurchase) {
        if (mPurchase == null) {
            Logger.log(TAG + "mPurchase_error");
            return;
        }
        Logger.log(TAG + "mPurchase getSkus()" + mPurchase.getSkus());
        Logger.log(TAG + "mPurchase" + mPurchase.toString());
        String sku = mPurchase.getSkus().get(0);
        PayInfo payInfo = findPayInfo(sku);
        if (payInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (payInfo.isAuto()) {
            map.put("isauto", "1");
        } else {
            map.put("isauto", "0");
        }
        map.put("productId", sku);
        map.put("purchaseToken", mPurchase.getPurchaseToken());
        map.put("packageName", mPurchase.getPackageName());
        map.put("translateId", mPurchase.getOrderId());
        map.put("money", String.valueOf(payInfo.getMoney()));
        map.put("type", String.valueOf(payInfo.getType()));
        final int quantity = mPurchase.getQuantity();
        map.put("quantity", String.valueOf(quantity));

        // Points are multiplied by the purchase quantity, but days are not. For example, count 100
        // with quantity 2 adds 200 points locally while the "points" field still carries 100.
        if (payInfo.getType() == 3) {
            map.put("points", String.valueOf(payInfo.getCount()));
            UserSession.addPoints(String.valueOf(payInfo.getCount() * quantity));
        } else {
            map.put("days", String.valueOf(payInfo.getCount()));
            Prefs.put("intercept", "0");
            UserSession.addDays(String.valueOf(payInfo.getCount()));
        }
        // The event is posted before the server request, so listeners see the local credit
        // whatever the server later answers.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(8));
        // Both callbacks are empty, so a server reply or failure changes nothing; the local credit
        // has already been applied.
        HttpClient.postWithCallback(ApiConfig.servicePayUrl, map, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }


    /**
     * On code 0, each returned detail is stored under its SKU, and a later response for the same
     * SKU replaces the earlier entry. Every other code is only logged, so the affected SKUs stay
     * unbuyable through startPurchase.
     */
    @Override
    public void onSkuDetailsResponse(@NonNull com.android.billingclient.api.BillingResult result, @Nullable List<SkuDetails> skuDetailsList) {
        int responseCode = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        switch (responseCode) {
            case 0: // OK
                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    Log.e(TAG, "onSkuDetailsResponse: "
                            + "Found null or empty SkuDetails. "
                            + "Check to see if the SKUs you requested are correctly published "
                            + "in the Google Play Console.");
                } else {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.getSku();
                        Log.d(TAG, "onSkuDetailsResponse: put" + sku);
                        skuDetailsMap.put(sku, skuDetails);
                    }
                }
                break;
            case 1: // user canceled
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * Results of a launched purchase flow arrive here rather than in startPurchase. On code 0 each
     * purchase goes to handlePurchase, code 7 is logged as already subscribed, code 1 is logged as
     * cancelled by the user, and anything else is logged with its code.
     */
    @Override
    public void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult result, @Nullable List<Purchase> purchases) {
        if (result.getResponseCode() == 0) {
            if (purchases.size() > 0) {
                for (Purchase mPurchase : purchases) {
                    handlePurchase(mPurchase);
                }
            }
        } else if (result.getResponseCode() == 7) {
            Logger.log(TAG + "已经订阅过了");
        } else if (result.getResponseCode() == 1) {
            Logger.log(TAG + "用户取消购买");
        } else {
            Logger.log(TAG + "onPurchasesUpdated" + result.getResponseCode() + result.getDebugMessage());
        }
    }

    /**
     * On success, the details query and the purchase refresh are only started here; both complete
     * later in their callbacks. Any other code sets billingReady to false, which enables the web
     * fallback in startPurchase.
     */
    @Override
    public void onBillingSetupFinished(@NonNull com.android.billingclient.api.BillingResult result) {
        Log.d(TAG, "onBillingSetupFinished");
        if (result.getResponseCode() == 0) {
            Logger.log(TAG + "BillingResponseCode.OK");
            queryProducts(payInfos);
            refreshPurchases();
            billingReady = true;
        } else {
            Logger.log(TAG + "BillingResponseCode.fied:" + result.getDebugMessage() + "code:" + result.getResponseCode());
            billingReady = false;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger.log(TAG + "onBillingServiceDisconnected");
    }

    /**
     * The first SKU must be configured, because the PayInfo is used without a null check. An
     * automatic SKU is acknowledged only when its purchase state is 1 and it is not yet
     * acknowledged, and it is delivered after a successful acknowledgement. Any other SKU is
     * consumed whatever its state, and onConsumeFinished delivers it.
     */
    protected void consumeSubscription(Purchase purchase) {
        PayInfo payInfo = findPayInfo(purchase.getSkus().get(0));
        if (payInfo.isAuto()) {
            Log.d(TAG, "subConsumption+++" + purchase.getPurchaseState());
            if (purchase.getPurchaseState() == 1) {
                if (!purchase.isAcknowledged()) {
                    Log.d(TAG, "subConsumption start");
                    com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull com.android.billingclient.api.BillingResult result) {
                            if (result.getResponseCode() == 0) {
                                // 处理购买完成后的逻辑
                                deliverEntitlement(purchase);
                                Log.d(TAG, "subConsumption successful. Delivering entitlement." + purchase.getSkus().toString());
                            } else {
                                // 处理购买失败的逻辑
                                Log.e(TAG, "subError while consuming: " + result.getResponseCode() + result.getDebugMessage());
                            }
                        }
                    });
                }
            }
        } else {
            // Consuming removes the item from later in-app purchase queries, so a refresh does not
            // deliver it twice once consumption has succeeded.
            billingClient.consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    ((com.android.billingclient.api.BillingResult result, String purchaseToken) -> onConsumeFinished(purchase, result, purchaseToken)));
        }
    }

    /**
     * Single entry point for every purchase, from both onPurchasesUpdated and the refresh
     * callbacks; protected so a subclass can change how purchases are finished.
     */
    protected void handlePurchase(Purchase purchase) {
        consumeSubscription(purchase);
    }

    /**
     * Stores the SKU before anything else so that openRechargePage can find it.
     */
    public void startPurchase(Activity activity, @NonNull String sku) {
        currentSku = sku;
        SkuDetails skuDetails = skuDetailsMap.get(sku);
        if (skuDetails == null) {
            if (!billingReady) {
                openRechargePage(true);
            }
            return;
        }
        com.android.billingclient.api.BillingFlowParams.Builder paramsBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder();
        paramsBuilder.setSkuDetails(skuDetails);
        // Attaches the current user id to the purchase as its account id.
        paramsBuilder.setObfuscatedAccountId(UserSession.getUserId());
        com.android.billingclient.api.BillingResult result = billingClient.launchBillingFlow(activity, paramsBuilder.build());
        // Code 0 only means the purchase screen was launched; the outcome arrives in
        // onPurchasesUpdated.
        if (result.getResponseCode() == 0) {
            Log.d(TAG, "Billing start ok: + " + sku);
        } else {
            Log.e(TAG, "Billing failed: + " + result.getDebugMessage());
        }
    }

    /**
     * Sends two independent queries whose callbacks may arrive in either order; each returned
     * purchase goes through handlePurchase.
     */
    public void refreshPurchases() {
        billingClient.queryPurchasesAsync("inapp",
                ((result, list) -> onInAppPurchasesQueried(result, list)));
        billingClient.queryPurchasesAsync("subs",
                ((result, list) -> onSubsPurchasesQueried(result, list)));
        Log.d(TAG, "Refreshing purchases started.");
    }

}
