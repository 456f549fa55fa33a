package com.fenvatia.app;

import android.content.Intent;
import android.os.Handler;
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

import app.common.Logger;

public class FeiDingBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Counter shown in yijingkaitong; read from LocationUtil in initViews, grown by uiHandler, and
     * written back in initViews and onDestroy.
     */
    int displayCount;

    @BindView(R.id.back_img)
    ImageView back_img;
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
    private boolean unusedFlag = false;
    boolean ready = true;
    private String[] productKeys = {"fdy30", "fdy90", "fdy180", "fdy365",
            "newtender300", "newtender600", "newtender1000", "newtender2000",
            "newtender5000", "newtender10000"};

    public Random random = new Random();

    @BindView(R.id.textview_auto_roll)
    AutoVerticalScrollTextViewLine verticalScrollTV;

    private String[] scrollItems;
    private int scrollIndex = 0;
    private boolean running = true;
    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * views even though the messages come from the loops in startScrolling.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 199) {
                verticalScrollTV.resetAnimations();
                // The index grows without bound and is reduced modulo the name count; with 3
                // names, index 3 shows the first name again.
                scrollIndex++;
                // random.nextInt(4) yields 0 to 3, matching the four vipLabels filled in initViews
                // before startScrolling runs.
                String scrollresult =  getString(R.string.gongxi) + "\t<font color=" + "'#2d8ced'" + ">" + scrollItems[scrollIndex % scrollItems.length] + "</font>" + "\t" + getString(R.string.gangganggoumai) + "<font color=" + "'#FF0000'" + ">" + vipLabels[random.nextInt(4)] + "</font>";
                verticalScrollTV.setText(Html.fromHtml(scrollresult));
            }
            if (msg.what == 100) {
                // Adds 0 to 9 per tick, so about 4.5 every 1.5 seconds on average.
                int randomNumber = random.nextInt(10);
                displayCount = displayCount + randomNumber;
                yijingkaitong.setText(Html.fromHtml(getString(R.string.yijingkaitong) + "<font color='#FF0000'><big>" + displayCount + "</big></font>" + getString(R.string.ren)));
            }

        }
    };


    public void startScrolling() {
        // Copies the names into a fixed array sized to the list as it is at this moment.
        scrollItems = new String[ChatUtils.getScrollNames().size()];
        for (int i = 0; i < scrollItems.length; i++) {
            scrollItems[i] = ChatUtils.getScrollNames().get(i);
        }

        // No stored nicknames: no ticker (as in BuyActivity), else the % below divides by zero.
        if (scrollItems.length == 0) {
            return;
        }
        String scrollresult = getString(R.string.gongxi) + "\t<font color=" + "'#2d8ced'" + ">" + scrollItems[scrollIndex % scrollItems.length] + "</font>" + "\t" + getString(R.string.gangganggoumai) + "<font color=" + "'#FF0000'" + ">" + vipLabels[random.nextInt(4)] + "</font>";
        verticalScrollTV.setText(Html.fromHtml(scrollresult));

        new Thread() {
            @Override
            public void run() {
                // Each loop checks running only before it sleeps, so it can send one more message
                // after onDestroy clears the flag.
                while (running) {
                    SystemClock.sleep(4000);
                    uiHandler.sendEmptyMessage(199);
                }
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                while (running) {
                    SystemClock.sleep(1500);
                    uiHandler.sendEmptyMessage(100);
                }
            }
        }.start();

        Logger.debug("TAG", ChatUtils.getScrollNames().size() + "昵称集合" + ChatUtils.getScrollNames().toString());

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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // Stores the final counter as a string so the next initViews continues from it.
        LocationUtil.saveCount(displayCount+"");
    }

    @Override
    protected void initViews() {
        Logger.debug("TAG", "打开FeiDingBuyActivity");
        title_text.setText(getString(R.string.vip));

        back_img.setOnClickListener(this);
        ll_365.setOnClickListener(this);
        ll_180.setOnClickListener(this);
        ll_90.setOnClickListener(this);
        ll_30.setOnClickListener(this);


        // LocationUtil.getCount must return a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        displayCount = Integer.parseInt(LocationUtil.getCount());


        // Example: a stored "100" becomes 178, which is saved at once and shown before the first
        // tick.
        displayCount=displayCount+78;
        LocationUtil.saveCount(displayCount+"");
        String result = getString(R.string.yijingkaitong) + "<font color='#FF0000'><big>" + displayCount + "</big></font>" + getString(R.string.ren);

        // vipLabels must be filled before startScrolling, whose first line already reads from it.
        vipLabels[0] = getString(R.string.vip30);
        vipLabels[1] = getString(R.string.vip90);
        vipLabels[2] = getString(R.string.vip180);
        vipLabels[3] = getString(R.string.vip365);
        yijingkaitong.setText(Html.fromHtml(result));
        startScrolling();

    }

    public int unusedCount = 0;
    public String[] vipLabels = new String[4];

}
