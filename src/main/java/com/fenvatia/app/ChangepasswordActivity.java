/*
 * Lets the user set a new password. initData shows the current user id and the stored password.
 * saveOnClick posts the new value to the server and stores it in UserSession only on a confirmed
 * success. Back navigation only closes the screen.
 */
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

import app.response.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.dratelor.publicutils.entity.Basebean;

import app.net.HttpClient;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import app.core.UserSession;

public class ChangepasswordActivity extends BaseActivity {

    @BindView(R.id.uid_TextView)
    TextView uid_TextView;
    @BindView(R.id.mima_TextView)
    TextView mima_TextView;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.xinmima_EditText)
    EditText xinmima_EditText;

    private PromptDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @OnClick(R.id.baocun)
    public void saveOnClick(View view) {
        String newPassword = String.valueOf(xinmima_EditText.getText());

        // An empty field shows an alert and returns before any dialog or request is created.
        if (TextUtils.isEmpty(newPassword)) {
            new AlertDialog.Builder(this, 5).setTitle(R.string.zhongyaotixing)
                    .setMessage(R.string.xiugaimimatishi)
                    .setNegativeButton(R.string.kaiguan,null)
                    .show();
            return;
        }

        // A new loading dialog is made for each save and kept in the field so the callback can
        // update or dismiss it.
        loadingDialog = new PromptDialog(this);
        loadingDialog.showLoading("Loading...");

        // The request carries the fields from ApiConfig.buildPlatformInfo plus newPassword.
        Map<String, String> params = ApiConfig.buildPlatformInfo();
        params.put("newPassword", newPassword);

        HttpClient.postWithCallback(ApiConfig.modifyPwdUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String data) {
                if (!TextUtils.isEmpty(data)) {
                    Basebean basebean = JSON.parseObject(data, Basebean.class);
                    if (basebean != null) {
                        String isSucceed = basebean.getIsSucceed();
                        if (!TextUtils.isEmpty(isSucceed)) {
                            // Only an isSucceed of exactly "1" counts as success, and then the
                            // password is saved locally before the success message shows. Every
                            // other outcome (an empty body, a null bean, an empty or different
                            // isSucceed) just dismisses the dialog with no message.
                            if ("1".equals(isSucceed)) {
                                UserSession.savePassword(newPassword);
                                loadingDialog.showSuccess("" + getString(R.string.wancheng));
                            } else {
                                loadingDialog.dismiss();
                            }
                        } else {
                            loadingDialog.dismiss();
                        }
                    } else {
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String error) {
                // A network failure likewise only dismisses the dialog, and the entered text stays
                // in the field.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        title_text.setText(getString(R.string.xiugaimima));
        uid_TextView.setText(UserSession.getUserId());
        // Shows the password held in UserSession, which saveOnClick updates after a successful
        // change.
        mima_TextView.setText(UserSession.getPassword());
    }

    @OnClick(R.id.back_img)
    public void backOnClick(View view) {
        finish();
    }
}
