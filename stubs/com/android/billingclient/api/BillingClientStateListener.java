// Stand-in for Google Play Billing Library 4.x (com.android.billingclient.api): listener interface;
// not the real library.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
