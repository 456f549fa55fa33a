/*
 * initViews hides back, sets the title and places a UserFieldFragment in wanshan_container. That
 * fragment is built from the stored user, an empty field list and "showwanshan". The next button
 * calls saveProfile, which posts the fragment's inputValues while a loading dialog shows. The
 * answer decides between moving on, showing the server's message and showing a generic failure.
 */
package com.fenvatia.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Loginbean;
import com.dratelor.publicutils.entity.UserFieldBean;
import com.dratelor.publicutils.userfield.UserFieldFragment;
import com.fenvatia.base.BaseActivity;
import com.haboo.gihbbu.R;

import java.util.ArrayList;

import app.common.ToastHelper;
import app.core.UserSession;
import app.data.ApiConfig;
import app.net.HttpClient;
import app.response.ResponseCallback;
import loading.LoadingDialog;
import util.ListUtils;

/**
 * The onboarding step after register: the user fields of the "wanshan" set (UserFieldFragment),
 * saved through changeUserInfoUrl; success keeps the returned user and goes on to the voice intro
 * (YuyinActivity).
 */
public class WanshanActivity extends BaseActivity {

    /**
     * Kept as a field because saveProfile reads its inputValues when next is tapped.
     */
    private UserFieldFragment userFieldFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wanshan;
    }

    @Override
    protected void initViews() {
        // An onboarding step: no way back to the finished register page.
        findViewById(R.id.back_img).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_text)).setText(getString(R.string.wanshanziliao));
        userFieldFragment = new UserFieldFragment(UserSession.getUser(), new ArrayList<UserFieldBean>(), "showwanshan");
        // Uses replace, so the container holds only this fragment. If the screen is recreated, a
        // new fragment replaces any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.wanshan_container, userFieldFragment).commit();
        findViewById(R.id.wanshan_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
    }

    private void saveProfile() {
        LoadingDialog.getInstance().show(this);
        HttpClient.postWithCallback(ApiConfig.changeUserInfoUrl, userFieldFragment.inputValues, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                LoadingDialog.getInstance().dismiss();
                Loginbean loginbean = TextUtils.isEmpty(body) ? null : JSON.parseObject(body, Loginbean.class);
                if (loginbean != null && "1".equals(loginbean.getIsSucceed())) {
                    // The user is saved only when the answer carries one; a success without a user
                    // still moves on with the current session user.
                    if (loginbean.getUser() != null) {
                        UserSession.saveUser(loginbean.getUser());
                    }
                    startActivity(new Intent(WanshanActivity.this, YuyinActivity.class));
                    // finish takes this step off the back stack, so pressing back from
                    // YuyinActivity does not return here.
                    finish();
                } else if (loginbean != null && loginbean.getMsg() != null) {
                    ToastHelper.show(WanshanActivity.this, ListUtils.decode(loginbean.getMsg()));
                } else {
                    ToastHelper.show(WanshanActivity.this, getString(R.string.server_fail));
                }
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is dismissed on every path before any toast or screen change.
                LoadingDialog.getInstance().dismiss();
                ToastHelper.show(WanshanActivity.this, getString(R.string.server_fail));
            }
        });
    }
}
