package com.fenvatia.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.fenvatia.entity.QieHuanUserBean;
import com.dratelor.publicutils.entity.Loginbean;

import event.LoginSuccessEvent;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ToastHelper;
import util.ListUtils;

import app.data.ApiConfig;

import loading.LoadingDialog;

import app.core.UserSession;

import org.greenrobot.eventbus.EventBus;

import app.net.HttpClient;

import app.response.ResponseCallback;

public class DengluActivity extends BaseActivity implements View.OnClickListener {

    List<QieHuanUserBean> users = new ArrayList<>();
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.ll_zhuce)
    LinearLayout ll_zhuce;
    @BindView(R.id.tv_wangjimima)
    TextView tv_wangjimima;
    @BindView(R.id.denglu)
    Button denglu;

    @BindView(R.id.main)
    RelativeLayout main;
    @Override
    protected void initViews() {
        StatusBarUtils.setup(this);
        ll_zhuce.setOnClickListener(this);
        denglu.setOnClickListener(this);
        tv_wangjimima.setOnClickListener(this);

        // Both stored values must be non-empty; if either is missing, the boxes are left
        // untouched.
        if(!TextUtils.isEmpty(UserSession.getAccount())&&!TextUtils.isEmpty(UserSession.getPassword())){
            account.setText(UserSession.getAccount());
            password.setText(UserSession.getPassword());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denglu;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhuce:
                // Finishing here removes this activity, so it does not stay underneath
                // ZhuceActivity.
                startActivity(new Intent(DengluActivity.this, ZhuceActivity.class));
                finish();
                break;
            case R.id.tv_wangjimima:
                // 获取账号和密码
                showAccountInfo();
                break;
            case R.id.denglu:
                login();
                break;

        }
    }



    public void showAccountInfo() {

        // Shows nothing when either stored value is empty; only the account, never the password,
        // goes into the toast.
        if(!TextUtils.isEmpty(UserSession.getAccount())&&!TextUtils.isEmpty(UserSession.getPassword())){
            String message = getString(R.string.zhanghaowei) + UserSession.getAccount();
            ToastHelper.show(DengluActivity.this,message);
        }
    }


    public void login() {
        // TextUtils.isEmpty treats a null or zero-length Editable as empty, so a blank box sends
        // no request and shows the R.string.kong toast instead.
        if (!TextUtils.isEmpty(account.getText()) && !TextUtils.isEmpty(password.getText())) {
            // The same singleton dialog is dismissed first in both callbacks, so either outcome
            // closes it.
            LoadingDialog.getInstance().show(DengluActivity.this);
            Map<String, String> params = new HashMap<>();
            params.put("account", account.getText().toString());
            params.put("password", password.getText().toString());
            HttpClient.postWithCallback(ApiConfig.loginUrl, params, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    LoadingDialog.getInstance().dismiss();
                    if (!TextUtils.isEmpty(response)) {
                        Loginbean loginbean = JSON.parseObject(response, Loginbean.class);
                        if (loginbean != null) {
                            // The server message is shown whether or not the login succeeded,
                            // after passing through ListUtils.decode.
                            if (loginbean.getMsg() != null) {
                                ToastHelper.show(DengluActivity.this, ListUtils.decode(loginbean.getMsg()));
                            }
                            if (loginbean.getIsSucceed() != null) {
                                // Any other value, or a missing field, leaves the user on this
                                // screen with only the message toast.
                                if (loginbean.getIsSucceed().equals("1")) {
                                    if (loginbean.getUser() != null) {
                                        UserSession.saveUser(loginbean.getUser());
                                    }
                                    // The token is saved only when both the user object and its
                                    // token are present.
                                    if (loginbean.getUser() != null && loginbean.getUser().getToken() != null) {
                                        UserSession.saveToken(loginbean.getUser().getToken());
                                    }
                                    // The password is read from the box when the reply arrives,
                                    // not from the params map, so it is whatever the box holds at
                                    // that moment.
                                    UserSession.savePassword(password.getText().toString());
                                    // Subscribers receive LoginSuccessEvent before MainActivity
                                    // starts and this screen finishes.
                                    EventBus.getDefault().post(new LoginSuccessEvent());
                                    startActivity(new Intent(DengluActivity.this, MainActivity.class));
                                    finish();
                                }
                            }
                        }
                    }


                }

                @Override
                public void onFailure(String error) {
                    LoadingDialog.getInstance().dismiss();

                    // Replaces this screen with a new instance; its initViews refills the boxes
                    // from UserSession, not from the text just typed.
                    startActivity(new Intent(DengluActivity.this, DengluActivity.class));
                    finish();
                }


            });
        } else {
            ToastHelper.show(DengluActivity.this, getString(R.string.kong));
        }

    }

}
