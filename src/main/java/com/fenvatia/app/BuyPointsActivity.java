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

import billing.PurchaseManager;

import butterknife.BindView;

import app.chat.ChatUtils;

import com.haboo.gihbbu.R;
import com.fenvatia.base.BaseActivity;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;

import java.util.Random;

import user.UserSession;

public class BuyPointsActivity extends BaseActivity implements View.OnClickListener
{
    @BindView
    ImageView back_img;
    @BindView
    LinearLayout zuan300;
    @BindView
    LinearLayout zuan600;
    @BindView
    LinearLayout zuan1000;
    @BindView
    LinearLayout zuan2000;
    @BindView
    LinearLayout zuan5000;
    @BindView
    LinearLayout zuan10000;
    @BindView
    TextView zuanshishu;
    @BindView
    LinearLayout zuanother;
    @BindView
    TextView tv_zuanother;
    @BindView
    TextView title_text;
    @BindView
    TextView right_text;
    @BindView
    LinearLayout old;
    @BindView
    AutoVerticalScrollTextViewLine verticalScrollTV;

    private boolean loaded = false;
    private String[] productKeys = {"order30", "order90", "order180", "order365", "newtender300", "newtender600", "newtender1000",
            "newtender2000", "newtender5000", "newtender10000"};
    public Random random = new Random();

    public int scrollIndex = 0;
    public String[] pointLabels = new String[6];
    private String[] recentNames;

    private int scrollPosition = 0;
    private boolean running = true;

    // Handler to update the scrolling TextView
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                verticalScrollTV.next();
                scrollPosition++;

                String congrats = getString(R.string.gongxi);
                String name = recentNames[scrollPosition % recentNames.length];
                String buyText = getString(R.string.gangganggoumai);
                String text = congrats + "\t"
                        + "<font color='#2d8ced'>" + name + "</font>" + "\t"
                        + buyText + "<font color='#FF0000'>" + pointLabels[random.nextInt(6)] + "</font>";
                verticalScrollTV.setText(Html.fromHtml(text));
            }
        }
    };

    private void purchase(String productId) {
        PurchaseManager.getInstance().startPurchase(BuyPointsActivity.this, productId);
    }

    public void startAnnouncements() {
        recentNames = new String[ChatUtils.getNameList().size()];

        for (int i = 0; i < recentNames.length; i++) {
            recentNames[i] = ChatUtils.getNameList().get(recentNames.length - i - 1);
        }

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

        if (UserSession.getDiamonds() != null) {
            zuanshishu.setText(UserSession.getDiamonds());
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
