package com.fenvatia.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.ApiConfig;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.dratelor.publicutils.entity.Basebean;

import common.ImageOptions;

import http.HttpClient;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import user.UserSession;

public class ChangepasswordActivity extends BaseActivity {

    @BindView
    TextView uid_TextView, mima_TextView, title_text;
    @BindView
    ImageView back_img;
    @BindView
    EditText xinmima_EditText;

    private PromptDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @OnClick
    public void MyOnClick(View view) {
        String newPassword = String.valueOf(xinmima_EditText.getText());

        if (TextUtils.isEmpty(newPassword)) {
            new AlertDialog.Builder(this, 5).setTitle(R.string.zhongyaotixing)
                    .setMessage(R.string.xiugaimimatishi)
                    .setNegativeButton(R.string.kaiguan,null)
                    .show();
            return;
        }

        loadingDialog = new PromptDialog(this);
        loadingDialog.n("Loading...");

        Map<String, String> getpublic = ImageOptions.getPublicParams();
        getpublic.put("newPassword", newPassword);

        HttpClient.request(ApiConfig.modifyPwdUrl, getpublic, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String data) {
                if (!TextUtils.isEmpty(data)) {
                    Basebean basebean = JSON.parseObject(data, Basebean.class);
                    if (basebean != null) {
                        String isSucceed = basebean.getIsSucceed();
                        if (!TextUtils.isEmpty(isSucceed)) {
                            if ("1".equals(isSucceed)) {
                                UserSession.setPassword(newPassword);
                                loadingDialog.q("" + getString(R.string.wancheng));
                            } else {
                                loadingDialog.h();
                            }
                        } else {
                            loadingDialog.h();
                        }
                    } else {
                        loadingDialog.h();
                    }
                } else {
                    loadingDialog.h();
                }
            }

            @Override
            public void onFailure(String error) {
                loadingDialog.h();
            }
        });
    }

    @Override
    protected void initData() {
        title_text.setText(getString(R.string.xiugaimima));
        uid_TextView.setText(UserSession.getUid());
        mima_TextView.setText(UserSession.getPassword());
    }

    @OnClick
    public void backOnClick(View view) {
        finish();
    }
}
