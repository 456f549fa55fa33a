/*
 * Shows another user's profile page: a collapsing header with cover image, avatars, nickname, age
 * and city, above a tabbed pager of profile fields, photos, posts and received gifts. onCreate
 * reads the uid, nickname, avatar and 'fujin' extras, binds views and listeners, then requests the
 * profile. Only when the response carries a user does bindUser fill the header and initFragments
 * build the four tabs. The app bar's scroll offset drives the title fade, the status bar alpha and
 * the icon set through updateToolbarState, which also locks the pager mid-collapse. A pop-up menu
 * toggles the blacklist and opens a report screen, while the follow, greet and chat buttons act on
 * the loaded user, with chat and VIP-only fields gated by the viewer's VIP days.
 */
package com.fenvatia.easybehavior;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.github.jokar.floatmenu.FloatMenu;
import com.github.jokar.floatmenu.OnMenuItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.haboo.gihbbu.R;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.app.JubaoActivity;
import com.fenvatia.app.PhotosViewActivity;
import com.fenvatia.easybehavior.demo1.behavior.AppBarLayoutOverScrollViewBehavior;
import com.fenvatia.easybehavior.demo1.widget.NoScrollViewPager;
import com.fenvatia.easybehavior.demo1.widget.RoundProgressBar;
import com.fenvatia.easybehavior.fragment.ContentAdapter;
import com.fenvatia.easybehavior.fragment.GridItemFragment;
import com.fenvatia.easybehavior.fragment.ItemFragment;
import com.fenvatia.easybehavior.fragment.PhotoAdapter;
import com.fenvatia.easybehavior.fragment.ReceivedGiftFragment;
import com.fenvatia.easybehavior.fragment.TabPagerAdapter;
import com.zennetra.liibrary.wiget.CircleImageView;
import com.fenvatia.fragment.DynamicFragment;
import com.dratelor.publicutils.entity.GetUserInfobean;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserFieldBean;
import com.dratelor.publicutils.entity.UserFieldInput;
import com.dratelor.publicutils.userfield.UserFieldUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.response.ResponseCallback;
import app.chat.ChatUtils;
import chat.ScreenUtils;
import app.data.ApiConfig;
import app.data.CityLookup;
import app.data.MessageStore;
import app.product.GiftManager;
import util.ListUtils;
import app.common.ToastHelper;
import app.net.HttpClient;
import imageoptions.ImageOptions;
import loading.LoadingDialog;
import app.common.Logger;
import content.ItemContent.GiftItem;
import model.TabItem;
import app.pay.PurchaseManager;
import app.core.UserSession;
import statusbar.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserActivity extends AppCompatActivity {

    private ImageView zoomImage;
    private Toolbar toolbar;
    private ViewGroup titleLayout;
    private AppBarLayout appBarLayout;
    private ViewGroup titleCenterLayout;
    private RoundProgressBar progressBar;
    private ImageView settingIcon;
    private ImageView msgIcon;
    private ImageView backButton;
    private CircleImageView avatar;

    private CircleImageView titleAvatar;
    private CommonTabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private TextView nicknameText;

    private TextView titleText;
    private TextView interestText;
    private TextView monologueText;

    private TextView sayHelloButton;
    private TextView followButton;
    private RelativeLayout avatarMainLayout;

    private LinearLayout funcContainer;

    private ImageView vipBadge;
    /**
     * Tab entries for the CommonTabLayout, filled in initFragments in the same order as the
     * pager's fragments, so a tab index and a page index refer to the same tab.
     */
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    /**
     * Last header state passed to updateToolbarState: 0 mid-scroll, 1 fully expanded, 2 fully
     * collapsed. It starts at 1 because the header opens expanded, so the first partial scroll
     * counts as a change and swaps in the _black icons.
     */
    private int scrollState = 1;

    private List<Fragment> fragments;
    private FloatMenu floatMenu;
    private LinearLayout blacklistLayout;
    /**
     * Intent extras read in onCreate. userId is sent with the profile, follow, report and chat
     * requests. fromNearby only matters as null or not: when it is null, the city is shown.
     */
    String userId;
    String fromNearby;
    String nickName;
    /**
     * Avatar URL from the opener. It is stored with a blacklist entry and stands in as the chat
     * avatar until the profile loads.
     */
    String userHead = null;
    /**
     * Profile returned by the server. It is null until loadUserInfo succeeds, so any handler that
     * can run before that must check it.
     */
    User user;
    /**
     * Handles the pop-up menu opened from the setting icon. The blacklist entry branches on
     * MessageStore's current state, so repeated taps alternate between add and remove. Each branch
     * keeps three things in step: the menu title, a toast and the blacklistLayout banner.
     */
    private OnMenuItemClickListener menuItemListener = new OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            switch (id) {
                case R.id.jiaheimingdan:

                       if (MessageStore.isBlackUser(userId)) {
                           MessageStore.removeBlackUser(userId);

                           // Titles are set by position. This relies on the jiaheimingdan entry
                           // being the menu's first item once initListeners has removed
                           // qingkongliaotianjilu.
                           floatMenu.getMenu().getItem(0).setTitle(getString(R.string.jiaheimingdan));
                           ToastHelper.show(NewUserActivity.this,
                                   getString(R.string.yiquxiaoheimingdan));
                           blacklistLayout.setVisibility(View.GONE);
                       }else {
                           // Stores the nickname and avatar as passed in the intent, not as loaded
                           // from the profile, so either may be null if the opener left it out.
                           MessageStore.addBlackUser(userId, nickName, userHead);

                           floatMenu.getMenu().getItem(0).setTitle(getString(R.string.quxiaoheimingdan));
                           ToastHelper.show(NewUserActivity.this,
                                   getString(R.string.yijiaheimingdan));
                           blacklistLayout.setVisibility(View.VISIBLE);
                       }
                    break;
                case R.id.jianju:
                    // Opens the report screen with the same uid and nickname extras that this page
                    // received.
                    Intent intent = new Intent(NewUserActivity.this, JubaoActivity.class);
                    intent.putExtra("uid",userId);
                    intent.putExtra("nickName",nickName);
                    startActivity(intent);
                    break;

            }
        }
    };



    /**
     * Order matters here. initViews must fill the fields before initListeners reads them, and
     * floatMenu exists only after initListeners, so the menu title setup below has to follow it.
     * The profile request runs last, once every view it binds is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo1);
        userId = getIntent().getStringExtra("uid");
        fromNearby = getIntent().getStringExtra("fujin");
        nickName = getIntent().getStringExtra("nickName");
        userHead = getIntent().getStringExtra("userhead");
        initViews();
        initListeners();
        adjustForStatusBar();

        // The cast requires blacklistLayout to be a direct child of a CoordinatorLayout. The top
        // margin puts the banner below the status bar plus 48dp; for example, a 72px status bar
        // and 48dp at density 3 (144px) give 216px.
        ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) blacklistLayout.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(this) + ScreenUtils.dpToPx(this,48), 0, 0);
        blacklistLayout.setLayoutParams(lp);

        // Restores the menu title and the banner from the stored blacklist, so reopening a blocked
        // user's profile shows the banner at once.
        if (MessageStore.isBlackUser(userId)) {
            floatMenu.getMenu().getItem(0).setTitle(getString(R.string.quxiaoheimingdan));
            blacklistLayout.setVisibility(View.VISIBLE);
        }else {
            floatMenu.getMenu().getItem(0).setTitle(getString(R.string.jiaheimingdan));
            blacklistLayout.setVisibility(View.GONE);
        }
        loadUserInfo();
    }

    /**
     * Binds every view field. It must run before any other setup method reads those fields.
     */
    private void initViews() {
        zoomImage  = findViewById(R.id.uc_zoomiv);
        toolbar = findViewById(cn.jiguang.imui.R.id.toolbar);
        titleLayout = findViewById(R.id.title_layout);
        appBarLayout = findViewById(R.id.appbar_layout);
        titleCenterLayout = findViewById(R.id.title_center_layout);
        progressBar = findViewById(R.id.uc_progressbar);
        settingIcon = findViewById(R.id.uc_setting_iv);
        msgIcon = findViewById(R.id.uc_msg_iv);
        backButton = findViewById(R.id.uc_back);
        avatar = findViewById(R.id.uc_avater);
        titleAvatar = findViewById(R.id.title_uc_avater);
        tabLayout = findViewById(R.id.uc_tablayout);
        viewPager = findViewById(R.id.uc_viewpager);
        nicknameText = findViewById(R.id.frag_uc_nickname_tv);
        titleText = findViewById(R.id.title_uc_title);
        interestText = findViewById(R.id.frag_uc_interest_tv);
        monologueText = findViewById(R.id.Monologue);
        funcContainer = findViewById(R.id.func_container);
        vipBadge = findViewById(R.id.userhuangguan);
        avatarMainLayout = findViewById(R.id.uc_avater_main);

        blacklistLayout = findViewById(R.id.yifengsuo);

        followButton = findViewById(R.id.uc_follow);
        sayHelloButton = findViewById(R.id.uc_sayhello);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package and
     * returns its size in pixels.
     */
    private int getStatusBarHeight(Context context) {
        int resId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Wires the scroll, tab, click and menu behaviour. Handlers that need the loaded profile read
     * the user field when they fire, which is why this can run before the profile request.
     */
    private void initListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Fraction of the header collapsed, from 0 (expanded) to 1 (collapsed);
                // verticalOffset is zero or negative, hence the abs. For example, an offset of
                // -300 with a 600px range gives 0.5: title alpha 0.5, status bar alpha 127 and
                // state 0.
                float percentage = Float.valueOf(Math.abs(verticalOffset)) / Float
                        .valueOf(appBarLayout.getTotalScrollRange());

                if (titleCenterLayout != null && avatarMainLayout != null && settingIcon != null && msgIcon != null) {
                    titleCenterLayout.setAlpha(percentage);

                    StatusBarUtils.setStatusBarAlpha(NewUserActivity.this, (int) (255f * percentage), null);
                    // Exact 0 and exact 1 mark the two ends, and every value between them is the
                    // mid-scroll state. The visibility checks keep visibility from being set again
                    // on every offset callback.
                    if (percentage == 0) {
                        updateToolbarState(1.0f,1);
                    } else if (percentage == 1) {
                        if (avatarMainLayout.getVisibility() != View.GONE) {
                            // The large avatar block is hidden once the header is fully collapsed
                            // and shown again as soon as it opens a little.
                            avatarMainLayout.setVisibility(View.GONE);
                        }
                        updateToolbarState(1.0f, 2);
                    } else {
                        if (avatarMainLayout.getVisibility() != View.VISIBLE) {
                            avatarMainLayout.setVisibility(View.VISIBLE);
                        }
                        updateToolbarState(percentage, 0);
                    }

                }
            }
        });

        // The cast requires the app bar's layout behavior to be
        // AppBarLayoutOverScrollViewBehavior, which reports a fraction from 0 to 1 while the
        // header is pulled past its expanded size.
        CoordinatorLayout.LayoutParams appBarLayoutParams =
                (CoordinatorLayout.LayoutParams) appBarLayout
                        .getLayoutParams();
        ((AppBarLayoutOverScrollViewBehavior) appBarLayoutParams.getBehavior())
                .setOverScrollListener(
                        new AppBarLayoutOverScrollViewBehavior.OverScrollListener() {
                            @Override
                            public void onOverScroll(float percentage, boolean isFinish) {
                                // Maps the fraction onto a progress from 0 to 360; for example,
                                // 0.25 gives 90.
                                progressBar.setProgress((int) (360 * percentage));
                                if (percentage == 1 && progressBar.isComplete) {
                                }
                                if (msgIcon != null) {
                                    // The message icon is hidden while the header is pulled, but
                                    // only when the setting icon is showing. It comes back once
                                    // the pull returns to 0 and the progress bar is not complete.
                                    if (percentage == 0 && !progressBar.isComplete) {
                                        msgIcon.setVisibility(View.VISIBLE);
                                    } else if (percentage > 0) {
                                        if (settingIcon.getVisibility() == View.VISIBLE) {
                                            msgIcon.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                        });

        // The tab layout and the pager select each other, so either one can drive the page. The
        // pages themselves are attached later, in initFragments.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }

        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds the menu here, before onCreate sets its first item's title. Removing
        // qingkongliaotianjilu leaves the rest of menu_chat_gengduo, and the listener acts on
        // jiaheimingdan and jianju.
        floatMenu = new FloatMenu(this);
        floatMenu.inflate(R.menu.menu_chat_gengduo);
        floatMenu.getMenu().removeItem(R.id.qingkongliaotianjilu);
        floatMenu.setMOnMenuItemClickListener(menuItemListener);

        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors the menu at the icon's bottom-right corner in window coordinates; for
                // example, an icon at (900, 60) sized 48x48 gives x 948 and y 108.
                int[] location = new int[]{0, 0};

                v.getLocationInWindow(location);
                int y = location[1] + v.getHeight();
                int x = location[0] + v.getWidth();
                floatMenu.show(settingIcon, x, y);
            }
        });

        msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chatting is only open to VIP members
                if (Integer.parseInt(UserSession.getVipdays()) > 0) {
                    Intent intent = new Intent(NewUserActivity.this,
                            ChatActivity.class);
                    intent.putExtra("uid", userId);
                    intent.putExtra("nickName", nickName);
                    // Before the profile has loaded, the avatar passed in by the opener stands in
                    intent.putExtra("userico", user != null ? user.getHead() : userHead);
                    NewUserActivity.this.startActivity(intent);
                }else {
                    // Viewers with no VIP days get an upgrade prompt whose positive button starts
                    // a purchase of the first product in GiftManager's order list. getVipdays must
                    // hold a decimal integer string, because parseInt throws otherwise.
                    new AlertDialog.Builder(NewUserActivity.this,5).setTitle(R.string.shengji).setMessage(R.string.
                            shengjihuiyuanhoujiesuo)
                            .setNegativeButton(cn.jiguang.imui.R.string.quxiao, null)
                            .setPositiveButton(R.string.shengji, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PurchaseManager.getPresenter().startPurchase(NewUserActivity.this,
                                            GiftManager.getOrderProducts().get(0).getSku());
                                }
                            })
                            .show();
                }
            }
        });

        // A selected button marks a user the viewer does not follow (see bindUser). A tap flips
        // the button at once and posts the matching request; if the request fails, the flip is
        // undone, so the button ends on the last state the server accepted.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followButton.isSelected()) {
                    followButton.setSelected(false);
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", userId);
                    // The button was selected, meaning not followed, so this posts to
                    // followRequestUrl.
                    HttpClient.postWithCallback(ApiConfig.followRequestUrl, params, new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String json) {
                            ToastHelper.show(NewUserActivity.this, getString(R.string.wancheng));
                        }

                        @Override
                        public void onFailure(String error) {
                            followButton.setSelected(true);
                            ToastHelper.show(NewUserActivity.this, getString(R.string.server_fail));
                        }
                    });
                } else {
                    followButton.setSelected(true);
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", userId);
                    // The button was unselected, meaning followed, so this posts to
                    // unfollowRequestUrl.
                    HttpClient.postWithCallback(ApiConfig.unfollowRequestUrl, params, new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String json) {
                            ToastHelper.show(NewUserActivity.this, getString(R.string.wancheng));
                        }

                        @Override
                        public void onFailure(String error) {
                            followButton.setSelected(false);
                            ToastHelper.show(NewUserActivity.this, getString(R.string.server_fail));

                        }
                    });
                }
            }
        });

        // The button takes on its greeted look before any check. A greeting is sent only when the
        // loaded profile has issayhello set to "0". If no profile has loaded yet, the tap only
        // shows the toast.
        sayHelloButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sayHelloButton.setSelected(false);
                sayHelloButton.setText(getString(R.string.yidazhaohu));
                sayHelloButton.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));

                if (user != null &&
                        user.getIssayhello() != null && user.getIssayhello().equals("0")) {
                    ChatUtils.sendGreeting(user, NewUserActivity.this, new ChatUtils.ResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Marking the in-memory user as "1" sends later taps to the toast
                            // branch instead of sending another greeting.
                            user.setIssayhello("1");
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }else {
                    ToastHelper.show(NewUserActivity.this, getString(R.string.yidazhaohu));
                }
            }
        });
    }

    /**
     * Makes the status bar translucent so the header draws under it, then pushes the title layout
     * and the toolbar down by the status bar height so they stay below it. Both casts require
     * these views to sit in a CollapsingToolbarLayout.
     */
    private void adjustForStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setTranslucent(NewUserActivity.this, null);
            int statusBarHeight = getStatusBarHeight(this);

            FrameLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) titleLayout.getLayoutParams();
            lp.topMargin = statusBarHeight;
            titleLayout.setLayoutParams(lp);

            FrameLayout.LayoutParams lp1 = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            lp1.topMargin = statusBarHeight;
            toolbar.setLayoutParams(lp1);
        }
    }

    /**
     * Builds the four tabs from the loaded profile. It is called only after loadUserInfo has set
     * user, which every user access in this method needs.
     */
    private void initFragments() {
        // Codes of the fields that only VIP members may see
        List<String> fields = new ArrayList<>();
        fields.add("");
        // Titles, tab entries and the fragments list share one order: profile fields, photos, the
        // DynamicFragment tab and received gifts.
        final String[] titles = {getString(R.string.ziliao), getString(R.string.xiangce),
                getString(R.string.pengyouquan), getString(R.string.liwu)};
        for (String title : titles) {
            tabItems.add(new TabItem(title));
        }
        fragments = new ArrayList<>();

        List<GiftItem> infoList = new ArrayList<>();

        // VIP viewers see the user's online or offline state; other viewers get the chakan text in
        // its place.
        if (Integer.parseInt(UserSession.getVipdays()) > 0) {
            if (!TextUtils.isEmpty(user.getOnlinestate()) && user.getOnlinestate().equals("1")) {
                infoList.add(new GiftItem(getString(R.string.zaixianzhuangtai),
                        getString(R.string.zaixian)));
            }else {
                infoList.add(new GiftItem(getString(R.string.zaixianzhuangtai),
                        getString(R.string.lixian)));
            }
        }else {
            infoList.add(new GiftItem(getString(R.string.zaixianzhuangtai), getString(R.string.chakan), ""));
        }

        // Height and weight rows are added in every case, with an empty value when the user has
        // none.
        if (!TextUtils.isEmpty(user.getHeight())) {
            infoList.add(new GiftItem(getString(R.string.shengao),
                    user.getHeight() + "", "Height"));
        }else {
            infoList.add(new GiftItem(getString(R.string.shengao),
                    "", "Height"));
        }

        if (!TextUtils.isEmpty(user.getWeight())) {
            infoList.add(new GiftItem(getString(R.string.tizhong),
                    user.getWeight() + "", "Weight"));
        }else {
            infoList.add(new GiftItem(getString(R.string.tizhong),
                    "", "Weight"));
        }

        String city = null;
        // Adds a city row only when no 'fujin' extra was passed. A null or empty CityLookup result
        // shows the baomi text instead.
        if (fromNearby == null) {
            city = CityLookup.getCityName(user);
            if (city != null && !TextUtils.isEmpty(city)) {
                infoList.add(new GiftItem(getString(R.string.juzhudi), city, "city"));
            }else {
                infoList.add(new GiftItem(getString(R.string.juzhudi), getString(R.string.baomi)));
            }
        }

        // Custom fields come from UserFieldUtils' field list, and each one is resolved against
        // this user's inputs. A null result means the user left that field unfilled.
        List<UserFieldBean> userField = UserFieldUtils.getSpaceFields();
        List<UserFieldInput> userFieldInput = user.getUserfieldinput();

        if (userField != null) {
            for (UserFieldBean userField1 : userField) {
                String fieldValue = UserFieldUtils.resolveDisplayValue(userField1, userFieldInput);
                if (fieldValue != null) {
                    // Filled fields marked vipshow "1" are recorded in fields and inserted at
                    // index 0, so they appear above the fixed rows in reverse order: for VIP-only
                    // fields A then B, the list starts B, A, online state. Non-VIP viewers see the
                    // chakan text instead of the value.
                    if (userField1.getVipshow().equals("1")) {
                        fields.add(userField1.getCode());
                        if (Integer.parseInt(UserSession.getVipdays()) > 0) {
                            infoList.add(0, new GiftItem(userField1.getName(), fieldValue,
                                    userField1.getCode(),Integer.parseInt(userField1.getFieldtype())));                        }else {
                            infoList.add(0, new GiftItem(userField1.getName(), getString(R.string.chakan),
                                    userField1.getCode(),Integer.parseInt(userField1.getFieldtype())));
                        }
                    }else {
                        // Filled fields open to everyone are appended after the fixed rows, in
                        // list order.
                        infoList.add(new GiftItem(userField1.getName(), fieldValue,
                                userField1.getCode(),Integer.parseInt(userField1.getFieldtype())));
                    }
                }else {
                    // Unfilled fields show baomi at the end of the list. The exception is a
                    // VIP-only field seen by a non-VIP viewer, which becomes a locked chakan row
                    // at the top.
                    if (userField1.getVipshow().equals("1")) {
                        fields.add(userField1.getCode());
                        if (Integer.parseInt(UserSession.getVipdays()) > 0) {
                            infoList.add(new GiftItem(userField1.getName(), getString(R.string.baomi)));
                        }else {
                            infoList.add(0, new GiftItem(userField1.getName(),
                                    getString(R.string.chakan), userField1.getCode(),
                                    Integer.parseInt(userField1.getFieldtype())));
                        }
                    }else {
                        infoList.add(new GiftItem(userField1.getName(), getString(R.string.baomi)));
                    }
                }
            }
        }

        // Only rows whose code is in fields respond to a tap, and only for viewers with no VIP
        // days; those viewers get the same upgrade prompt as the chat icon.
        ContentAdapter.ContentItemClickListener fieldClickListener = new ContentAdapter.ContentItemClickListener() {
            @Override
            public void onItemClick(int position, GiftItem item) {
                if (fields.contains(item.code) && Integer.parseInt(UserSession.getVipdays()) < 1) {
                    new AlertDialog.Builder(NewUserActivity.this,5).setTitle(R.string.shengji).setMessage(R.string.
                            shengjihuiyuanhoujiesuo)
                            .setNegativeButton(cn.jiguang.imui.R.string.quxiao, null)
                            .setPositiveButton(R.string.shengji, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PurchaseManager.getPresenter().startPurchase(NewUserActivity.this,
                                            GiftManager.getOrderProducts().get(0).getSku());
                                }
                            })
                            .show();
                }
            }
        };
        fragments.add(new ItemFragment(infoList,fieldClickListener));
        ArrayList<String> photoList = new ArrayList<>();
        List<GiftItem> photos = new ArrayList<>();
        // Entries that are null or have no URL are skipped in both lists together. That keeps
        // photoList and photos parallel, so the grid position picked below indexes the right URL
        // in the viewer.
        if (user.getListimage() != null && user.getListimage().size() > 0) {
            for (int i = 0; i < user.getListimage().size(); i++) {
                if (user.getListimage().get(i) != null &&
                        user.getListimage().get(i).getImageUrl() != null) {
                    photoList.add(user.getListimage().get(i).getImageUrl());

                    photos.add(new GiftItem(user.getListimage().get(i).getId(), user.getListimage().
                            get(i).getImageUrl()));
                }
            }
        }
        PhotoAdapter.PhotoItemClickListener photoClickListener = new PhotoAdapter.PhotoItemClickListener() {
            @Override
            public void onItemClick(int position, GiftItem item) {
                // The photo viewer receives every URL, plus the tapped position to open at.
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("photolist",photoList);
                bundle.putInt("position",position);
                Intent intent = new Intent(NewUserActivity.this,
                        PhotosViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        fragments.add(new GridItemFragment(photos, photoClickListener));
        fragments.add(new DynamicFragment(2,userId, this));
        fragments.add(new ReceivedGiftFragment(userId));
        // Tab data and the adapter are set only after all four fragments are added, and tabs pair
        // with pages by index.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        tabLayout.setTabData(tabItems);
        viewPager.setAdapter(adapter);
    }

    /**
     * Shows the loading dialog, posts the uid to userInfoUrl and dismisses the dialog on either
     * outcome. Only a non-empty body that fastjson parses into a bean with a user fills the page;
     * otherwise the header keeps its layout defaults and no tabs are built.
     */
    private void loadUserInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);

        LoadingDialog.getInstance().show(NewUserActivity.this);

        HttpClient.postWithCallback(ApiConfig.userInfoUrl, params, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String json) {
                LoadingDialog.getInstance().dismiss();

                if (!TextUtils.isEmpty(json)) {
                    GetUserInfobean bean = JSON.parseObject(json, GetUserInfobean.class);
                    if (bean != null && bean.getUser() != null) {
                        // user is set before bindUser and initFragments run, because initFragments
                        // and the click handlers read this field.
                        user = bean.getUser();

                        bindUser(user);

                        initFragments();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * Fills the header from the profile. The cover falls back from spaceimage to a random photo,
     * and the avatars fall back from head to the first photo. When neither exists, the view keeps
     * whatever the layout set.
     */
    private void bindUser(User user) {
        if (user.getSpaceimage() != null && !TextUtils.isEmpty(user.getSpaceimage())) {
            Logger.log(user.getSpaceimage());
            Glide.with(this).load(user.getSpaceimage()).apply(new RequestOptions().
                    centerCrop().placeholder(cn.jiguang.imui.R.color.colorAccent).error(R.drawable.zennetra)).into(zoomImage);
        }else if (user.getListimage() != null && user.getListimage().size() > 0) {
            // No cover image: use a random photo of the user instead
            int i = (int)(Math.random() * user.getListimage().size());

            // i runs from 0 to size-1; for example, 4 photos and a random 0.73 give 2.92, which
            // the cast turns into 2.
            Glide.with(this).load(user.getListimage().get(i).getImageUrl()).apply(new RequestOptions().
                    centerCrop().placeholder(cn.jiguang.imui.R.color.colorAccent).error(R.drawable.zennetra)).into(zoomImage);
        }


        // The large avatar and the title bar avatar get the same image, styled by ImageOptions for
        // the user's gender.
        if (user.getHead() != null) {
            Glide.with(this).load(user.getHead()).
                    apply(ImageOptions.forGender(user.getGender())).into(avatar);
            Glide.with(this).load(user.getHead()).
                    apply(ImageOptions.forGender(user.getGender())).into(titleAvatar);
        } else if (user.getListimage() != null && user.getListimage().size() > 0) {
            Glide.with(this).load(user.getListimage().get(0).getImageUrl()).
                    apply(ImageOptions.forGender(user.getGender())).into(avatar);
            Glide.with(this).load(user.getListimage().get(0).getImageUrl()).
                    apply(ImageOptions.forGender(user.getGender())).into(titleAvatar);
        }
        if (user.getNickname() != null && !TextUtils.isEmpty(user.getNickname())) {
            nicknameText.setText(user.getNickname());
            titleText.setText(user.getNickname());
        }

        String interest = null;

        // Builds the age, the sui string and two tabs; with no age, the sui suffix still appears
        // on its own. For example, age "25" with a city gives 25, sui, two tabs, the city name and
        // two more tabs.
        if (!TextUtils.isEmpty(user.getAge())) {
            interest = user.getAge() + getString(R.string.sui) + "\t\t";
        }else {
            interest = "" + getString(R.string.sui) + "\t\t";
        }

        String city = null;
        // The city is added only when no 'fujin' extra was passed, matching the city row in
        // initFragments.
        if (fromNearby == null) {
            city = CityLookup.getCityName(user);
            if (city != null && !TextUtils.isEmpty(city)) {
                interest += city + "\t\t";
            }
        }
        interestText.setText(interest);

        // The monologue block is shown only when there is text, and the text is passed through
        // ListUtils.decode first.
        if (!TextUtils.isEmpty(user.getMonologue())) {
            funcContainer.setVisibility(View.VISIBLE);
            monologueText.setText(ListUtils.decode(user.getMonologue()));
        }else {
            funcContainer.setVisibility(View.GONE);
        }

        // The VIP badge depends on the viewed user's own vipdays, not on the viewer's session.
        if (user.getVipdays() != null && Integer.parseInt(user.getVipdays()) > 0) {
            vipBadge.setVisibility(View.VISIBLE);
        }else {
            vipBadge.setVisibility(View.GONE);
        }

        // Selected means not followed: an isfollow of "1" clears the selection, and anything else,
        // including empty, selects it. The follow handler relies on this meaning.
        if (!TextUtils.isEmpty(user.getIsfollow()) && user.getIsfollow().equals("1")) {
            followButton.setSelected(false);
        }else {
            followButton.setSelected(true);
        }

        // Users already greeted get the same look the greet handler sets after a tap.
        if (!TextUtils.isEmpty(user.getIssayhello()) && user.getIssayhello().equals("1")) {
            sayHelloButton.setSelected(false);
            sayHelloButton.setText(getString(R.string.yidazhaohu));
            sayHelloButton.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
        }else {
            sayHelloButton.setSelected(true);
        }
    }
    /**
     * Launches this page with uid, nickname and avatar extras. It sets no 'fujin' extra, so pages
     * opened this way show the city.
     */
    public static void start(Context context, String uid,String nickName,String userHead) {
        Intent intent = new Intent(context, NewUserActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("nickName", nickName);
        intent.putExtra("userhead", userHead);
        context.startActivity(intent);
    }
    /**
     * Applies a header state. Alpha goes to all three icons, and state picks the icon set and
     * whether the pager may swipe. Mid-scroll (0) uses the _black icons and locks paging, swapping
     * images only when the state changes. Fully expanded (1) uses the plain icons and fully
     * collapsed (2) the _black ones; both unlock paging.
     */
    public void updateToolbarState(float percentage, int state) {
        int lastState = scrollState;
        scrollState = state;
        settingIcon.setAlpha(percentage);
        msgIcon.setAlpha(percentage);
        backButton.setAlpha(percentage);

        switch (state) {
            case 0:
                if (lastState != 0) {
                    msgIcon.setImageResource(R.drawable.icon_msg_black);
                    settingIcon.setImageResource(R.drawable.icon_setting_black);
                    backButton.setImageResource(R.drawable.ic_back_btn_black);
                }
                viewPager.setNoScroll(true);
                break;
            case 1:
                msgIcon.setImageResource(R.drawable.icon_msg);
                settingIcon.setImageResource(R.drawable.icon_setting);
                backButton.setImageResource(R.drawable.ic_back_btn);
                viewPager.setNoScroll(false);
                break;
            case 2:
                msgIcon.setImageResource(R.drawable.icon_msg_black);
                settingIcon.setImageResource(R.drawable.icon_setting_black);
                backButton.setImageResource(R.drawable.ic_back_btn_black);
                viewPager.setNoScroll(false);
                break;
        }
    }
}
