/*
 * onCreate keeps the instance for getInstance, then runs each set-up in order and finishes with
 * fetchInitData. That request is posted with no parameters.
 */
package com.fenvatia.base;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Basebean;

import org.xutils.x;

import app.core.Prefs;
import app.data.ApiConfig;
import app.data.AppContextHolder;
import app.net.HttpClient;
import app.pay.PurchaseManager;
import app.product.GiftManager;
import app.response.ResponseCallback;

/**
 * The one-time set-up: the app context and executor, the local database, the purchases, and the
 * init data (countries, regions, user fields) kept under Prefs.KEY_APP_INIT for CityLookup and
 * UserFieldUtils.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        x.Ext.init(this);
        PurchaseManager.init(this, GiftManager.getAllProducts());
        fetchInitData();
    }

    private void fetchInitData() {
        HttpClient.postWithCallback(ApiConfig.initUrl, null, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                // The raw body is stored, not the parsed bean, and only when isSucceed is "1". An
                // empty or unsuccessful answer writes nothing, so any value already stored stays.
                if (!TextUtils.isEmpty(body)) {
                    Basebean bean = JSON.parseObject(body, Basebean.class);
                    if (bean != null && "1".equals(bean.getIsSucceed())) {
                        Prefs.putString(Prefs.KEY_APP_INIT, body);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
