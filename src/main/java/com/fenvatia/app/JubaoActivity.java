/*
 * initViews reads the extras, sets the title and routes both buttons to onClick. submitReport
 * takes the text of the checked radio button and posts it with the user id while a loading dialog
 * shows. Both callbacks dismiss that dialog before they show a toast.
 */
package com.fenvatia.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.dratelor.publicutils.entity.Basebean;

import java.util.HashMap;
import java.util.Map;

import app.common.ToastHelper;
import app.data.ApiConfig;
import app.net.HttpClient;
import app.response.ResponseCallback;
import loading.LoadingDialog;

/**
 * Reports the user given by the "uid" extra ("nickName" is shown in the title): the user picks a
 * reason and submits it to the server (reportUrl, params uid and content). A report taken
 * (isSucceed "1") closes the screen.
 */
public class JubaoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.jubao_reasons)
    RadioGroup jubao_reasons;
    @BindView(R.id.tijiao)
    Button tijiao;

    String userId;
    String nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("uid");
        nickName = getIntent().getStringExtra("nickName");
        // A missing or empty nickname leaves the title as the bare string; otherwise the nickname
        // follows it after one space.
        if (TextUtils.isEmpty(nickName)) {
            title_text.setText(getString(R.string.jubao));
        } else {
            title_text.setText(getString(R.string.jubao) + " " + nickName);
        }
        back_img.setOnClickListener(this);
        tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_img) {
            finish();
        } else if (v.getId() == R.id.tijiao) {
            submitReport();
        }
    }

    private void submitReport() {
        int checkedId = jubao_reasons.getCheckedRadioButtonId();
        // RadioGroup returns -1 when nothing is checked, so without this stop the lookup and cast
        // below would have no view to work on.
        if (checkedId == -1) {
            ToastHelper.show(this, getString(R.string.qingxuanzejubaoyuanyin));
            return;
        }
        // The content sent is the button's visible label, not its id, so the server receives the
        // text exactly as shown.
        String reason = ((RadioButton) findViewById(checkedId)).getText().toString();
        Map<String, String> params = new HashMap<>();
        // userId is null if the "uid" extra was absent, and the HashMap then simply holds a null
        // value.
        params.put("uid", userId);
        params.put("content", reason);
        LoadingDialog.getInstance().show(this);
        HttpClient.postWithCallback(ApiConfig.reportUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                LoadingDialog.getInstance().dismiss();
                // An empty body or a null parse counts as failure. Only isSucceed equal to "1"
                // closes the screen; any other value keeps it open for another try.
                Basebean bean = TextUtils.isEmpty(body) ? null : JSON.parseObject(body, Basebean.class);
                if (bean != null && "1".equals(bean.getIsSucceed())) {
                    ToastHelper.show(JubaoActivity.this, getString(R.string.jubaochenggong));
                    finish();
                } else {
                    ToastHelper.show(JubaoActivity.this, getString(R.string.jubaoshibai));
                }
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is dismissed on the failure path too, so a network error does not
                // leave it showing.
                LoadingDialog.getInstance().dismiss();
                ToastHelper.show(JubaoActivity.this, getString(R.string.jubaoshibai));
            }
        });
    }
}
