package com.fenvatia.app;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.fenvatia.adapter.GiftAdapter;
import com.fenvatia.base.BaseActivity;
import com.zennetra.liibrary.dialog.DialogActionListener;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;
import com.dratelor.publicutils.entity.ShouDaoGiftList;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.zennetra.liibrary.dialog.GiftDialogHelper;
import app.common.ToastHelper;

import app.data.ApiConfig;

import app.net.HttpClient;

import app.response.ResponseCallback;

import app.core.UserSession;

import app.common.SvgaCacheLoader;

public class GiftActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.songchu)
    TextView songchu;
    @BindView(R.id.shoudao)
    TextView shoudao;

    @BindView(R.id.duihuan)
    Button duihuan;
    @BindView(R.id.songchuGrid)
    GridView songchuGrid;
    @BindView(R.id.shoudaoGrid)
    GridView shoudaoGrid;

    @BindView(R.id.rl_shoudao)
    RelativeLayout rl_shoudao;
    @BindView(R.id.rl_songchu)
    RelativeLayout rl_songchu;

    @BindView(R.id.scroll_text)
    AutoVerticalScrollTextViewLine scroll_text;

    /**
     * Strings for the ticker's second highlight; scrollHandler picks one with nextInt(size), which
     * throws if the list is empty.
     */
    List<String> scrollGifts = new ArrayList<>();

    private int scrollIndex = 0;
    private boolean running = true;
    private String[] scrollNames;

    public Random random = new Random();
    /**
     * No-arg Handler created with the activity, so its messages are handled on the main thread,
     * where scroll_text may be updated.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 399) {
                scroll_text.resetAnimations();

                // scrollIndex grows on every 399 message and is taken modulo scrollNames.length;
                // with 4 names the fifth message gives index 5, so 5 % 4 = 1 and the second name
                // shows. scrollNames must be non-null and non-empty when this runs.
                scrollIndex++;


                String scrollresult = getString(R.string.gongxi) + "\t<font color=" + "'#2d8ced'" + ">" + scrollNames[scrollIndex % scrollNames.length] + "</font>" + "\t" + getString(R.string.chenggongduihuan) + "<font color=" + "'#FF0000'" + ">" + scrollGifts.get(random.nextInt(scrollGifts.size())) + "</font>";

                scroll_text.setText(Html.fromHtml(scrollresult));

            }
        }
    };


    /**
     * receivedAdapter backs shoudaoGrid and sentAdapter backs songchuGrid; each is replaced on
     * every successful, non-empty load.
     */
    public GiftAdapter receivedAdapter, sentAdapter;

    /**
     * Holds the last parsed received-gift response, kept even when its list is null or empty.
     */
    public ShouDaoGiftList receivedGifts;

    @BindView(R.id.meiyoushoudao)
    TextView meiyoushoudao;
    @BindView(R.id.meiyousongchu)
    TextView meiyousongchu;

    @BindView(R.id.svga_gift)
    SVGAImageView svgaGift;

    /**
     * Sends two POSTs with no parameters; their replies can arrive in either order, and neither
     * waits for the other.
     */
    public void loadGiftLists() {
        // 加载接收礼物列表
        HttpClient.postWithCallback(ApiConfig.myGiftsListUrl, null, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String response) {
                // Whichever request ends first, by success or failure, closes dialog if it is
                // showing; the later one then skips the dismiss.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!TextUtils.isEmpty(response)) {
                    ShouDaoGiftList giftListResponse = JSON.parseObject(response, ShouDaoGiftList.class);
                    if (giftListResponse != null) {
                        receivedGifts = giftListResponse;
                        // A null or empty list hides the grid and shows meiyoushoudao instead, so
                        // only one of them is visible after a parsed reply.
                        if (giftListResponse.getList() != null && giftListResponse.getList().size() > 0) {
                            shoudaoGrid.setVisibility(View.VISIBLE);
                            meiyoushoudao.setVisibility(View.GONE);
                            receivedAdapter = new GiftAdapter(GiftActivity.this, giftListResponse.getList(), new GiftAdapter.OnGoodsClickListener() {


                                @Override
                                public void onGoodsClick(int position, String svga) {
                                    // svga is the string the adapter passes for the tapped item;
                                    // both grids load into the same svgaGift view.
                                    SvgaCacheLoader.loadSvga(GiftActivity.this, svga, svgaGift);
                                }
                            });
                            shoudaoGrid.setAdapter(receivedAdapter);

                        } else {
                            meiyoushoudao.setVisibility(View.VISIBLE);
                            shoudaoGrid.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // 加载送出礼物列表
        HttpClient.postWithCallback(ApiConfig.sendGiftsListUrl, null, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!TextUtils.isEmpty(response)) {
                    // Unlike the received list, this response only feeds the adapter and is not
                    // kept in a field.
                    ShouDaoGiftList giftListResponse = JSON.parseObject(response, ShouDaoGiftList.class);
                    if (giftListResponse != null) {
                        if (giftListResponse.getList() != null && giftListResponse.getList().size() > 0) {
                            sentAdapter = new GiftAdapter(GiftActivity.this, giftListResponse.getList(), new GiftAdapter.OnGoodsClickListener() {


                                @Override
                                public void onGoodsClick(int position, String svga) {
                                    SvgaCacheLoader.loadSvga(GiftActivity.this, svga, svgaGift);
                                }
                            });
                            songchuGrid.setAdapter(sentAdapter);
                            songchuGrid.setVisibility(View.VISIBLE);
                            meiyousongchu.setVisibility(View.GONE);
                        } else {
                            meiyousongchu.setVisibility(View.VISIBLE);
                            songchuGrid.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    List<String> exchangeItems = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.duihuan:

                // The dialog lists exchangeItems; choosing any item only shows the
                // R.string.dangqianjifenbugou toast, and the positive and negative buttons do
                // nothing.
                GiftDialogHelper.showMenuDialog(getSupportFragmentManager(), getString(R.string.duihuanshangpin), getString(R.string.duihuan), null,
                        false, exchangeItems, new DialogActionListener() {
                            @Override
                            public void onItemClick(View v, String selectedItem) {
                                ToastHelper.show(GiftActivity.this, getString(R.string.dangqianjifenbugou));
                            }

                            @Override
                            public void onPositiveClick(View v) {
                            }

                            @Override
                            public void onNegativeClick(View v) {
                            }
                        });

                break;
            case R.id.shoudao:

                // The two tabs switch together: the selected state of songchu and shoudao and the
                // visibility of rl_songchu and rl_shoudao always change as a pair.
                songchu.setSelected(false);
                shoudao.setSelected(true);
                rl_songchu.setVisibility(View.GONE);
                rl_shoudao.setVisibility(View.VISIBLE);
                break;
            case R.id.songchu:
                songchu.setSelected(true);
                shoudao.setSelected(false);
                rl_songchu.setVisibility(View.VISIBLE);
                rl_shoudao.setVisibility(View.GONE);


                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initViews() {
        title_text.setText(getString(R.string.wodeliwu));

        back_img.setOnClickListener(this);
        // songchu starts selected with rl_songchu visible; rl_shoudao's starting visibility is not
        // set here.
        songchu.setSelected(true);
        shoudao.setSelected(false);
        rl_songchu.setVisibility(View.VISIBLE);
        songchu.setOnClickListener(this);
        shoudao.setOnClickListener(this);
        duihuan.setOnClickListener(this);
        // Only the exact string "1" hides the exchange button; any other value shows it.
        if(UserSession.getHideExchangeFlag().equals("1")){
            duihuan.setVisibility(View.GONE);
        }else {
            duihuan.setVisibility(View.VISIBLE);
        }
        // Both list requests are sent last, after the listeners and tab state are configured.
        loadGiftLists();
    }

}
