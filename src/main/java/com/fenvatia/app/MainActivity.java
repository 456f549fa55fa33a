/*
 * Runs the app's five-page main screen. onCreate binds the views, builds a ViewPager of five
 * fragments and starts background work: a recommendation request that feeds a scrolling ticker and
 * a greeting dialog, a pay-config fetch, messaging login and push-token reporting. Tab taps and
 * page swipes both go through resetTabColors and then selectTab, which highlight one tab and move
 * the pager. MessageEvents delivered by EventBus trigger gift animations, gift-request dialogs,
 * alerts and vibration, while sendGift uploads a gift and forwards it. A worker thread posts to
 * scrollHandler every three seconds until onDestroy clears running, and registered TouchListeners
 * see every touch before normal dispatch.
 */
package com.fenvatia.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.firebase.messaging.FirebaseMessaging;
import com.haboo.gihbbu.R;
import com.fenvatia.adapter.FragmentListPagerAdapter;
import com.fenvatia.base.BaseApplication;
import com.fenvatia.fragment.AboutMeFragment;
import com.fenvatia.fragment.ChatFragment;
import com.fenvatia.fragment.DynamicFragment;
import com.fenvatia.fragment.NearFragment;
import com.fenvatia.fragment.TuijianFragment;
import com.zennetra.liibrary.dialog.DialogActionListener;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextView;
import com.zennetra.liibrary.wiget.CircleImageView;
import com.dratelor.publicutils.DbManager.MsgTable;
import com.dratelor.publicutils.Event.MessageEvent;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.ChatUser;
import com.dratelor.publicutils.entity.GetUserListbean;
import com.dratelor.publicutils.entity.GiftBean;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserList;
import com.opensource.svgaplayer.SVGAImageView;

import app.response.ResponseCallback;

import app.chat.ChatUtils;

import app.common.AppStatus;
import app.common.Logger;
import app.common.SvgaCacheLoader;

import app.data.ApiConfig;
import app.data.CityLookup;
import app.data.MessageSender;
import app.data.MessageStore;

import com.zennetra.liibrary.dialog.GiftDialogHelper;

import event.ExitEvent;
import event.UpdateEvent;

import app.product.GiftManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.net.HttpClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import imageoptions.ImageOptions;

import pub.devrel.easypermissions.EasyPermissions;

import app.core.Prefs;
import app.core.UserSession;

import app.common.DateUtils;
import util.VibrateUtil;

import widget.CustomDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles the whole tab bar and the search icon.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {


    @BindView(R.id.gift_donghua)
    LinearLayout gift_donghua;
    @BindView(R.id.toolbar_right_TextView1)
    TextView toolbar_right_TextView1;
    @BindView(R.id.gift_shumu)
    TextView gift_shumu;
    @BindView(R.id.gift_tupian)
    ImageView gift_tupian;
    /**
     * dynamicFragment and chatFragment are kept so that back-key presses and activity results can
     * be forwarded to them. Both are null until initView creates them.
     */
    private DynamicFragment dynamicFragment = null;
    private ChatFragment chatFragment = null;
    /**
     * The pager and the tab layouts and buttons declared here are found with findViewById inside
     * initView rather than bound.
     */
    private ViewPager viewPager;
    private LinearLayout shouyeLayout;
    private ImageButton shouyeButton;
    private LinearLayout xinxiLayout;
    private ImageButton xinxiButton;
    private LinearLayout woLayout;
    @BindView(R.id.img_pengyouquan)
    ImageButton img_pengyouquan;
    @BindView(R.id.linear_pengyouquan)
    LinearLayout linear_pengyouquan;
    private ImageButton woButton;
    private RelativeLayout gongjuLayout;
    private ImageButton gongjuButton;
    private TextView msgCountView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_dazhaohu)
    TextView tv_dazhaohu;
    @BindView(R.id.tv_faxunxi)
    TextView tv_faxunxi;
    @BindView(R.id.tv_yuanfen)
    TextView tv_yuanfen;
    @BindView(R.id.tv_pengyouquan)
    TextView tv_pengyouquan;
    @BindView(R.id.tv_fujin)
    TextView tv_fujin;
    @BindView(R.id.tv_xunxi)
    TextView tv_xunxi;
    @BindView(R.id.tv_wo)
    TextView tv_wo;
    @BindView(R.id.yemei)
    LinearLayout yemei;
    @BindView(R.id.yemei_cancel)
    CircleImageView yemei_cancel;
    @BindView(R.id.yemei_content)
    TextView yemei_content;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Both are created in onCreate. playAlert replays the single sound that was loaded into the
     * pool.
     */
    private SoundPool soundPool;
    private int soundId;
    /**
     * Replaced wholesale by the scroll list of a successful recommendation response.
     */
    public List<UserList> userList = new ArrayList<>();
    public int[] defaultAmounts = new int[]{200000, 200000, 200000, 200000, 200000, 200000, 200000, 200000};

    private TuijianFragment tuijianFragment;
    private List<Fragment> fragments;
    private AboutMeFragment aboutMeFragment = null;
    /**
     * Running count shown on the label during the fallback gift animation. It is reset to 1 when
     * an animation starts and increases by one on each repeat.
     */
    private int giftRepeatCount;
    /**
     * Acts only when AppStatus reports an empty status. In that case it brings the launcher to the
     * front with a HOME intent, so this activity moves to the background instead of finishing; for
     * any other status nothing happens.
     */
    private void goHome() {
        if (AppStatus.getStatus(MainActivity.this).equals("")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @BindView(R.id.sousuo)
    ImageView sousuo;

    /**
     * Must run after ButterKnife.bind and after the fragments list exists, because it uses bound
     * views and fills that list. The order in which fragments are added fixes page indexes 0 to 4,
     * which selectTab and onClick rely on.
     */
    private void initView() {
        // 初始化控件
        viewPager = (ViewPager) findViewById(R.id.vp_fragment_viewpage);
        shouyeLayout = (LinearLayout) findViewById(R.id.linear_shouye);
        gongjuLayout = (RelativeLayout) findViewById(R.id.linear_gongju);
        woLayout = (LinearLayout) findViewById(R.id.linner_wo);
        xinxiLayout = (LinearLayout) findViewById(R.id.linear_xinxi);
        msgCountView = (TextView) findViewById(R.id.msgcount);
        gongjuButton = (ImageButton) findViewById(R.id.img_gongju);
        shouyeButton = (ImageButton) findViewById(R.id.img_shouye);
        woButton = (ImageButton) findViewById(R.id.img_wo);
        xinxiButton = (ImageButton) findViewById(R.id.img_xinxi);

        //创建视图滑动类对象
        tuijianFragment = new TuijianFragment();
        fragments.add(tuijianFragment);
        NearFragment nearFragment = new NearFragment();
        fragments.add(nearFragment);
        dynamicFragment = new DynamicFragment();
        fragments.add(dynamicFragment);
        chatFragment = new ChatFragment();
        fragments.add(chatFragment);
        aboutMeFragment = new AboutMeFragment();
        fragments.add(aboutMeFragment);
        sousuo.setOnClickListener(this);
        FragmentListPagerAdapter viewPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // With five pages, a limit of four keeps every page alive, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(4);// 设置缓存页面数
        // 设置监听
        gongjuLayout.setOnClickListener(this);
        shouyeLayout.setOnClickListener(this);
        woLayout.setOnClickListener(this);
        xinxiLayout.setOnClickListener(this);
        linear_pengyouquan.setOnClickListener(this);
        // Makes a swipe update the tab highlight just as a tap does.
        viewPager.addOnPageChangeListener(new PageSelectListener());
        // Both requests start after the views and the pager exist, so their callbacks can use
        // them.
        loadRecommendUsers();
        loadPayConfig();


    }

    /**
     * Turns all five tab icons to their off state and paints all five labels black. Tab changes
     * follow it with selectTab to highlight exactly one tab.
     */
    private void resetTabColors() {
        gongjuButton.setImageResource(R.mipmap.ic_menu_user_off);
        shouyeButton.setImageResource(R.mipmap.ic_menu_deal_off);
        woButton.setImageResource(R.mipmap.ic_menu_poi_off);
        xinxiButton.setImageResource(R.mipmap.ic_menu_more_off);
        img_pengyouquan.setImageResource(R.mipmap.ic_menu_pengyouquan_off);
        tv_yuanfen.setTextColor(Color.BLACK);
        tv_fujin.setTextColor(Color.BLACK);
        tv_xunxi.setTextColor(Color.BLACK);
        tv_wo.setTextColor(Color.BLACK);
        tv_pengyouquan.setTextColor(Color.BLACK);

    }

    /**
     * Index mapping: 0 is linear_shouye with tv_yuanfen, 1 is linear_xinxi with tv_fujin, 2 is the
     * pengyouquan tab, 3 is linear_gongju with tv_xunxi, and 4 is linner_wo with tv_wo. The pager
     * is then moved to the index. A tap that changes the page therefore styles the tab twice: once
     * here and again through PageSelectListener.
     */
    private void selectTab(int index) {
        // Hidden first so that only page 2 shows the right-hand toolbar text.
        toolbar_right_TextView1.setVisibility(View.GONE);
        switch (index) {
            case 0: //shouye
                shouyeButton.setImageResource(R.mipmap.ic_menu_deal_on);
                tv_yuanfen.setTextColor(Color.parseColor("#E91E63"));
                title.setText(getString(R.string.yuanfen));
                break;
            case 1: //xinxi
                xinxiButton.setImageResource(R.mipmap.ic_menu_more_on);
                tv_fujin.setTextColor(Color.parseColor("#E91E63"));
                title.setText(getString(R.string.fujin));
                break;
            case 4: //wo
                woButton.setImageResource(R.mipmap.ic_menu_poi_on);
                tv_wo.setTextColor(Color.parseColor("#E91E63"));
                title.setText(getString(R.string.wo));
                break;
            case 3://gongju
                gongjuButton.setImageResource(R.mipmap.ic_menu_user_on);
                tv_xunxi.setTextColor(Color.parseColor("#E91E63"));
                title.setText(getString(R.string.xunxi));
                break;
            case 2:
                toolbar_right_TextView1.setVisibility(View.VISIBLE);
                img_pengyouquan.setImageResource(R.mipmap.ic_menu_pengyouquan_on);
                tv_pengyouquan.setTextColor(Color.parseColor("#E91E63"));
                title.setText(getString(R.string.pengyouquan));
                break;
        }
        // 设置视图滑到相对应的视图
        viewPager.setCurrentItem(index);
    }

    //切换选中的页面
    class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * Keeps the tab bar in sync with swipes. On page 2 it also posts MessageEvent type 5;
         * NewMsgEvent has no case for 5, so only other subscribers act on it.
         */
        @Override
        public void onPageSelected(int position) {
            resetTabColors();
            selectTab(position);
            if (position == 2) {
                EventBus.getDefault().post(new MessageEvent(5));
            }
        }
    }

    /**
     * Vibration and sound are each on unless their preference equals "0". The message argument is
     * not read. The unread badge is shown either way.
     */
    private void playAlert(MsgTable message) {
        //震动
        String zhendong = Prefs.get("zhendong");
        boolean isZhendong = true;
        // Worked values: a null or empty "zhendong" keeps vibration on, "0" turns it off, and "1"
        // keeps it on. The "lingsheng" check below works the same way for sound.
        if (zhendong != null && !TextUtils.isEmpty(zhendong)) {
            if (zhendong.equals("0")) {
                isZhendong = false;
            }
        }
        if (isZhendong) {
            VibrateUtil.vibrate(MainActivity.this, new long[]{0, 300}, -1);
        }

        //令声
        String lingsheng = Prefs.get("lingsheng");
        boolean isplay = true;
        if (lingsheng != null && !TextUtils.isEmpty(lingsheng)) {
            if (lingsheng.equals("0")) {
                isplay = false;
            }
        }
        if (isplay) {
            // Plays at full volume on both channels, with priority 0, no looping and normal rate,
            // so the sound plays once.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }

        msgCountView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a value from 0 to max - 1 using a fresh Random on each call. max must be positive,
     * or nextInt throws IllegalArgumentException.
     */
    public int randomInt(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }

    /**
     * Posts to payUrl with no parameters and stores the raw response body under "ShowOtherPay". A
     * failure leaves any earlier stored value unchanged.
     */
    public void loadPayConfig() {
        HttpClient.postWithCallback(ApiConfig.payUrl, null, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                Prefs.put("ShowOtherPay", body);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public void loadRecommendUsers() {
        // The session user is dereferenced directly, so a logged-in user must exist before this
        // runs.
        User user = UserSession.getUser();
        Map<String, String> params = new HashMap<>();
        params.put("countrycode", user.getCountrycode());
        params.put("city", user.getCity());
        params.put("pageNum", "1");
        HttpClient.postWithCallback(ApiConfig.recommendUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                // Each guard returns silently, so an empty body, an unparsable body or a missing
                // flag leaves the screen unchanged.
                if (TextUtils.isEmpty(body))
                    return;
                GetUserListbean data = JSON.parseObject(body, GetUserListbean.class);
                if (data == null)
                    return;
                String result = data.getIsSucceed();
                if (TextUtils.isEmpty(result))
                    return;
                // Only "1" is accepted; any other flag value drops the response.
                if ("1".equals(result)) {
                    List<UserList> tuijianList = data.getListTuijian();
                    // The scroll list replaces userList even when it is null.
                    userList = data.getListGundong();
                    if (userList != null && userList.size() > 0) {
                        for (int i = 0; i < userList.size(); i++) {
                            // Skips entries with no user or no nickname so that no null name
                            // reaches the ticker.
                            if (userList.get(i) == null || userList.get(i).getUser() == null ||
                                    userList.get(i).getUser().getNickname() == null) continue;
                            ChatUtils.addScrollName(userList.get(i).getUser().getNickname());

                        }
                        // The ticker starts only when the scroll list is non-empty.
                        startScrollText();
                    }
                    if (tuijianList != null && tuijianList.size() > 0) {
                        showTuijianDialog(tuijianList);
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Avatar URLs shown in the greeting dialog. The dialog's confirm button also uses the size of
     * this list to decide how many users receive a greeting.
     */
    List<String> headUrls = new ArrayList<>();

    /**
     * Collects at most six avatars from the front of the list. For example, 9 users give 6 heads
     * and 4 users give 4. Confirming the dialog then greets the first headUrls.size() users in the
     * list.
     */
    public void showTuijianDialog(List<UserList> userlist) {
        if (userlist.size() > 6) {
            for (int i = 0; i < 6; i++) {
                headUrls.add(userlist.get(i).getUser().getHead());
            }
        } else {
            for (int i = 0; i < userlist.size(); i++) {
                headUrls.add(userlist.get(i).getUser().getHead());
            }
        }
        // Trims the list again in case the field already held URLs from an earlier call.
        if (headUrls.size() > 6) {
            headUrls = headUrls.subList(0, 6);
        }
        if (headUrls != null && headUrls.size() > 0) {
            GiftDialogHelper.showDialog(getSupportFragmentManager(), null, getString(R.string.gaosutamen), null, false, headUrls, new DialogActionListener() {
                @Override
                public void onPositiveClick(View v) {
                    // Bounding the loop by headUrls keeps the greetings aligned with the avatars
                    // shown. Entries without a user are skipped, and the result of each greeting
                    // is ignored.
                    for (int i = 0; i < headUrls.size(); i++) {
                        if (userlist.get(i) == null || userlist.get(i).getUser() == null)
                            continue;
                        ChatUtils.sendGreeting(userlist.get(i).getUser(), MainActivity.this, new ChatUtils.ResultCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }
                }

                @Override
                public void onNegativeClick(View v) {

                }

                @Override
                public void onItemClick(View v, String item) {

                }
            });
        }
    }

    /**
     * Built during construction on the main looper, so handleMessage may update views. It receives
     * message 199 from the ticker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 199 is the only message value this handler reacts to. Each tick resets the ticker's
            // animation and picks a new line.
            if (msg.what == 199) {
                verticalScrollTV.resetAnimations();
                scrollTicks++;
                // 随机生成一条滚动提示：约会成功或赠送礼物
                String html = "";
                // The two branches use separate draws. The first draw chooses the date line half
                // the time; otherwise a second draw chooses the gift line half of the remaining
                // time. That gives chances of 1/2, 1/4 and 1/4, and in the last case the text is
                // left as it was.
                if (randomInt(2) == 0) {
                    String nickName1 = nicknames[randomInt(nicknames.length)];
                    String nickName2 = nicknames[randomInt(nicknames.length)];
                    // If both draws return the same name, this tick is skipped and the previous
                    // text stays.
                    if (!nickName1.equals(nickName2)) {
                        html = getString(R.string.gongxi) + "\t" + "<font color='#2d8ced'>" + nickName1 + "</font>" + "\t" + getString(R.string.yu) + "\t" + "<font color='#2d8ced'>" + nickName2 + "</font>" + "\t" + getString(R.string.yuehuichenggong);
                        // Html.fromHtml renders the font tags, so both nicknames appear in
                        // #2d8ced.
                        verticalScrollTV.setText(Html.fromHtml(html));
                    }
                } else if (randomInt(2) == 1) {
                    String nickName1 = nicknames[randomInt(nicknames.length)];
                    String nickName2 = nicknames[randomInt(nicknames.length)];
                    if (!nickName1.equals(nickName2)) {
                        String[] keys = GiftManager.getProductGiftIds().toArray(new String[]{});
                        // If no gift ids are available, no gift line can be built and the tick
                        // changes nothing.
                        if (keys.length > 0) {
                            String key = keys[randomInt(keys.length)];
                            // The count shown is randomInt(10) + 1, which falls between 1 and 10.
                            // The gift title is looked up by the chosen id.
                            html = getString(R.string.gongxi) + "\t" + "<font color='#2d8ced'>" + nickName1 + "</font>" + "\t" + getString(R.string.songgeile) + "\t" + "<font color='#2d8ced'>" + nickName2 + "</font>" + "\t" + (randomInt(10) + 1) + "\t" + getString(R.string.ge) + GiftManager.findGiftById(key).getTitle();
                            verticalScrollTV.setText(Html.fromHtml(html));
                        }
                    }
                }
            }
        }
    };

    @BindView(R.id.textview_auto_roll)
    AutoVerticalScrollTextView verticalScrollTV;
    private int scrollTicks = 0;

    /**
     * Every touch reaches the listener through dispatchTouchEvent until it is removed. Adding the
     * same listener twice means it is called twice.
     */
    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    /**
     * Snapshot of ChatUtils' scroll names, taken in startScrollText and read by scrollHandler on
     * each tick.
     */
    private String[] nicknames;
    /**
     * volatile so the ticker thread sees the false value written by onDestroy on the main thread.
     */
    private volatile boolean running = true;

    /**
     * Copies the current scroll names into nicknames, shows one date line immediately, then starts
     * a thread that posts 199 every 3000 ms. Each call starts its own thread, and all of them stop
     * once running is false.
     */
    public void startScrollText() {
        nicknames = new String[ChatUtils.getScrollNames().size()];
        for (int i = 0; i < nicknames.length; i++) {
            nicknames[i] = ChatUtils.getScrollNames().get(i);
        }
        String nickName1 = nicknames[randomInt(nicknames.length)];
        String nickName2 = nicknames[randomInt(nicknames.length)];
        if (!nickName1.equals(nickName2)) {
            String html = getString(R.string.gongxi) + "\t" + "<font color='#2d8ced'>" + nickName1 + "</font>" + "\t" + getString(R.string.yu) + "\t" + "<font color='#2d8ced'>" + nickName2 + "</font>" + "\t" + getString(R.string.yuehuichenggong);
            verticalScrollTV.setText(Html.fromHtml(html));
        }
        new Thread() {
            @Override
            public void run() {
                while (running) {
                    // The thread sleeps before its first post, so the first handler update comes 3
                    // s after the initial line. The thread itself never touches views; all updates
                    // happen in scrollHandler.
                    SystemClock.sleep(3000);
                    scrollHandler.sendEmptyMessage(199);
                }
            }
        }.start();
    }

    /**
     * Answers a gift request. It builds the current user from UserSession, copies the request's
     * gift fields into a new message and uploads it to the request's message box. On success it
     * updates points, plays the animation and sends the message to the requester. It does nothing
     * if the gift list is null or the request lacks a gift id or count.
     */
    public void sendGift(MsgTable message) {
        List<GiftBean> gifts = GiftManager.getGifts();

        ChatUser chatUser = message.getFromUser();
        ChatUser user = new ChatUser();
        user.setId(UserSession.getUserId());
        user.setDisplayName(UserSession.getNickname());
        user.setAvatarFilePath(UserSession.getHead());
        // parseInt throws NumberFormatException if the stored VIP days or points are not numeric.
        // This also applies in onCreate.
        user.setVip(Integer.parseInt(UserSession.getVipdays()));
        user.setPoints(Integer.parseInt(UserSession.getPoints()));
        if (gifts == null) return;
        if (message.getGiftcount() != null && message.getGiftid() != null) {
            // A fresh message is built, so the incoming request itself is never sent back.
            final MsgTable giftMsg = new MsgTable(getString(R.string.liwuxunxi), 15);
            giftMsg.setGiftcount(message.getGiftcount());
            giftMsg.setGiftid(message.getGiftid());
            giftMsg.setGiftimg(message.getGiftimg());
            giftMsg.setGifttitle(message.getGifttitle());
            giftMsg.setTimestamp(DateUtils.currentTimestampSeconds());
            giftMsg.setFromUser(user);
            giftMsg.setTimeString(DateUtils.formatRelativeTime(giftMsg.getTimestamp()));
            giftMsg.setmMsgStatus("SEND_GOING");
            MessageSender.uploadMessage(giftMsg, message.getMsgBoxID(), new MessageSender.MessageCallback() {
                @Override
                public void onSuccess(Basebean basebean) {
                    // The balance returned by the server replaces the locally stored points before
                    // the animation plays.
                    UserSession.setPoints(basebean.getPoints());
                    showGiftAnimation(giftMsg);
                    // chatUser is the sender of the request, so the custom message goes back to
                    // the person who asked.
                    MessageSender.sendCustomMessage(chatUser, giftMsg, new MessageSender.ImCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }

                @Override
                public void onFailure(Basebean basebean) {
                    if (basebean == null || basebean.getMsg() == null) return;
                    // Only the failure message "1" opens the dialog offering to buy points; every
                    // other failure is silent.
                    if (!basebean.getMsg().equals("1"))
                        return;
                    new AlertDialog.Builder(MainActivity.this, 5).setTitle(getString(R.string.jifenbuzu))
                            .setMessage(getString(R.string.chayidianjiukeyixiehoumeinvle)).setNegativeButton(cn.jiguang.imui.R.string.quxiao, null).setPositiveButton(R.string.chongzhi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(MainActivity.this, BuyPointsActivity.class));
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Starts with room for 10 listeners and grows as needed.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<TouchListener>(10);

    /**
     * dispatchTouchEvent ignores the return value, so a listener observes events but cannot
     * consume them.
     */
    public interface TouchListener {
        public boolean handleTouch(MotionEvent ev);
    }

    /**
     * 移除一个Touch监听.
     */
    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }

    /**
     * Touch事件拦截监听.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every listener runs before normal dispatch. Listeners must not add or remove listeners
        // inside handleTouch, because this for-each loop would then throw
        // ConcurrentModificationException.
        for (TouchListener l : touchListeners) {
            l.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 10123 or 100010 are forwarded, and only to
        // dynamicFragment; every other result stops at super.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10123 || requestCode == 100010) {
                if (dynamicFragment != null) dynamicFragment.handleMediaResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Runs on the main thread. Event type 2 carries a message as JSON, type 4 hides the yemei bar
     * and type 6 vibrates. Other types, including 5, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewMsgEvent(MessageEvent event) {
        switch (event.getType()) {
            case 2:
                MsgTable message = JSON.parseObject(event.getMessage(), MsgTable.class);
                // Within type 2, message type 16 plays a gift animation, type 18 is a gift
                // request, and any other type only triggers the alert.
                if (message.getType() == 16) {
                    showGiftAnimation(message);
                    // Removing the sticky copy stops EventBus from replaying the same gift
                    // animation to sticky subscribers that register later.
                    EventBus.getDefault().removeStickyEvent(event);
                } else if (message.getType() == 18) {
                    // The preference is written as "1" when the user ticks the checkbox and closes
                    // the request dialog. From then on, requests only trigger the alert.
                    if (Prefs.get("disshowsuoyaodialog") == null) {
                        showGiftDialog(message);
                    } else {
                        playAlert(message);
                    }
                } else {

                    playAlert(message);
                }
                break;
            case 4:
                yemei.setVisibility(View.GONE);
                break;
            case 6:
                VibrateUtil.vibrate(MainActivity.this, new long[]{0, 300}, -1);
                break;
        }
    }


    //申明对话框
    private CustomDialog dialog = null;

    /**
     * 显示收到索要礼物提示
     */
    protected void showGiftDialog(final MsgTable message) {
        // Dismisses any open request dialog so that at most one is showing; the field is then
        // overwritten by the new dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        View main = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        //初始化界面控件
        TextView content = (TextView) main.findViewById(R.id.content1);
        TextView sendButton = (TextView) main.findViewById(R.id.button1);
        TextView closeButton = (TextView) main.findViewById(R.id.button2);
        ImageView touxiang = (ImageView) main.findViewById(R.id.touxiang_gift);
        ImageView gift = (ImageView) main.findViewById(R.id.image_gift);
        final CheckBox checkBox = (CheckBox) main.findViewById(R.id.checkbox1);
        //刷新界面数据
        Glide.with(this).load(message.getGiftimg()).into(gift);

        Glide.with(this).load(message.getAvatar()).apply(ImageOptions.DEFAULT).into(touxiang);

        // Example: a request carrying username, count 3 and a gift title produces text joining the
        // name, the xiangyao string, 3, the ge string and the title.
        content.setText(message.getUsername() + (getString(R.string.xiangyao)) + message.getGiftcount() + (getString(R.string.ge)) + message.getGifttitle());
        //创建自定义样式dialog
        dialog = new CustomDialog(this, 0, 0, main, R.style.DialogTheme);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendGift works asynchronously, so the dialog closes before the upload finishes.
                sendGift(message);
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox only takes effect through the close button; sending a gift does not
                // store the preference.
                if (checkBox.isChecked()) {
                    Prefs.put("disshowsuoyaodialog", "1");
                }
                dialog.dismiss();
            }
        });
        // Back and outside taps cannot close it, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private String cachedTag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.tip, 1);
        // bind must come before the title and colour lines below and before initView, since all of
        // them use bound fields.
        ButterKnife.bind(this);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        title.setText(getString(R.string.yuanfen));
        tv_yuanfen.setTextColor(Color.parseColor("#E91E63"));

        // 初始化碎片
        fragments = new ArrayList<Fragment>();
        // initView adds pages to the fragments list, so the list must be created on the line above
        // first.
        initView();
        ChatUser user = new ChatUser();
        user.setId(UserSession.getUserId());
        user.setDisplayName(UserSession.getNickname());
        user.setAvatarFilePath(UserSession.getHead());
        user.setVip(Integer.parseInt(UserSession.getVipdays()));
        user.setPoints(Integer.parseInt(UserSession.getPoints()));
        user.setUserSig(UserSession.getUserSig());
        // 初始化消息模块
        MessageSender.currentUser = user;
        // MessageSender.defaultOptions = ImageOptions.getDefaultOptions(); (MessageSender keeps no image options; nothing read them)
        if (MessageSender.appContext == null) {
            // On first initialisation, login is delayed by 5000 ms. When appContext is already
            // set, the else branch logs in immediately.
            MessageSender.init(BaseApplication.getInstance(), R.drawable.ic_launcher);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageSender.loginWithRetry(1);
                }
            }, 5000);
        } else {
            MessageSender.loginWithRetry(1);
        }
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token fetch is only logged, and nothing is reported.
                        if (!task.isSuccessful()) {
                            Logger.log("Fetching FCM registration token failed" + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        // Reports the token when no channel id is stored or when the stored one
                        // differs. If the stored id equals the token, nothing is sent.
                        if (UserSession.getUser().getChannelid() == null) {
                            ChatUtils.reportChannel(token);
                        } else if (!UserSession.getUser().getChannelid().equals(token)) {
                            ChatUtils.reportChannel(token);
                        }
                    }
                });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ticker threads see this only after their current sleep, so each may still post one more
        // 199 message, up to 3 s later.
        running = false;
        // After this, EventBus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Neither subscriber sets a thread mode, so EventBus calls them on the posting thread.
     */
    @Subscribe
    public void onEvent(UpdateEvent event) {

    }

    @Subscribe
    public void onEvent(ExitEvent event) {
        MainActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both flags default to true, so a fragment that does not exist never blocks the home
        // action.
        boolean dynamicPassedBack = true, chatPassedBack = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            yemei.setVisibility(View.GONE);
            if (dynamicFragment != null) {
                // Both fragments are asked every time, even if the first returns false, so each
                // one sees the back key.
                dynamicPassedBack = dynamicFragment.handleBackPress(keyCode, event);
            }
            if (chatFragment != null) {
                chatPassedBack = chatFragment.handleBackKey(keyCode, event);
            }
            // Goes home only when both fragments return true. The method returns false for every
            // key and never calls super.
            if (dynamicPassedBack && chatPassedBack) {
                goHome();
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions with this activity as receiver, so the activity's
        // permission callbacks run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears all of this app's notifications each time the screen comes to the foreground.
        notificationManager.cancelAll();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked 500 ms after resume. An unread count of 3 shows the badge, and 0 hides
                // it.
                long amount = MessageStore.countUnread(UserSession.getUserId());
                if (amount > 0) {
                    msgCountView.setVisibility(View.VISIBLE);
                } else {
                    msgCountView.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so a search tap leaves every tab unhighlighted while it opens
        // SouSuoActivity.
        resetTabColors();//重置按钮颜色
        switch (v.getId()) {
            // 选中状态改变
            case R.id.linear_shouye:
                selectTab(0);
                break;
            case R.id.sousuo:
                startActivity(new Intent(MainActivity.this, SouSuoActivity.class));
                break;
            case R.id.linear_xinxi:
                selectTab(1);
                break;
            case R.id.linear_pengyouquan:
                selectTab(2);
                break;
            case R.id.linear_gongju:
                selectTab(3);
                break;
            case R.id.linner_wo:
                selectTab(4);
                break;
        }
    }

    @BindView(R.id.svga_gift)
    SVGAImageView svgaGift;

    /**
     * Looks up the gift by id in CityLookup's list. If the gift has an SVGA URL, that animation
     * plays and the method returns. Otherwise a scale pulse runs once per gifted item, one second
     * each, while the label counts up. For example, a count of 3 gives three runs over 3 s with
     * the label showing 1, 2 and 3, and then the panel hides.
     */
    protected void showGiftAnimation(MsgTable message) {
        if (message.getGiftid() == null) return;
        String svgaUrl = null;
        List<GiftBean> list =  CityLookup.loadGiftList();
        if (list != null) {
            for (GiftBean  gift : list) {
                // The first gift with a matching id wins. Every gift in the list must have a
                // non-null id, because getId() is dereferenced directly.
                if (gift.getId().equals(message.getGiftid())) {
                    svgaUrl = gift.getGoodsvga();
                    break;
                }
            }
        }
        if (svgaUrl != null) {
            SvgaCacheLoader.loadSvga(MainActivity.this, svgaUrl, svgaGift);
            return;
        }
        // parseInt throws NumberFormatException if the gift count is not numeric.
        int count = Integer.parseInt(message.getGiftcount());
        giftRepeatCount = 1;
        Glide.with(MainActivity.this).load(message.getGiftimg()).into(gift_tupian);
        // This first text shows the full count, but onAnimationStart replaces it with 1.
        gift_shumu.setText(message.getUsername() + "" + message.getGiftcount());

        // Both animations scale from 1x to 2x around the view's centre (pivot 0.5, 0.5 relative to
        // the view itself).
        Animation animation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation countAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(1000);//设置动画持续时间
        // A repeat count of count - 1 plus the first run gives count runs in total.
        animation.setRepeatCount(count - 1);
        // With fillAfter false, the image returns to normal size after the animation ends.
        animation.setFillAfter(false);
        countAnimation.setDuration(1000);//设置动画持续时间
        countAnimation.setFillAfter(false);
        gift_tupian.setAnimation(animation);
        animation.startNow();
        // The panel becomes visible when the animation starts and is hidden again in
        // onAnimationEnd.
        gift_donghua.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The label's pulse is restarted at the start of every cycle so that it stays in
                // step with the image.
                gift_shumu.setAnimation(countAnimation);
                countAnimation.startNow();
                gift_shumu.setText(message.getUsername() + "" + giftRepeatCount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                gift_shumu.setAnimation(countAnimation);
                countAnimation.startNow();
                // Incremented once per repeat, so the label shows which run is currently playing.
                giftRepeatCount++;
                gift_shumu.setText(message.getUsername() + "" + giftRepeatCount);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gift_donghua.setVisibility(View.GONE);
            }
        });

    }
}
