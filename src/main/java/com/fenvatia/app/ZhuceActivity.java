/*
 * Runs the registration screen. initViews presets the country from the device, registers the
 * country picker and wires the tappable views to onClick, which then drives the picker, the gender
 * toggles, the links to the login, agreement and terms screens, and submission. Choices are kept
 * in shared fields (gender, country, region) that onClick and the picker callback write and
 * submitRegister reads. submitRegister checks gender, nickname and the consent box in that order,
 * posts only the non-empty values, stores the returned user on success and moves on to
 * WanshanActivity.
 */
package com.fenvatia.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.snackbar.Snackbar;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.fenvatia.entity.QieHuanList;
import com.fenvatia.entity.QieHuanUserBean;
import com.dratelor.publicutils.Activity.CountryselectActivity;
import com.dratelor.publicutils.entity.Loginbean;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zennetra.liibrary.dialog.GiftDialogHelper;
import util.ListUtils;
import app.common.ToastHelper;

import app.data.ApiConfig;
import app.data.CityLookup;

import app.common.DeviceInfo;

import app.response.ResponseCallback;
import config.AppConstants;
import app.net.HttpClient;
import app.core.UserSession;

/**
 * 注册页面
 */
public class ZhuceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the form only inside submitRegister, so its value lags the edit text until the
     * register button is pressed.
     */
    public String nickname;
    /**
     * Holds "0" or "1" once a gender view is tapped and stays null until then, which is what
     * blocks submission.
     */
    public String gender;
    public String age;
    @BindView(R.id.xingbie)
    TextView tv_xingbie;
    @BindView(R.id.nicheng)
    EditText nicheng;
    @BindView(R.id.juzhudi)
    EditText juzhudi;
    @BindView(R.id.xingbie_nan)
    TextView xingbie_nan;
    @BindView(R.id.xingbie_nv)
    TextView xingbie_nv;
    @BindView(R.id.zhuce)
    Button zhuce;
    @BindView(R.id.back_img)
    ImageView backImage;
    @BindView(R.id.zhucexieyi)
    TextView zhucexieyi;
    @BindView(R.id.link_terms)
    TextView link_terms;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.ll_xingbie)
    LinearLayout ll_xingbie;
    @BindView(R.id.ll_nicheng)
    LinearLayout ll_nicheng;
    @BindView(R.id.ll_denglu)
    LinearLayout ll_denglu;
    @BindView(R.id.ll_nianling)
    LinearLayout ll_nianling;
    @BindView(R.id.zhucexieyiselect)
    CheckBox checkBox;
    @BindView(R.id.zhuce_main)
    RelativeLayout zhuce_main;

    /**
     * Created in registerCountryPicker; openCountrySelect relies on that having run first.
     */
    private ActivityResultLauncher<Intent> countryPickerLauncher;
    /**
     * country starts as the device's country code and is replaced by the picker result; region
     * stays null until a pick returns, so city is only sent after the picker has been used.
     */
    private String country;
    private String region;

    /**
     * The callback only acts on RESULT_OK with data. It then overwrites country and region with
     * the extras even if one is missing, but updates juzhudi only when both are present and the
     * lookup yields a non-empty name, so a failed lookup leaves the previous text shown.
     */
    private void registerCountryPicker() {
        countryPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                        country = result.getData().getStringExtra("country");
                        region = result.getData().getStringExtra("region");
                        if (region != null && country != null) {
                            String cityName = CityLookup.findRegionName(country, region);
                            if (cityName != null && !TextUtils.isEmpty(cityName)) {
                                juzhudi.setText(cityName);
                            }
                        }
                    }
                }
            });
    }

    /**
     * Passes the current country under selectcountry; the result comes back through the callback
     * set up in registerCountryPicker.
     */
    private void openCountrySelect() {
        Intent intent = new Intent(this, CountryselectActivity.class);
        intent.putExtra("selectcountry", country);
        countryPickerLauncher.launch(intent);
    }

    private void unregisterCountryPicker() {
        // The null check keeps onDestroy from failing if registration never happened.
        if (countryPickerLauncher != null) {
            countryPickerLauncher.unregister();
        }
    }

    String placeholder = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuce;
    }



    List<QieHuanUserBean> userBeans = new ArrayList<>();
    QieHuanUserBean userBean = new QieHuanUserBean();
    QieHuanList huanList = new QieHuanList();

    List<String> genderList = new ArrayList<>();
    List<String> ageList = new ArrayList<>();
    /**
     * Centred short toast, used here only for the unchecked consent box.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Validation stops at the first failure: gender, then nickname, then the consent box. For
     * example, with gender "1", nickname "Al" and the box unchecked, only the consent toast
     * appears and nothing is sent.
     */
    public void submitRegister() {
        nickname = nicheng.getText().toString();

        if (TextUtils.isEmpty(gender)) {
            Snackbar.make(zhuce_main, R.string.kong_xingbie, Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(nickname)) {
            Snackbar.make(zhuce_main, R.string.kong_nikename, Snackbar.LENGTH_LONG).show();
        } else {
            if (!checkBox.isChecked()) {
                showToast(getString(R.string.tongyiyiinsizhengce));
            } else {
                // The loading dialog is stored in the shared progressDialog field so that both
                // callbacks can dismiss it.
                progressDialog = GiftDialogHelper.showLoading(this, false);
                // Keys are added only for non-empty values; age is included only if something has
                // set it.
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(age)) {
                    params.put("age", age);
                }
                if (!TextUtils.isEmpty(gender)) {
                    params.put("gender", gender);
                }
                if (!TextUtils.isEmpty(nickname)) {
                    params.put("nickname", nickname);
                }
                if (country != null && !TextUtils.isEmpty(country)) {
                    params.put("countrycode", country);
                }
                if (region != null && !TextUtils.isEmpty(region)) {
                    params.put("city", region);
                }
                HttpClient.postWithCallback(ApiConfig.registerUrl, params, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
                        // Dismissed before parsing, so even an empty body leaves no dialog behind.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(data)) {
                            Loginbean loginbean = JSON.parseObject(data, Loginbean.class);
                            if (loginbean != null) {
                                // Only an isSucceed of exactly "1" counts as success; any other
                                // value leaves the user on this screen.
                                if (loginbean.getIsSucceed() != null && loginbean.getIsSucceed().equals("1")) {
                                    if (loginbean.getUser() != null) {
                                        UserSession.saveUser(loginbean.getUser());
                                    }
                                    // finish removes the registration screen, so back does not
                                    // return to it.
                                    startActivity(new Intent(ZhuceActivity.this, WanshanActivity.class));
                                    finish();
                                }
                                // The server message is shown after both success and failure
                                // results, decoded through ListUtils.decode first.
                                if (loginbean.getMsg() != null) {
                                    ToastHelper.show(ZhuceActivity.this, ListUtils.decode(loginbean.getMsg()));
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Request failures show the fixed zhuce_fail string; errorMsg is not
                        // displayed.
                        ToastHelper.show(ZhuceActivity.this, ZhuceActivity.this.getString(R.string.zhuce_fail));
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {

        // ll_nicheng and ll_xingbie are registered as listeners but reach the default branch, so
        // tapping them does nothing here.
        switch (v.getId()) {

            // Both the ll_nianling row and the juzhudi field open the country picker.
            case R.id.ll_nianling:
            case R.id.juzhudi:
                openCountrySelect();
                break;

            // Switching to login finishes this screen rather than stacking it.
            case R.id.ll_denglu:
                startActivity(new Intent(this, DengluActivity.class));
                finish();
                break;

            case R.id.right_text:
                startActivity(new Intent(this, DengluActivity.class));
                finish();
                break;

            // The two gender views act as a pair: selecting one swaps both backgrounds and sets
            // gender to "0" for xingbie_nan or to "1" for xingbie_nv.
            case R.id.xingbie_nan:
                xingbie_nan.setBackgroundResource(R.drawable.ic_reg_nan_on);
                xingbie_nv.setBackgroundResource(R.drawable.ic_reg_nv);
                gender = "0";
                break;

            case R.id.xingbie_nv:
                xingbie_nv.setBackgroundResource(R.drawable.ic_reg_nv_on);
                xingbie_nan.setBackgroundResource(R.drawable.ic_reg_nan);
                gender = "1";
                break;

            case R.id.zhuce:
                submitRegister();
                break;
            // The agreement and terms links both open WebviewActivity with a url extra and a title
            // extra.
            case R.id.zhucexieyi:
                Intent agreementIntent = new Intent(this, WebviewActivity.class);
                agreementIntent.putExtra("url", AppConstants.agreementUrl);
                agreementIntent.putExtra("title", getString(R.string.zhucexieyi1));
                startActivity(agreementIntent);
                break;
            case R.id.link_terms:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("url", AppConstants.termsUrl);
                intent.putExtra("title", getString(R.string.terms));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the launcher as the activity goes away.
        unregisterCountryPicker();
    }

    @Override
    protected void initViews() {
        // If findCountryName returns null, juzhudi keeps its layout text, while country still
        // holds the device code that is sent at submission.
        country = DeviceInfo.getCountry();
        String countryName = CityLookup.findCountryName(country);
        if (countryName != null) {
            juzhudi.setText(countryName);
        }

        StatusBarUtils.setup(this);


        // Registered during setup because an activity must register result launchers before it is
        // started; registering later would throw.
        registerCountryPicker();

        genderList.add(getString(R.string.nan));
        genderList.add(getString(R.string.nv));

        // Builds 50 labels running from 18 up to 67, each followed by the sui string; i = 0 gives
        // "18 " plus that string.
        for (int i = 0; i < 50; i++) {
            ageList.add((i + 18) + " " + getString(R.string.sui));
        }
        // The back arrow is hidden, and right_text, set to 10sp, leads to DengluActivity instead.
        backImage.setVisibility(View.GONE);
        right_text.setTextSize(10);
        title_text.setText(getString(R.string.zhuce));
        right_text.setText(getString(R.string.youzhanghao));

        right_text.setOnClickListener(this);
        ll_denglu.setOnClickListener(this);
        ll_nicheng.setOnClickListener(this);
        ll_nianling.setOnClickListener(this);
        juzhudi.setOnClickListener(this);
        ll_xingbie.setOnClickListener(this);
        zhucexieyi.setOnClickListener(this);
        link_terms.setOnClickListener(this);

        xingbie_nan.setOnClickListener(this);
        xingbie_nv.setOnClickListener(this);
        zhuce.setOnClickListener(this);
    }
}
