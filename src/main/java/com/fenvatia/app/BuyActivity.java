/*
 * VIP purchase screen with four plan buttons, a rolling "recent buyer" line and an opened-members
 * counter. initViews loads the stored count, adds 78, saves it, fills the plan titles and starts
 * the ticker. Two background threads post messages to a main-thread Handler: every 4 seconds the
 * rolling line moves to the next name, and every 1.5 seconds the counter grows by a random 0 to 9.
 * The threads loop until onDestroy sets running to false, and onDestroy saves the count again.
 */
package com.fenvatia.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;

import app.chat.ChatUtils;

import location.LocationUtil;

import java.util.Random;

import app.pay.PurchaseManager;

public class BuyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.zuanother)
    LinearLayout zuanother;
    @BindView(R.id.old)
    LinearLayout old;
    @BindView(R.id.tv_zuanother)
    TextView tv_zuanother;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.yijingkaitong)
    TextView yijingkaitong;
    @BindView(R.id.ll_365)
    LinearLayout ll_365;
    @BindView(R.id.ll_180)
    LinearLayout ll_180;
    @BindView(R.id.ll_90)
    LinearLayout ll_90;
    @BindView(R.id.ll_30)
    LinearLayout ll_30;

    @BindView(R.id.textview_auto_roll)
    AutoVerticalScrollTextViewLine verticalScrollTV;
    /**
     * Filled from ChatUtils.getScrollNames() in startScrollTicker; handleMessage indexes it modulo
     * its length.
     */
    private String[] recentBuyers;
    private boolean loading = false;
    boolean scrollEnabled = true;
    private String[] productCodes = {
            "order30",
            "order90",
            "order180",
            "order365",
            "newtender300",
            "newtender600",
            "newtender1000",
            "newtender2000",
            "newtender5000",
            "newtender10000"};

    /**
     * Counter shared by initViews, the handler and onDestroy; it is persisted as a string through
     * LocationUtil.
     */
    int joinCount;
    public Random random = new Random();

    private int marqueeIndex = 0;
    private boolean running = true;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views posted to by the
     * worker threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 199 comes from the 4-second thread: it bumps marqueeIndex, so with 3 names the shown
            // index cycles 1, 2, 0, 1, and it pairs the name with a random one of the four plan
            // titles.
            if (msg.what == 199) {
                verticalScrollTV.resetAnimations();
                marqueeIndex++;
                //刷新后的UI操作
                String buyer = getString(R.string.gongxi) + "\t<font color='#2d8ced'>" + recentBuyers[marqueeIndex % recentBuyers.length] + "</font>\t" + getString(R.string.gangganggoumai) + "<font color='#FF0000'>" + vipTitles[random.nextInt(4)] + "</font>";
                verticalScrollTV.setText(Html.fromHtml(buyer));
            }
            // 100 comes from the 1.5-second thread: nextInt(10) adds 0 to 9, so 178 can become
            // anything from 178 to 187.
            if (msg.what == 100) {
                int i = random.nextInt(10);
                joinCount += i;
                String openedText = getString(R.string.yijingkaitong) + "<font color='#FF0000'><big>" + joinCount + "</big></font>" + getString(R.string.ren);
                yijingkaitong.setText(Html.fromHtml(openedText));
            }
        }
    };
    ;
    public int pendingCount = 0;
    /**
     * Filled in initViews before startScrollTicker, since the ticker text reads vipTitles by index
     * 0 to 3.
     */
    public String[] vipTitles = new String[4];

    /**
     * Hands the order id to the shared PurchaseManager presenter, which runs the purchase flow
     * with this activity.
     */
    private void purchase(String orderId) {
        PurchaseManager.getPresenter().startPurchase(this, orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy;
    }

    public void startScrollTicker() {

        // The name list is fetched once per index rather than held in a local.
        recentBuyers = new String[ChatUtils.getScrollNames().size()];

        for (int i = 0; i < recentBuyers.length; i++) {
            recentBuyers[i] = ChatUtils.getScrollNames().get(i);
        }

        // With no names, no text is set and neither thread starts, so the counter also stays at
        // its initial value.
        if (recentBuyers.length > 0) {
            final String buyer = getString(R.string.gongxi) + "\t<font color='#2d8ced'>" + recentBuyers[marqueeIndex % recentBuyers.length] + "</font>\t" + getString(R.string.gangganggoumai) + "<font color='#FF0000'>" + vipTitles[random.nextInt(4)] + "</font>";
            verticalScrollTV.setText(Html.fromHtml(buyer));

            // Both loops read running on each pass, so after onDestroy each may still sleep and
            // post once more before exiting.
            new Thread() {
                @Override
                public void run() {

                    while (running) {
                        SystemClock.sleep(4000);
                        handler.sendEmptyMessage(199);
                    }
                }
            }.start();

            new Thread() {
                @Override
                public void run() {

                    while (running) {
                        SystemClock.sleep(1500);
                        handler.sendEmptyMessage(100);
                    }
                }
            }.start();
        }
    }

    @Override
    protected void initViews() {
        title_text.setText(getString(R.string.vip));
        back_img.setOnClickListener(this);
        ll_365.setOnClickListener(this);
        ll_180.setOnClickListener(this);
        ll_90.setOnClickListener(this);
        ll_30.setOnClickListener(this);
        // The stored count must parse as an int; for example a stored "100" becomes 178, is saved
        // back at once and is shown.
        joinCount = Integer.parseInt(LocationUtil.getOpenedCount());
        joinCount += 78;
        LocationUtil.saveOpenedCount(joinCount + "");
        String openedText = getString(R.string.yijingkaitong) + "<font color='#FF0000'><big>" + joinCount + "</big></font>" + getString(R.string.ren);
        vipTitles[0] = getString(R.string.vip30);
        vipTitles[1] = getString(R.string.vip90);
        vipTitles[2] = getString(R.string.vip180);
        vipTitles[3] = getString(R.string.vip365);
        yijingkaitong.setText(Html.fromHtml(openedText));
        startScrollTicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both ticker loops; the count saved here includes every random increase made while
        // the screen was open.
        running = false;
        LocationUtil.saveOpenedCount(joinCount + "");
    }

    /**
     * Each plan layout maps to a fixed order code: 365, 180, 90 or 30.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ll_365:
                purchase("order365");
                break;
            case R.id.ll_180:
                purchase("order180");
                break;
            case R.id.ll_90:
                purchase("order90");
                break;
            case R.id.ll_30:
                purchase("order30");
                break;
        }
    }
}
