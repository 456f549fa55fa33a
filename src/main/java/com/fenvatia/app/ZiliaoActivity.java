/*
 * Shows and edits the signed-in user's profile. loadUserInfo reads the user from UserSession,
 * builds one UserFieldFragment of editable fields and loads the cover and head images; saveProfile
 * posts that fragment's inputValues and closes the screen once the request returns. Tapping the
 * cover-change text or the head image passes 103 or 104 through the permission check to
 * openGallery, which picks an image and hands its uri and that same code to uploadImage, where 103
 * uploads a space image and any other code an avatar. A shared LoadingDialog instance is shown
 * before picking or saving and is dismissed by the callbacks.
 */
package com.fenvatia.app;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.fenvatia.easybehavior.NewUserActivity;
import com.zennetra.liibrary.wiget.CircleImageView;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.Loginbean;
import com.dratelor.publicutils.entity.UploadPhotobean;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserFieldBean;
import com.dratelor.publicutils.userfield.UserFieldFragment;
import com.dratelor.publicutils.userfield.UserFieldUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.ApiConfig;
import app.data.CityLookup;

import loading.LoadingDialog;

import imageoptions.ImageOptions;

import app.core.UserSession;

import app.common.Logger;
import app.common.PermissionHelper;
import app.common.ToastHelper;

import app.chat.ImageLoader;

import app.response.ResponseCallback;
import app.net.HttpClient;
import upload.UploadService;

/**
 * 我的资料页面
 */
public class ZiliaoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.touxiang)
    CircleImageView touxiang;
    @BindView(R.id.uc_zoomiv)
    ImageView uc_zoomiv;
    @BindView(R.id.uc_zoomiv_genghuan)
    TextView uc_zoomiv_genghuan;
    @BindView(R.id.yulan_text)
    ImageButton yulan_text;
    @BindView(R.id.baocun_LinearLayout)
    LinearLayout baocun_LinearLayout;

    /**
     * Created once in showUserFields and added to R.id.container; saveProfile reads its
     * inputValues.
     */
    private UserFieldFragment userFieldFragment;

    private void saveProfile() {
        LoadingDialog.getInstance().show(this);
        // Without the fragment or its values there is nothing to post, so the method returns
        // before any request is made.
        if (userFieldFragment == null) return;
        Map<String, String> fields = userFieldFragment.inputValues;
        if (fields == null) return;
        HttpClient.postWithCallback(ApiConfig.changeUserInfoUrl, fields, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                Logger.log(data);
                LoadingDialog.getInstance().dismiss();
                // A successful response carries the updated user, which replaces the stored one
                // before the screen closes.
                Loginbean loginbean = JSON.parseObject(data, Loginbean.class);
                if (loginbean.getUser() != null) {
                    UserSession.saveUser(loginbean.getUser());
                }
                finish();
            }
            @Override
            public void onFailure(String errorMsg) {
                // Failure also closes the screen, without a message.
                LoadingDialog.getInstance().dismiss();
                finish();
            }
        });
    }

    /**
     * requestCode doubles as the upload type: 103 for the space image and 104 for the head image.
     * When permission is already held, the gallery opens at once; otherwise
     * onRequestPermissionsResult opens it with the same code once access is granted.
     */
    private void checkPhotoPermission(int requestCode) {
        // 先检查权限
        if (PermissionHelper.checkPermissions(this, requestCode)) {
            // 有权限则执行
            openGallery(requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ziliao;
    }


    /**
     * Runs only while userFieldFragment is null, so later calls leave the first set of fields in
     * place.
     */
    private void showUserFields(User user){
        if (userFieldFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            List<UserFieldBean> fieldList = new ArrayList<>();

            UserFieldBean monologue = new UserFieldBean();
            monologue.setName(getString(R.string.neixindubai));
            monologue.setSelectvalue(user.getMonologue());
            // Each field gets a display name from resources, the user's current value, a type code
            // and one of the code keys monologue, nickname, age, height, weight or city; the two
            // text entries also carry a value size of 200 or 10.
            monologue.setFieldtype(String.valueOf(4));
            monologue.setCode("monologue");
            monologue.setValuesize("200");
            fieldList.add(monologue);

            UserFieldBean nickname = new UserFieldBean();
            nickname.setName(getString(R.string.nicheng));
            nickname.setSelectvalue(user.getNickname());
            nickname.setFieldtype(String.valueOf(2));
            nickname.setCode("nickname");
            nickname.setValuesize("10");
            fieldList.add(nickname);

            UserFieldBean age = new UserFieldBean();
            age.setName(getString(R.string.nianling));
            // Current values are shown with units. For example, age 25 becomes 25, a tab, a space
            // and then the sui string, and height 170 becomes 170, a tab, a space and then cm.
            age.setSelectvalue(user.getAge() + "\t " + getString(R.string.sui));
            age.setFieldtype(String.valueOf(1));
            age.setCode("age");
            age.setFieldvalue(UserFieldUtils.createAgeOptions(getString(R.string.sui)));
            fieldList.add(age);

            UserFieldBean height = new UserFieldBean();
            height.setName(getString(R.string.shengao));
            height.setSelectvalue(user.getHeight() + "\t cm");
            height.setFieldtype(String.valueOf(1));
            height.setCode("height");
            height.setFieldvalue(UserFieldUtils.createHeightOptions());
            fieldList.add(height);

            UserFieldBean weight = new UserFieldBean();
            weight.setName(getString(R.string.tizhong));
            weight.setSelectvalue(user.getWeight() + "\t kg");
            weight.setFieldtype(String.valueOf(1));
            weight.setCode("weight");
            weight.setFieldvalue(UserFieldUtils.createWeightOptions());
            fieldList.add(weight);

            UserFieldBean city = new UserFieldBean();
            city.setName(getString(R.string.juzhudi));
            String location = user.getCity();
            String country = user.getCountrycode();
            // The city value is shown only when both the region code and the country code are
            // present and the lookup finds a non-empty name; otherwise the field has no selected
            // value.
            if (location != null && country != null) {
                String cityName = CityLookup.findRegionName(country, location);
                if (cityName != null && !TextUtils.isEmpty(cityName)) {
                    city.setSelectvalue(cityName);
                }
            }
            city.setFieldtype(String.valueOf(1));
            city.setCode("city");
            // The city choices are built from the user's country code, which may be null here.
            city.setFieldvalue(CityLookup.buildCityFields(country));
            fieldList.add(city);
            // "showedit" is passed as the fragment mode; add, then show and commit, place the
            // fragment in R.id.container.
            userFieldFragment = new UserFieldFragment(user, fieldList, "showedit");
            ft.add(R.id.container, userFieldFragment);

            ft.show(userFieldFragment).commit();
        }
    }
    @Override
    public void onClick(View v) {
        // Only back_img uses this listener; the other views get their own anonymous listeners in
        // initViews.
        if (v.getId() == R.id.back_img) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and requestCode is forwarded as the upload type, so a
        // grant for 104 opens the gallery for the avatar.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery(requestCode);
        }
    }

    /**
     * numType 103 sends the image with uploadSpaceImage and shows it in uc_zoomiv; any other value
     * sends it with uploadAvatar and shows it in touxiang. Both paths dismiss the loading dialog
     * first and update the view and UserSession only when isSucceed is "1".
     */
    private void uploadImage(Uri uri, int numType) {
        if (numType == 103) {
            UploadService.uploadSpaceImage(uri, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    LoadingDialog.getInstance().dismiss();
                    if (data != null) {
                        UploadPhotobean uploadPhotobean = JSON.parseObject(data, UploadPhotobean.class);
                        if (uploadPhotobean.getIsSucceed().equals("1")) {
                            Glide.with(ZiliaoActivity.this).load(uri)
                                .apply(
                                    new RequestOptions().centerCrop()
                                        .placeholder(R.color.colorAccent)
                                        .error(R.drawable.zennetra))
                                .into(uc_zoomiv);
                            // The stored value is the local uri string of the picked image.
                            UserSession.setSpaceImage(uri.toString());
                        } else {
                            // A rejected space image shows the server message; a rejected avatar
                            // shows nothing.
                            ToastHelper.getInstance().showText(uploadPhotobean.getMsg());
                        }
                    }
                }
                @Override
                public void onFailure(String errorMsg) {
                    LoadingDialog.getInstance().dismiss();
                }
            });
        } else {
            UploadService.uploadAvatar(uri, "1", new ResponseCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    LoadingDialog.getInstance().dismiss();
                    if (data != null) {
                        Basebean uploadPhotobean = JSON.parseObject(data, Basebean.class);
                        if (uploadPhotobean != null) {
                            if (uploadPhotobean.getIsSucceed().equals("1")) {
                                Glide.with(ZiliaoActivity.this).load(uri)
                                    .apply(ImageOptions.forGender(UserSession.getGender()))
                                    .into(touxiang);
                                UserSession.setHead(uri.toString());
                            }
                        }
                    }
                }
                @Override
                public void onFailure(String errorMsg) {
                    LoadingDialog.getInstance().dismiss();
                }
            });
        }
    }

    /**
     * The loading dialog stays up while the picker is open and is dismissed by onCancel or by the
     * upload callbacks.
     */
    private void openGallery(int numType) {
        LoadingDialog.getInstance().show(this);
        Log.d("evan", "*****************打开图库********************");
        // Up to two images may be chosen, but onResult uploads only the first, and only when it
        // has a path.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(new PictureSelectorStyle())
            .setImageEngine(ImageLoader.getInstance())
            .setMaxSelectNum(2)
            .setMinSelectNum(1)
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result != null) {
                        if (result.get(0) != null) {
                            if (result.get(0).getPath() != null) {
                                uploadImage(Uri.parse(result.get(0).getPath()), numType);
                            }
                        }
                    }
                }

                @Override
                public void onCancel() {
                    LoadingDialog.getInstance().dismiss();
                }
            });
    }

    @Override
    protected void initViews() {
        title_text.setText(getString(R.string.wodeziliao));
        back_img.setOnClickListener(this);
        baocun_LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
        uc_zoomiv_genghuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 103 routes the pick to the space image upload.
                checkPhotoPermission(103);
            }
        });
        touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 104 routes the pick to the avatar upload.
                checkPhotoPermission(104);
            }
        });
        yulan_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    NewUserActivity.start(ZiliaoActivity.this, UserSession.getUserId(), UserSession.getNickname(), UserSession.getHead());
            }
        });
        loadUserInfo();
    }

    /**
     * The cover prefers spaceimage; without it, a random entry of listimage is used. For example,
     * with three images and Math.random() at 0.7, the index is (int) 2.1 = 2. With neither,
     * uc_zoomiv keeps its layout content.
     */
    public void loadUserInfo() {
        User user = UserSession.getUser();
        showUserFields(user);
        if (user.getSpaceimage() != null && !TextUtils.isEmpty(user.getSpaceimage())) {
            Glide.with(this).load(user.getSpaceimage())
                .apply(
                    new RequestOptions().centerCrop()
                        .placeholder(R.color.colorAccent)
                        .error(R.drawable.zennetra))
                .into(uc_zoomiv);
        } else {
            if (user.getListimage() != null && user.getListimage().size() > 0) {
                int randomIndex = (int) (Math.random() * user.getListimage().size());
                Glide.with(this).load(user.getListimage().get(randomIndex).getImageUrl())
                    .apply(
                        new RequestOptions().centerCrop()
                            .placeholder(R.color.colorAccent)
                            .error(R.drawable.zennetra))
                    .into(uc_zoomiv);
            }
        }
        // The head falls back to ic_reg_nan when gender is "0" and to ic_reg_nv for any other
        // value, and the gender-based options are applied in every case.
        if (!TextUtils.isEmpty(user.getHead())) {
            Glide.with(this).load(user.getHead())
                .apply(ImageOptions.forGender(user.getGender()))
                .into(touxiang);
        } else {
            if (user.getGender().equals("0")) {
                Glide.with(this).load(R.drawable.ic_reg_nan)
                    .apply(ImageOptions.forGender(user.getGender()))
                    .into(touxiang);
            } else {
                Glide.with(this).load(R.drawable.ic_reg_nv)
                    .apply(ImageOptions.forGender(user.getGender()))
                    .into(touxiang);
            }
        }
    }
}
