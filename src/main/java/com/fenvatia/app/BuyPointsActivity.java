/*
 * Shows point packages, starts a purchase when one is tapped, and rolls a ticker of recent-buyer
 * announcements. initData fills the title, pointLabels and the balance, wires the click listeners,
 * and then calls startAnnouncements last, since announcements read pointLabels. startAnnouncements
 * shows one announcement and starts a thread that messages scrollHandler every 4 seconds. The
 * handler builds the next announcement on the thread that created it.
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

import app.pay.PurchaseManager;

import butterknife.BindView;

import app.chat.ChatUtils;

import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;

import java.util.Random;

import app.core.UserSession;

public class BuyPointsActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.zuan300)
    LinearLayout zuan300;
    @BindView(R.id.zuan600)
    LinearLayout zuan600;
    @BindView(R.id.zuan1000)
    LinearLayout zuan1000;
    @BindView(R.id.zuan2000)
    LinearLayout zuan2000;
    @BindView(R.id.zuan5000)
    LinearLayout zuan5000;
    @BindView(R.id.zuan10000)
    LinearLayout zuan10000;
    @BindView(R.id.zuanshishu)
    TextView zuanshishu;
    @BindView(R.id.zuanother)
    LinearLayout zuanother;
    @BindView(R.id.tv_zuanother)
    TextView tv_zuanother;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.old)
    LinearLayout old;
    @BindView(R.id.textview_auto_roll)
    AutoVerticalScrollTextViewLine verticalScrollTV;

    private boolean loaded = false;
    /**
     * Click handling uses only indices 4 to 9; for example zuan300 sends productKeys[4],
     * "newtender300", and zuan10000 sends productKeys[9].
     */
    private String[] productKeys = {"order30", "order90", "order180", "order365", "newtender300", "newtender600", "newtender1000",
            "newtender2000", "newtender5000", "newtender10000"};
    public Random random = new Random();

    public int scrollIndex = 0;
    /**
     * Six labels are filled in initData, and each announcement picks one with random.nextInt(6),
     * so the array length must stay 6.
     */
    public String[] pointLabels = new String[6];
    private String[] recentNames;

    private int scrollPosition = 0;
    /**
     * The scroll thread reads this on each loop, and onDestroy clears it to stop that thread.
     */
    private boolean running = true;

    // Handler to update the scrolling TextView
    private Handler scrollHandler = new Handler() {
        // The handler is constructed with no looper argument, so the scroll thread's messages are
        // handled on the thread that created the activity, where the view can be updated.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                verticalScrollTV.resetAnimations();
                // With three names, startAnnouncements shows index 0 and successive messages show
                // 1, 2, 0, 1, wrapping through the modulo.
                scrollPosition++;

                String congrats = getString(R.string.gongxi);
                String name = recentNames[scrollPosition % recentNames.length];
                String buyText = getString(R.string.gangganggoumai);
                String text = congrats + "\t"
                        + "<font color='#2d8ced'>" + name + "</font>" + "\t"
                        + buyText + "<font color='#FF0000'>" + pointLabels[random.nextInt(6)] + "</font>";
                // Html.fromHtml turns the font tags into colored spans, so the name and the label
                // each appear in their own color.
                verticalScrollTV.setText(Html.fromHtml(text));
            }
        }
    };

    private void purchase(String productId) {
        PurchaseManager.getPresenter().startPurchase(BuyPointsActivity.this, productId);
    }

    public void startAnnouncements() {
        recentNames = new String[ChatUtils.getScrollNames().size()];

        for (int i = 0; i < recentNames.length; i++) {
            // Reverses the list: for names [a, b, c] the array becomes [c, b, a], so the last list
            // entry is shown first.
            recentNames[i] = ChatUtils.getScrollNames().get(recentNames.length - i - 1);
        }

        // With no names nothing is shown and no thread starts, which also keeps the modulo in the
        // handler from dividing by zero.
        if (recentNames.length > 0) {
            String congrats = getString(R.string.gongxi);
            String name = recentNames[scrollPosition % recentNames.length];
            String buyText = getString(R.string.gangganggoumai);
            String text = congrats + "\t"
                    + "<font color='#2d8ced'>" + name + "</font>" + "\t"
                    + buyText + "<font color='#FF0000'>" + pointLabels[random.nextInt(6)] + "</font>";
            verticalScrollTV.setText(Html.fromHtml(text));

            // Start scrolling thread
            new Thread() {
                @Override
                public void run() {
                    while (running) {
                        // The flag is checked only after each sleep, so the loop ends up to 4
                        // seconds after running is cleared.
                        SystemClock.sleep(4000);
                        scrollHandler.sendEmptyMessage(200);
                    }
                }
            }.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.zuan300:
                // Each package view maps to one key in productKeys; ids without a case, such as
                // right_text, do nothing here.
                purchase(productKeys[4]);
                break;
            case R.id.zuan600:
                purchase(productKeys[5]);
                break;
            case R.id.zuan1000:
                purchase(productKeys[6]);
                break;
            case R.id.zuan2000:
                purchase(productKeys[7]);
                break;
            case R.id.zuan5000:
                purchase(productKeys[8]);
                break;
            case R.id.zuan10000:
                purchase(productKeys[9]);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }

    @Override
    protected void initData() {
        title_text.setText(getString(R.string.wodezuanshi));
        back_img.setOnClickListener(this);
        right_text.setText(getString(R.string.shuoming));
        right_text.setOnClickListener(this);

        pointLabels[0] = getString(R.string.zuan300);
        pointLabels[1] = getString(R.string.zuan600);
        pointLabels[2] = getString(R.string.zuan1000);
        pointLabels[3] = getString(R.string.zuan2000);
        pointLabels[4] = getString(R.string.zuan5000);
        pointLabels[5] = getString(R.string.zuan10000);

        // The balance text is set only when UserSession holds a value; otherwise the layout's own
        // text stays.
        if (UserSession.getPoints() != null) {
            zuanshishu.setText(UserSession.getPoints());
        }

        zuan300.setOnClickListener(this);
        zuan600.setOnClickListener(this);
        zuan1000.setOnClickListener(this);
        zuan2000.setOnClickListener(this);
        zuan5000.setOnClickListener(this);
        zuan10000.setOnClickListener(this);

        // Start the announcement scrolling thread
        startAnnouncements();
    }

}
