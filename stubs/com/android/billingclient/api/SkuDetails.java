// Stand-in for Google Play Billing Library 4.x (com.android.billingclient.api): details of a product, read from
// its JSON form as the real class is; not the real library.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
        if (getSku().isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
        if (getType().isEmpty()) {
            throw new IllegalArgumentException("SkuType cannot be empty.");
        }
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
