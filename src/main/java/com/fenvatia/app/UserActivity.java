/*
 * Shows another user's profile. The Butter Knife binder fills the annotated view fields, and
 * initViews reads the uid, fujin, nickName and userhead extras, wires the click handlers and the
 * overflow menu, and starts loadUserInfo. loadUserInfo posts the uid and builds one ImageView per
 * returned image into photoViews, with the URLs kept in photoUrls. It then adds the matching
 * indicator dots, sets the pager adapter and calls refreshUserViews to fill the profile rows.
 * userInfo stays null until that request succeeds, so before then sendGift returns early and the
 * greeting button only shows a toast.
 */
package com.fenvatia.app;

import imageoptions.ImageOptions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.response.ResponseCallback;

import app.chat.ChatUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.github.jokar.floatmenu.FloatMenu;
import com.github.jokar.floatmenu.OnMenuItemClickListener;
import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.zennetra.liibrary.dialog.GiftSelectListener;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.GetUserInfobean;
import com.dratelor.publicutils.entity.GiftBean;
import com.dratelor.publicutils.entity.Image;
import com.dratelor.publicutils.entity.User;

import app.data.ApiConfig;
import app.data.MessageSender;
import app.data.MessageStore;

import app.product.GiftManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import location.LocationUtil;

import app.net.HttpClient;

import app.core.UserSession;

import com.zennetra.liibrary.dialog.GiftDialogHelper;
import util.ListUtils;
import app.common.ToastHelper;

import app.common.DateUtils;

/**
 * One onClick switch serves the back, chakanhuiyuan, greeting, follow, chat and gift views
 * registered in initViews; the overflow menu and right_text use their own listeners.
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.neixindubai)
    TextView neixindubai;
    @BindView(R.id.dubai)
    TextView dubai;
    /**
     * Profile owner's id from the uid extra. It keys the info request, the blacklist, the follow
     * calls and the chat and report screens; when it is null, loadUserInfo sends nothing.
     */
    String userId;
    String nickName;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    /**
     * Set only by a successful loadUserInfo response whose user is non-null, so once assigned in
     * this class it always has a non-null getUser().
     */
    GetUserInfobean userInfo;
    /**
     * 附近页面进入
     */
    public String nearbyFlag;
    /**
     * Built in initViews from menu_chat_gengduo. Its item 0 carries the blacklist titles, so that
     * title is rewritten whenever the blacklist state changes.
     */
    private FloatMenu menuPopup;
    @BindView(R.id.lianxifangshi)
    TextView lianxifangshi;
    @BindView(R.id.liaotian)
    TextView liaotian;
    @BindView(R.id.linearLayout_points)
    LinearLayout linearLayout_points;
    @BindView(R.id.liwu)
    TextView liwu;
    /**
     * Avatar from the userhead extra, stored with the blacklist entry; no default is applied, so
     * it may be null.
     */
    public String userHead = null;
    //信息
    @BindView(R.id.ll_nicheng)
    LinearLayout ll_nicheng;
    @BindView(R.id.tv_nicheng)
    TextView tv_nicheng;
    @BindView(R.id.ll_nianling)
    LinearLayout ll_nianling;
    @BindView(R.id.tv_nianling)
    TextView tv_nianling;
    @BindView(R.id.ll_shengao)
    LinearLayout ll_shengao;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.ll_tizhong)
    LinearLayout ll_tizhong;
    @BindView(R.id.tv_tizhong)
    TextView tv_tizhong;
    @BindView(R.id.ll_juzhudi)
    LinearLayout ll_juzhudi;
    @BindView(R.id.tv_juzhudi)
    TextView tv_juzhudi;
    @BindView(R.id.ll_xueli)
    LinearLayout ll_xueli;
    @BindView(R.id.tv_xueli)
    TextView tv_xueli;
    @BindView(R.id.ll_shouru)
    LinearLayout ll_shouru;
    @BindView(R.id.tv_shouru)
    TextView tv_shouru;
    @BindView(R.id.ll_xuexing)
    LinearLayout ll_xuexing;
    @BindView(R.id.tv_xuexing)
    TextView tv_xuexing;
    @BindView(R.id.ll_gongzuo)
    LinearLayout ll_gongzuo;
    @BindView(R.id.tv_gongzuo)
    TextView tv_gongzuo;
    @BindView(R.id.ll_xiaohai)
    LinearLayout ll_xiaohai;
    @BindView(R.id.tv_xiaohai)
    TextView tv_xiaohai;
    @BindView(R.id.ll_hunyin)
    LinearLayout ll_hunyin;
    @BindView(R.id.tv_hunyin)
    TextView tv_hunyin;
    @BindView(R.id.photo_viewpager)
    ViewPager viewPager;
    @BindView(R.id.view_juzhudi)
    View view_juzhudi;
    @BindView(R.id.online)
    ImageView online;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.zuan)
    ImageView zuan;
    @BindView(R.id.dazhaohu)
    TextView dazhaohu;
    @BindView(R.id.chakanhuiyuan)
    TextView chakanhuiyuan;
    @BindView(R.id.yifengsuo)
    LinearLayout yifengsuo;
    @BindView(R.id.userMain)
    ScrollView userMain;
    /**
     * Handles the overflow menu. The blacklist item flips the MessageStore state for userId and
     * mirrors it on screen: item 0's title, a toast, and which of yifengsuo and userMain is shown.
     * This is the same mapping initViews applies on start.
     */
    private OnMenuItemClickListener menuItemListener = new OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.jiaheimingdan:
                    if (MessageStore.isBlackUser(userId)) {
                        MessageStore.removeBlackUser(userId);
                        // getItem(0) relies on the blacklist item staying first in the menu after
                        // the removeItem call in initViews.
                        menuPopup.getMenu().getItem(0).setTitle(getString(R.string.jiaheimingdan));
                        ToastHelper.show(UserActivity.this, getString(R.string.yiquxiaoheimingdan));
                        yifengsuo.setVisibility(View.GONE);
                        userMain.setVisibility(View.VISIBLE);
                    } else {
                        MessageStore.addBlackUser(userId, nickName, userHead);
                        menuPopup.getMenu().getItem(0).setTitle(getString(R.string.quxiaoheimingdan));
                        ToastHelper.show(UserActivity.this, getString(R.string.yijiaheimingdan));
                        yifengsuo.setVisibility(View.VISIBLE);
                        userMain.setVisibility(View.GONE);
                    }

                    break;
                case R.id.jianju:
                    // The report screen gets the same uid and nickName values that this screen
                    // received as extras.
                    Intent intent = new Intent(UserActivity.this, JubaoActivity.class);
                    intent.putExtra("uid", userId);
                    intent.putExtra("nickName", nickName);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initViews() {
        title_text.setText(getString(R.string.vip));
        back_img.setOnClickListener(this);
        userId = getIntent().getStringExtra("uid");
        nearbyFlag = getIntent().getStringExtra("fujin");
        nickName = getIntent().getStringExtra("nickName");
        userHead = getIntent().getStringExtra("userhead");
        title_text.setText(nickName);
        liaotian.setOnClickListener(this);
        dazhaohu.setOnClickListener(this);
        liwu.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        // getVipdays is parsed with Integer.parseInt, so a null or non-numeric value throws here.
        // Both branches hide online and show vip and zuan, and only lianxifangshi depends on the
        // count: "3" shows it and "0" hides it.
        if (Integer.parseInt(UserSession.getVipdays()) > 0) {
            online.setVisibility(View.GONE);
            lianxifangshi.setVisibility(View.VISIBLE);
            vip.setVisibility(View.VISIBLE);
            zuan.setVisibility(View.VISIBLE);
            chakanhuiyuan.setText(getString(R.string.lianxifangshi));
        } else {
            lianxifangshi.setVisibility(View.GONE);
            online.setVisibility(View.GONE);
            vip.setVisibility(View.VISIBLE);
            zuan.setVisibility(View.VISIBLE);
            chakanhuiyuan.setText(getString(R.string.lianxifangshi));
        }
        chakanhuiyuan.setOnClickListener(this);
        // Starts the asynchronous profile request; the pager listener and menu set up below do not
        // depend on its result.
        loadUserInfo();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dots in step with the visible photo page.
                selectPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        menuPopup = new FloatMenu(this);
        // The chat menu is reused with its clear-history item removed, which leaves the blacklist
        // item first.
        menuPopup.inflate(R.menu.menu_chat_gengduo);
        menuPopup.getMenu().removeItem(R.id.qingkongliaotianjilu);
        menuPopup.setMOnMenuItemClickListener(menuItemListener);
        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchors the menu at the button's bottom-right corner in window coordinates. For
                // a button at (300, 40) that is 80 wide and 50 tall, the menu opens at (380, 90).
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int y = location[1] + view.getHeight();
                int x = location[0] + view.getWidth();
                menuPopup.show(right_text, x, y);
            }

        });
        // Restores the stored blacklist state on open, so a blocked profile shows yifengsuo
        // instead of userMain from the start.
        if (MessageStore.isBlackUser(userId)) {//说明加入黑名单
            menuPopup.getMenu().getItem(0).setTitle(getString(R.string.quxiaoheimingdan));
            yifengsuo.setVisibility(View.VISIBLE);
            userMain.setVisibility(View.GONE);
        } else {//没有加到黑名单
            menuPopup.getMenu().getItem(0).setTitle(getString(R.string.jiaheimingdan));
            yifengsuo.setVisibility(View.GONE);
            userMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.chakanhuiyuan:
                startActivity(new Intent(UserActivity.this, BuyActivity.class));
                break;
            case R.id.dazhaohu:
                // The button switches to the greeted look before the check, so a repeat tap or an
                // unloaded profile also leaves it showing the greeted text.
                dazhaohu.setSelected(false);
                dazhaohu.setText(getString(R.string.yidazhaohu));
                // A greeting is sent only when the loaded user's issayhello is exactly "0"; null,
                // "1" or a missing userInfo fall through to the toast.
                if (userInfo != null && userInfo.getUser() != null && userInfo.getUser().getIssayhello() != null
                        && userInfo.getUser().getIssayhello().equals("0")) {
                    ChatUtils.sendGreeting(userInfo.getUser(), UserActivity.this, new ChatUtils.ResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Marking the cached user as greeted makes later taps take the toast
                            // branch without another send.
                            userInfo.getUser().setIssayhello("1");
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    ToastHelper.show(UserActivity.this, getString(R.string.yidazhaohu));
                }
                break;
            case R.id.guanzhu:
                // Selection state drives the branch: refreshUserViews leaves the button unselected
                // when isfollow is "1" and selected otherwise. Each tap flips the selection and
                // text at once, and the ChatUtils callbacks are empty, so the look does not depend
                // on the request's outcome.
                if (guanzhu.isSelected()) {
                    guanzhu.setSelected(false);
                    guanzhu.setText(getString(R.string.quxiaoguanzhu));
                    ChatUtils.follow(userId, new ChatUtils.ResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    guanzhu.setSelected(true);
                    guanzhu.setText(getString(R.string.guanzhu));
                    ChatUtils.unfollow(userId, new ChatUtils.ResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
                break;
            case R.id.liaotian://聊天
                // Requires a positive VIP day count. Until loadUserInfo succeeds, the avatar passed
                // on is the one the screen was opened with.
                if (Integer.parseInt(UserSession.getVipdays()) > 0) {
                    Intent intent = new Intent(UserActivity.this, ChatActivity.class);
                    intent.putExtra("uid", userId);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("userico", userInfo != null ? userInfo.getUser().getHead() : userHead);
                    startActivity(intent);
                } else {
                    Intent rIntent = new Intent(UserActivity.this, BuyActivity.class);
                    startActivityForResult(rIntent, 1);

                }
                break;
            case R.id.liwu://礼物
                // Gifts need at least 20 points from the session. A null value counts as too few,
                // while a non-numeric one makes parseInt throw; with too few points the user is
                // sent to BuyPointsActivity instead.
                if (UserSession.getPoints() == null || Integer.parseInt(UserSession.getPoints()) < 20) {
                    ToastHelper.show(UserActivity.this, getString(R.string.jifenbuzu));
                    Intent rIntent = new Intent(UserActivity.this, BuyPointsActivity.class);
                    startActivityForResult(rIntent, 1);
                } else {
                    sendGift();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a userId. Otherwise it shows the loading dialog and posts the platform
     * parameters plus uid to userInfoUrl. On success it rebuilds the photo pager and the profile
     * rows; both callbacks dismiss the dialog first, so it does not stay up after a reply.
     */
    public void loadUserInfo() {
        if (userId != null) {
            loadingDialog = GiftDialogHelper.showLoading(UserActivity.this);
            Map<String, String> parms = ApiConfig.buildPlatformInfo();
            parms.put("uid", userId);
            HttpClient.postWithCallback(ApiConfig.userInfoUrl, parms, new ResponseCallback() {

                @Override
                public void onSuccess(int code, String data) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // An empty body, a body that parses to null, or a response without a user
                    // leaves userInfo and the screen as they were.
                    if (!TextUtils.isEmpty(data)) {
                        GetUserInfobean infoBean = JSON.parseObject(data, GetUserInfobean.class);
                        if (infoBean == null || infoBean.getUser() == null) {
                            return;
                        }
                        userInfo = infoBean;
                        // photoViews and photoUrls are appended to, not cleared, so they hold
                        // exactly one response's images only while loadUserInfo runs once, as it
                        // does from initViews.
                        photoAdapter = new PhotoPagerAdapter();
                        if (userInfo.getUser().getListimage() != null) {
                            for (int i = 0; i < userInfo.getUser().getListimage().size(); i++) {
                                ImageView photoImageView = new ImageView(UserActivity.this);
                                photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Image image = userInfo.getUser().getListimage().get(i);
                                // Every entry gets a page, but only images with a URL are added to
                                // photoUrls; an entry without a URL shows the error placeholder.
                                if (image != null && image.getImageUrl() != null) {
                                    String url = image.getImageUrl();
                                    Glide.with(UserActivity.this).load(url).apply(ImageOptions.DEFAULT).into(photoImageView);
                                    photoUrls.add(url);
                                } else {
                                    Glide.with(UserActivity.this).load(R.mipmap.rc_image_error).apply(ImageOptions.DEFAULT).into(photoImageView);
                                }
                                photoViews.add(photoImageView);
                            }
                        }
                        // Dots are built from photoViews before the adapter is attached, so the
                        // first dot is already highlighted when page 0 appears; a user with no
                        // images gets no dots and an empty pager.
                        addPointViews();
                        photoAdapter.notifyDataSetChanged();
                        viewPager.setAdapter(photoAdapter);
                        refreshUserViews();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

            });
        }
    }

    /**
     * Builds the receiver and sender ChatUser objects before the null-list check. Does nothing until
     * userInfo has been loaded; the receiver's empty vipdays/points count as 0, and every other
     * vipdays/points string is parsed with Integer.parseInt and throws on non-numeric values.
     */
    public void sendGift() {
        List<GiftBean> list = GiftManager.getGifts();
        if (userInfo == null) {
            return;
        }
        final ChatUser targetUser = new ChatUser();
        targetUser.setId(userInfo.getUser().getUid());
        targetUser.setDisplayName(userInfo.getUser().getNickname());
        targetUser.setAvatarFilePath(userInfo.getUser().getHead());
        targetUser.setVip(TextUtils.isEmpty(userInfo.getUser().getVipdays()) ? 0 : Integer.parseInt(userInfo.getUser().getVipdays()));
        targetUser.setPoints(TextUtils.isEmpty(userInfo.getUser().getPoints()) ? 0 : Integer.parseInt(userInfo.getUser().getPoints()));
        final ChatUser selfUser = new ChatUser();
        selfUser.setId(UserSession.getUserId());
        selfUser.setDisplayName(UserSession.getNickname());
        selfUser.setAvatarFilePath(UserSession.getHead());
        selfUser.setVip(Integer.parseInt(UserSession.getVipdays()));
        selfUser.setPoints(Integer.parseInt(UserSession.getPoints()));
        if (list == null) {
            return;
        }
        // The dialog receives the gift list and the zengsong and suoyao strings; the listener
        // below runs with the chosen gifts and the quantity string.
        GiftDialogHelper.showGiftDialog("1", null, getSupportFragmentManager(), true, null, getString(R.string.zengsong), getString(R.string.suoyao), false, list, new GiftSelectListener() {

            @Override
            public void onGiftSelected(View dialog, List<GiftBean> selectedGifts, String selectedNumberStr) {
                // Only the first selected gift is sent; an empty or null selection does nothing.
                if (selectedGifts != null && selectedGifts.size() > 0) {
                    final GiftBean giftBean = selectedGifts.get(0);
                    // The message text prefixes the gift title, and the gift fields are copied
                    // onto the message. The timestamp is taken once and reused for the relative
                    // time string.
                    final MsgTable msgTable = new MsgTable("禮物訊息" + giftBean.getTitle(), 15);
                    msgTable.setGiftcount(selectedNumberStr);
                    msgTable.setGiftid(giftBean.getId());
                    msgTable.setGiftimg(giftBean.getImg());
                    msgTable.setGifttitle(giftBean.getTitle());
                    msgTable.setTimestamp(DateUtils.currentTimestampSeconds());
                    msgTable.setFromUser(selfUser);
                    msgTable.setTimeString(DateUtils.formatRelativeTime(msgTable.getTimestamp()));
                    msgTable.setmMsgStatus("SEND_GOING");
                    // The upload runs first. Only its success updates the session points and then
                    // delivers the message through sendCustomMessage, so a failed upload never
                    // reaches that second call.
                    MessageSender.uploadMessage(msgTable, userId, new MessageSender.MessageCallback() {

                        @Override
                        public void onFailure(Basebean responseBean) {
                            // A failure whose msg is "1" opens a recharge dialog whose positive
                            // button starts BuyPointsActivity; any other failure is silent.
                            if (responseBean != null && responseBean.getMsg() != null && responseBean.getMsg().equals("1")) {
                                new AlertDialog.Builder(UserActivity.this, 5).setTitle(R.string.chongzhi).setMessage(R.string.zuanshibuzuqingchongzhi).setNegativeButton(cn.jiguang.imui.R.string.quxiao, null).setPositiveButton(R.string.chongzhi, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        startActivity(new Intent(UserActivity.this, BuyPointsActivity.class));
                                    }
                                }).show();
                            }
                        }

                        @Override
                        public void onSuccess(Basebean responseBean) {
                            // The session points take the balance returned by the server, so the
                            // next gift check reads the updated value.
                            UserSession.setPoints(responseBean.getPoints());
                            MessageSender.sendCustomMessage(targetUser, msgTable, new MessageSender.ImCallback() {

                                @Override
                                public void onSuccess() {
                                    ToastHelper.show(UserActivity.this, "禮物已送出");
                                }

                                @Override
                                public void onError(int code, String msg) {
                                }
                            });
                        }

                    });
                }
            }
        });
    }

    /**
     * Maps the loaded user onto the header icons, the greeting and follow buttons and the info
     * rows. Blank fields fall back to fixed text: an empty age shows 18, height 160cm and weight
     * 48kg. It dereferences userInfo directly, so it must run after userInfo is set.
     */
    public void refreshUserViews() {
        if (userInfo.getUser() != null) {
            User user = userInfo.getUser();
            if (!TextUtils.isEmpty(user.getOnlinestate()) && user.getOnlinestate().equals("1")) {
                online.setImageResource(R.mipmap.ic_online);
            } else {
                online.setImageResource(R.mipmap.ic_offline);
            }
            // vipdays and points are checked for emptiness before parsing, so blank counts show
            // the ic_novip and ic_nozuan icons. "5" gives ic_isvip and "0" gives ic_novip; a
            // non-numeric value still throws.
            if (!TextUtils.isEmpty(user.getVipdays()) && Integer.parseInt(user.getVipdays()) > 0) {
                vip.setImageResource(R.mipmap.ic_isvip);
            } else {
                vip.setImageResource(R.mipmap.ic_novip);
            }
            if (!TextUtils.isEmpty(user.getPoints()) && Integer.parseInt(user.getPoints()) > 0) {
                zuan.setImageResource(R.mipmap.ic_zuan);
            } else {
                zuan.setImageResource(R.mipmap.ic_nozuan);
            }
            // A user who was already greeted gets an unselected button with the greeted text;
            // otherwise the button is selected and shows the greeting text. The follow button
            // below uses the same pattern with isfollow.
            if (!TextUtils.isEmpty(user.getIssayhello()) && user.getIssayhello().equals("1")) {
                dazhaohu.setText(getString(R.string.yidazhaohu));
                dazhaohu.setSelected(false);
            } else {
                dazhaohu.setSelected(true);
                dazhaohu.setText(getString(R.string.dazhaohu));
            }
            if (!TextUtils.isEmpty(user.getIsfollow()) && user.getIsfollow().equals("1")) {
                guanzhu.setSelected(false);
                guanzhu.setText(getString(R.string.quxiaoguanzhu));
            } else {
                guanzhu.setSelected(true);
                guanzhu.setText(getString(R.string.guanzhu));
            }
            if (!TextUtils.isEmpty(user.getAge())) {
                tv_nianling.setText(user.getAge() + getString(R.string.sui));
            } else {
                tv_nianling.setText("18 " + getString(R.string.sui));
            }
            // The nickname goes through ListUtils.decode for both the info row and the title,
            // replacing the nickName extra set in initViews.
            if (!TextUtils.isEmpty(user.getNickname())) {
                tv_nicheng.setText(ListUtils.decode(user.getNickname()));
                title_text.setText(ListUtils.decode(user.getNickname()));
            } else {
                tv_nicheng.setText(ListUtils.decode(getString(R.string.nvsheng)));
                title_text.setText(ListUtils.decode(getString(R.string.nvsheng)));
            }
            if (!TextUtils.isEmpty(user.getHeight())) {
                tv_shengao.setText(user.getHeight() + "cm");
            } else {
                tv_shengao.setText("160cm");
            }
            if (!TextUtils.isEmpty(user.getWeight())) {
                tv_tizhong.setText(user.getWeight() + "kg");
            } else {
                tv_tizhong.setText("48kg");
            }

            // When the screen was opened with the fujin extra, the residence row and its divider
            // are hidden, although the row text is still set from LocationUtil. The return only
            // ends the method, since nothing follows it.
            if (nearbyFlag != null) {
                if (!TextUtils.isEmpty(LocationUtil.getLocation())) {
                    tv_juzhudi.setText("" + LocationUtil.getLocation() + "");
                }
                ll_juzhudi.setVisibility(View.GONE);
                view_juzhudi.setVisibility(View.GONE);
                return;
            } else {
                ll_juzhudi.setVisibility(View.VISIBLE);
                view_juzhudi.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds one dot per photo page to linearLayout_points and highlights index 0. Three photos give
     * one xuanzhong dot followed by two zhengchang dots, each with a 5 px left margin.
     */
    private void addPointViews() {
        for (int i = 0; i < photoViews.size(); i++) {
            ImageView pointView = new ImageView(this);
            if (i == 0) {
                pointView.setImageResource(R.mipmap.xuanzhong);
            } else {
                pointView.setImageResource(R.mipmap.zhengchang);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 0, 0);
            pointView.setLayoutParams(params);
            linearLayout_points.addView(pointView);
        }
    }

    /**
     * Highlights only the dot whose index equals the selected page: with four dots and position 2,
     * dot 2 gets xuanzhong and the rest get zhengchang. The cast relies on every child being an
     * ImageView, as added by addPointViews.
     */
    private void selectPoint(int position) {
        for (int i = 0; i < linearLayout_points.getChildCount(); i++) {
            ImageView pointView = (ImageView) linearLayout_points.getChildAt(i);
            if (i == position) {
                pointView.setImageResource(R.mipmap.xuanzhong);
            } else {
                pointView.setImageResource(R.mipmap.zhengchang);
            }
        }
    }

    /**
     * Created fresh in loadUserInfo before the pages are filled; null until a successful response.
     */
    public PhotoPagerAdapter photoAdapter;

    /**
     * Page views, one per returned image in response order; the adapter's count and positions
     * index into this list.
     */
    public List<ImageView> photoViews = new ArrayList<>();

    /**
     * URLs handed to PhotosViewActivity as the photolist extra when a page is tapped.
     */
    ArrayList<String> photoUrls = new ArrayList<>();

    /**
     * Serves the prebuilt ImageViews directly: each page object is the view itself, which
     * isViewFromObject compares by identity.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Removes the same view that instantiateItem added, looked up again by position.
            viewGroup.removeView(photoViews.get(position));
        }

        @Override
        public int getCount() {
            return photoViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The click listener is reattached each time the page is instantiated; it opens the
            // viewer at this page's position with the whole URL list.
            container.addView(photoViews.get(position));
            photoViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (photoUrls != null) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("photolist", photoUrls);
                        bundle.putInt("position", position);
                        Intent intent = new Intent(UserActivity.this, PhotosViewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return photoViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
