/*
 * Profile screen for the session user: it shows avatar, nickname, points, VIP days and an
 * ID/region/age line read from UserSession, opens other activities from its entries, and lets the
 * user pick and upload a new avatar. refreshUserInfo fills the views and runs from initViews,
 * onResume, onActivityResult and UPDATE_USERINFO events. An avatar change runs onClick, then the
 * permission check, showPhotoPicker, onActivityResult with request code 233, and finally
 * uploadAvatar, which passes the new head to UserSession.setHead. initViews registers with
 * EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.fenvatia.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import base.BaseFragment;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.app.BuyActivity;
import com.fenvatia.app.BuyPointsActivity;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.app.GiftActivity;
import com.fenvatia.app.GonglueActivity;
import com.fenvatia.app.SheZhiActivity;
import com.fenvatia.app.ShoucangActivity;
import com.fenvatia.app.ZhaoPianActivity;
import com.fenvatia.app.ZiliaoActivity;
import com.zennetra.liibrary.wiget.CircleImageView;
import com.dratelor.publicutils.Event.EventType;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.User;
import com.selmero.FriendsCircle.ui.activitys.MyDynamicActivity;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import location.LocationUtil;

import event.LocationEvent;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import com.zennetra.liibrary.dialog.GiftDialogHelper;

import app.data.ApiConfig;
import app.data.CityLookup;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import app.core.UserSession;

import app.common.Logger;

import com.bumptech.glide.Glide;

import imageoptions.ImageOptions;

import app.response.ResponseCallback;

import upload.UploadService;

public class AboutMeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.touxiang)
    CircleImageView touxiang;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.qita)
    TextView qita;
    @BindView(R.id.buy_vip)
    TextView buy_vip;
    @BindView(R.id.buy_points)
    TextView buy_points;
    @BindView(R.id.wodezuanshi)
    TextView wodezuanshi;
    @BindView(R.id.wodeliwu)
    TextView wodeliwu;
    @BindView(R.id.wodeziliao)
    TextView wodeziliao;
    @BindView(R.id.wodexiangce)
    TextView wodexiangce;
    @BindView(R.id.shezhizhongxin)
    TextView shezhizhongxin;
    @BindView(R.id.jiaoyougonglue)
    TextView jiaoyougonglue;
    @BindView(R.id.wodeqianbao)
    TextView wodeqianbao;
    @BindView(R.id.meili_view)
    View meili_view;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.zaixiankefu)
    TextView zaixiankefu;
    @BindView(R.id.wodedongtai)
    TextView wodedongtai;
    /**
     * Loading dialog shown during an avatar upload; both upload callbacks dismiss it if it is
     * still showing.
     */
    Dialog dialog;

    public final int fragmentMode = 3;

    /**
     * Runs on the main thread because refreshUserInfo touches views; every other event type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewMsgEvent(MessageEvent event) {
        switch (event.getType()) {
            case EventType.UPDATE_USERINFO:
                refreshUserInfo();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_me;
    }

    /**
     * Request code 233 matches forResult(233) in showPhotoPicker; the views are refreshed after
     * every result, whatever its code or outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    // maxSelectable(1) in the picker means the first Uri is the only chosen image.
                    Uri uri = uris.get(0);
                    uploadAvatar(uri);
                }
            }
        }
        refreshUserInfo();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        Intent intent;
        // An id reaches this switch only if initViews set this listener on its view; ids not
        // listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.zaixiankefu://在线客服
                ChatActivity.startChat(getActivity(), ApiConfig.SERVICE_UID);
                break;

            case R.id.wodezuanshi://我的钻石
            case R.id.wodeqianbao://我的钱包: the diamonds are the wallet
                startActivity(new Intent(getActivity(), BuyPointsActivity.class));
                break;
            case R.id.wodeliwu://我的礼物
                intent = new Intent(getActivity(), GiftActivity.class);
                startActivity(intent);
                break;
            case R.id.wodexiangce://我的相册
                intent = new Intent(getActivity(), ZhaoPianActivity.class);
                startActivity(intent);
                break;
            case R.id.wodeziliao://我的资料
                intent = new Intent(getActivity(), ZiliaoActivity.class);
                startActivity(intent);
                break;
            case R.id.shezhizhongxin://设置中心
                intent = new Intent(getActivity(), SheZhiActivity.class);
                startActivity(intent);
                break;
            case R.id.jiaoyougonglue://交友策略
                intent = new Intent(getActivity(), GonglueActivity.class);
                startActivity(intent);
                break;

            case R.id.buy_points:

                intent = new Intent(getActivity(), BuyPointsActivity.class);
                startActivity(intent);
                break;
            case R.id.buy_vip:
                intent = new Intent(getActivity(), BuyActivity.class);
                startActivity(intent);

                break;
            case R.id.shoucang:
                //我的收藏

                intent = new Intent(getActivity(), ShoucangActivity.class);
                startActivity(intent);
                break;
            case R.id.wodedongtai:
                intent = new Intent(getActivity(), MyDynamicActivity.class);
                startActivity(intent);

                break;
            // All three permissions must already be granted to open the picker; otherwise only the
            // request, with code 3, is made here and the picker does not open in this call.
            case R.id.touxiang://换头像
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(getContext(), perms)) {
                    showPhotoPicker();
                } else {
                    EasyPermissions.requestPermissions((Activity) getContext(), "This app needs access photos.", 3, perms);
                }
                break;
            default:
                break;
        }
    }

    // 打开相册选择头像，结果在 onActivityResult 中以请求码 233 处理
    private void showPhotoPicker() {
        // Limits the picker to one image, allows taking a new photo through the given FileProvider
        // authority, and returns to onActivityResult under code 233.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.haboo.gihbbu.fileProvider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(233);
    }

    /**
     * Shows a loading dialog, then uploads the picked image through UploadService; both callbacks
     * close the dialog before anything else.
     */
    private void uploadAvatar(final Uri uri) {
        dialog = GiftDialogHelper.showLoading(getActivity(), true);
        UploadService.uploadAvatar(uri, "1", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response != null) {
                    Basebean basebean = JSON.parseObject(response, Basebean.class);
                    // Only a parsed reply whose isSucceed is "1" updates the avatar: the local uri
                    // is shown at once and its string form is passed to UserSession.setHead.
                    if (basebean != null && basebean.getIsSucceed().equals("1")) {
                        Glide.with(getActivity()).load(uri).apply(ImageOptions.forGender(UserSession.getGender())).into(touxiang);
                        UserSession.setHead(uri.toString());
                    }
                }
            }

            @Override
            public void onFailure(String response) {
                // On failure the dialog closes and neither the avatar view nor the session is
                // changed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it the bus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscriber with the default posting-thread mode that only logs the current location; it
     * changes no view or state.
     */
    @Subscribe
    public void onEvent(LocationEvent event) {
        Logger.debug("TAG", "获取位置" + LocationUtil.getLocation());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the grant result to EasyPermissions with this fragment as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so session values changed while this screen was hidden appear
        // on return.
        refreshUserInfo();
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; meili_view, nicheng and qita get no click
        // listener and so never reach onClick.
        EventBus.getDefault().register(this);
        touxiang.setOnClickListener(this);
        buy_vip.setOnClickListener(this);
        buy_points.setOnClickListener(this);
        wodezuanshi.setOnClickListener(this);
        wodeliwu.setOnClickListener(this);
        wodeziliao.setOnClickListener(this);
        wodexiangce.setOnClickListener(this);
        shezhizhongxin.setOnClickListener(this);
        jiaoyougonglue.setOnClickListener(this);
        wodeqianbao.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        zaixiankefu.setOnClickListener(this);
        wodedongtai.setOnClickListener(this);
        refreshUserInfo();
    }

    /**
     * Reads everything from UserSession, so it can run any number of times; UserSession.getUser()
     * must return a non-null user because its city and country code are read without a check.
     */
    public void refreshUserInfo() {

        User user = UserSession.getUser();

        // Points are shown as they are unless null or exactly "0"; for example "120" shows 120,
        // while "0" shows the lijigoumai string instead.
        if (UserSession.getPoints() != null && !UserSession.getPoints().equals("0")) {
            buy_points.setText(UserSession.getPoints());

        } else {
            buy_points.setText(getString(R.string.lijigoumai));
        }
        //0表示没开通
        if (Integer.parseInt(UserSession.getVipdays()) > 0) {
            // Reached when getVipdays parses to a positive count, and parseInt throws on a
            // non-numeric string; for "7" the button is selected and reads "7 " plus the tian
            // string, while a count of zero or less goes to lijikaitong below.
            buy_vip.setSelected(true);
            buy_vip.setText(UserSession.getVipdays() + " " + getString(R.string.tian));
        } else {
            buy_vip.setSelected(false);
            buy_vip.setText(getString(R.string.lijikaitong));
        }

        // A non-empty session head is loaded; otherwise gender "1" picks ic_reg_nv and any other
        // value picks ic_reg_nan.
        if (!TextUtils.isEmpty(UserSession.getHead())) {
            Glide.with(getActivity()).load(UserSession.getHead()).apply(ImageOptions.forGender(UserSession.getGender())).into(touxiang);

        } else {
            if (UserSession.getGender().equals("1")) {
                Glide.with(getActivity()).load(R.drawable.ic_reg_nv).apply(ImageOptions.forGender(UserSession.getGender())).into(touxiang);
            } else {
                Glide.with(getActivity()).load(R.drawable.ic_reg_nan).apply(ImageOptions.forGender(UserSession.getGender())).into(touxiang);
            }
        }

        // An empty nickname leaves whatever text the view already had.
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            nicheng.setText(UserSession.getNickname());
        }

        // Builds the second line from optional parts: for user id 42, a found region R and age 25
        // it reads "ID: 42\nR\t\t25 " plus the sui string, and each missing part is simply
        // skipped.
        StringBuffer sbf = new StringBuffer();
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            sbf.append("ID: " + UserSession.getUserId() + "\n");
        }
        String currentCityId = user.getCity();
        String region = CityLookup.findRegionName(user.getCountrycode(), currentCityId);
        if (region != null && !TextUtils.isEmpty(region)) {
            sbf.append(region + "\t\t");

        }
        if (!TextUtils.isEmpty(UserSession.getAge())) {
            sbf.append(UserSession.getAge() + " " + getString(R.string.sui));
        }

        qita.setText(sbf.toString());
    }
}
