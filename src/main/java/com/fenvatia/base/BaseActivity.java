package com.fenvatia.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ToastHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' base: sets the layout from getLayoutId, binds the views (ButterKnife), then runs
 * initViews and initData. The dialog fields are the screens' loading dialogs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Dialog dialog;
    protected Dialog loadingDialog;
    protected Dialog progressDialog;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * Empty hooks; screens override only what they need.
     */
    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before binding, and binding must finish before
        // initViews uses the bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected void showToast(String message) {
        ToastHelper.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass's teardown, so the bound views stay usable until then.
        unbinder.unbind();
    }
}
