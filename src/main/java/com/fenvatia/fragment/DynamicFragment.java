/*
 * Shows a paged list of posts from a server, either the general list (listType 1) or one user's
 * list (listType 2), where pull-to-refresh and scroll-to-load-more both set pageNum and call
 * loadDynamics. Taps reported by the list adapter drive likes and comments, which change the
 * adapter at once and then send an encoded request. A full-screen video view, a bottom comment
 * panel, a popup menu and a media-chooser popup act as overlays that handleBackPress closes one
 * per press. For listType 1 the fragment also wires a toolbar view and a touch listener into the
 * host activity, which must then be a MainActivity. onDestroy undoes the EventBus registration,
 * the touch listener and the keyboard callback that initViews set up.
 */
package com.fenvatia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;

import butterknife.BindView;

import com.zhy.http.okhttp.callback.Callback;

import app.chat.CameraConfig;
import app.chat.CameraImageLoader;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.alibaba.fastjson.JSON;
import com.github.jokar.floatmenu.FloatMenu;
import com.github.jokar.floatmenu.OnMenuItemClickListener;
import com.haboo.gihbbu.R;
import com.fenvatia.app.BuyActivity;
import com.fenvatia.app.JubaoActivity;
import com.fenvatia.app.MainActivity;
import com.fenvatia.easybehavior.NewUserActivity;
import com.dratelor.publicutils.entity.User;
import com.luck.picture.lib.entity.LocalMedia;
import com.selmero.FriendsCircle.adapters.FriendCircleAdapter;
import com.selmero.FriendsCircle.beans.CommentBean;
import com.selmero.FriendsCircle.beans.FriendCircleBean;
import com.selmero.FriendsCircle.beans.FriendCircleBeanList;
import com.selmero.FriendsCircle.beans.PraiseBean;
import com.selmero.FriendsCircle.ui.activitys.AddDynamicActivity;
import com.selmero.FriendsCircle.widgets.fullScreenVideo;

import app.common.Logger;
import app.chat.CacheFiles;

import app.data.ApiConfig;
import app.data.MessageStore;

import app.chat.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.data.TextCodec;
import app.common.ToastHelper;

import app.net.HttpClient;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.KeyboardListener;

import com.selmero.FriendsCircle.listener.FriendCircleListener;
import com.selmero.FriendsCircle.listener.OnLoadMoreListener;

import app.response.ResponseCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;


import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import disposable.Disposable;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.core.UserSession;

import event.ClickEvent;
import com.selmero.FriendsCircle.ui.ImageLoadListener;
import com.selmero.FriendsCircle.ui.SpaceItemDecoration;

import com.selmero.FriendsCircle.utils.KeyboardUtils;
import com.selmero.FriendsCircle.utils.RefreshUtils;

public class DynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ImageWatcher.Loader, KeyboardListener.KeyboardCallback, ImageWatcher.OnPictureLongPressListener {

    /**
     * Every field marked BindView is filled by DynamicFragment$$ViewBinder's lookups, and
     * initViews relies on all of them being set.
     */
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swpie_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.comment_linear)
    LinearLayout comment_linear;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.main_LinearLayout)
    LinearLayout main_LinearLayout;
    @BindView(R.id.main_lin)
    RelativeLayout main_lin;
    @BindView(R.id.comment_EditText)
    EditText comment_EditText;
    @BindView(R.id.comment_Button)
    Button comment_Button;
    @BindView(cn.jiguang.imui.R.id.videoview_video)
    fullScreenVideo videoview_video;
    /**
     * Set only when listType is 1. It is looked up in the host activity's view tree, not in this
     * fragment's layout.
     */
    TextView toolbarRightText;

    /**
     * Given by the three-argument constructor. When the fragment was made through the no-arg
     * constructor, initViews falls back to getActivity().
     */
    public Activity activity;
    private Disposable disposable;
    private FriendCircleAdapter adapter;
    /**
     * The 1-based page that loadDynamics asks for next. A refresh resets it to 1, and load-more
     * raises it before the request is made.
     */
    public int pageNum = 1;
    /**
     * Adapter position of the post being commented on. At -1, pressing send only closes the panel
     * and sends nothing.
     */
    private int commentPosition = -1;
    private MainActivity.TouchListener touchListener;
    private int listType = 1;//列表类型，1为全部动态列表。2为我的动态列表
    private String otherUid;//查看人的uid
    private PopupWindow popupWindow;
    private KeyboardListener keyboardHelper;
    /**
     * This field and the three after it describe the author of the post whose more button was
     * tapped. The menu handler reads them and resets them once an action has run.
     */
    int selectedPosition = -1;
    private String selectedUid;
    private String selectedNickName;
    private String selectedAvatar;
    private FloatMenu floatMenu;

    /**
     * Both actions need a selected author, so a menu item chosen after a previous action has
     * already cleared selectedUid does nothing.
     */
    private OnMenuItemClickListener menuItemListener = new OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.jiaheimingdan) {
                if (selectedUid != null) {
                    // The author joins the block list and that post is taken out of the adapter
                    // right away. Later loads then filter out this author's posts through
                    // isBlackUser.
                    MessageStore.addBlackUser(selectedUid, selectedNickName, selectedAvatar);
                    ToastHelper.show(activity, getString(R.string.yijiaheimingdan));
                    adapter.removeItem(selectedPosition);
                    selectedUid = null;
                    selectedPosition = -1;
                }
            } else if (itemId == R.id.jianju) {
                if (selectedUid != null) {
                    Intent intent = new Intent(activity, JubaoActivity.class);
                    intent.putExtra("uid", selectedUid);
                    intent.putExtra("nickName", selectedNickName);
                    startActivity(intent);
                    selectedUid = null;
                    selectedPosition = -1;
                }
            }
        }
    };

    /**
     * Used when the system recreates the fragment. listType and otherUid keep their defaults until
     * onCreate reads them back from the arguments.
     */
    public DynamicFragment() {

    }

    /**
     * The activity is kept only in this field, not in the arguments, so a recreated instance gets
     * it from getActivity() in initViews instead.
     */
    public DynamicFragment(int listType, String otherUid,Activity activity) {
        this.listType = listType;
        this.otherUid = otherUid;
        this.activity = activity;
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putString("otherUid", otherUid);
        setArguments(args);
    }

    /** A fragment the system recreates gets listType and otherUid back from its arguments. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            otherUid = getArguments().getString("otherUid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    /**
     * A sticky "start_userspace" event is removed once it arrives, so it is not delivered again to
     * later subscribers. No other action changes anything here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewClickEvent(ClickEvent clickEvent) {
        switch (clickEvent.getAction()) {
            case "start_userspace":
                EventBus.getDefault().removeStickyEvent(clickEvent);
                break;
        }
    }

    /**
     * Closes at most one overlay per call, in this order: float menu, chooser popup, image viewer,
     * video, then comment panel. It returns true only when none of them was open.
     */
    public boolean handleBackPress(int keyCode, KeyEvent event) {

        if (floatMenu != null && floatMenu.isShowing()) {
            floatMenu.dismiss();
            return false;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return false;
        }

        if (mImageWatcher != null && mImageWatcher.handleBackPressed()) {
            return false;
        }

        // Both helpers return false when they hid something. The && stops early, so when the video
        // closes, the comment panel waits for the next back press.
        return hideVideoView(true) && hideCommentPanel(true);
    }

    /**
     * Request code 100010 matches the one used when the camera starts in showMediaChooser. The
     * file extension of the saved path decides whether the post is created as a video or a photo.
     * Request code 10123 is AddDynamicActivity's, started from either chooser button.
     */
    public void handleMediaResult(int requestCode, int resultCode, Intent data) {
        // 结果回调
        if (requestCode == 100010) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String picSavePath = bundle.getString("SavePath");
                // Takes the extension with its dot, e.g. "/dir/clip.mp4" gives ".mp4". Any
                // extension other than ".mp4" is treated as a photo.
                String picSavePathType = picSavePath.substring(picSavePath.lastIndexOf("."));
                Log.e("picSavePath2", picSavePath);

                Intent intent = new Intent(activity, AddDynamicActivity.class);
                Uri uri = Uri.fromFile(new File(picSavePath));

                // The incoming extras have already been read, so the variable is reused for the
                // extras sent to AddDynamicActivity.
                bundle = new Bundle();
                if (picSavePathType.equals(".mp4")) {
                    bundle.putString("extra_type", "mp4");
                    bundle.putString("extra_videourl", String.valueOf(uri));
                } else {
                    bundle.putString("extra_type", "jpg");
                    ArrayList<String> photoList = new ArrayList<>();
                    photoList.add(String.valueOf(uri));
                    bundle.putStringArrayList("extra_photolist", photoList);
                }
                intent.putExtras(bundle);
                // The call goes through the activity, so the result reaches the activity first. It
                // gets back here only if the activity hands it to handleMediaResult.
                activity.startActivityForResult(intent, 10123);
            }
        } else if (requestCode == 10123) {
            // AddDynamicActivity posted (it answers RESULT_OK then): reload the first page to show the post
            onRefresh();
        }
    }

    @Override
    protected void initViews() {
        // Covers the no-arg constructor path, where the activity field was never set.
        if (activity == null) {
            activity = getActivity();
        }
        // Tracks the keyboard over main_lin and calls onKeyboardShown and onKeyboardHidden.
        // onDestroy removes the callback and detaches it.
        keyboardHelper = new KeyboardListener(main_lin);
        keyboardHelper.addCallback(this);
        if (listType == 1) {
            // Only the general list owns the toolbar button, so a user's own list leaves it alone.
            toolbarRightText = activity.findViewById(R.id.toolbar_right_TextView1);
            toolbarRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting is allowed while the remaining count parses to more than 0 or the
                    // VIP flag is "1"; otherwise the purchase screen opens. A remaining count of
                    // "0" with a flag of "0" goes to BuyActivity.
                    if (Integer.parseInt(UserSession.getRemainingCount()) > 0 || UserSession.getVipFlag().equals("1")) {
                        showMediaChooser();
                    } else {
                        startActivity(new Intent(getContext(), BuyActivity.class));
                    }
                }
            });
        }
        // Needed for NewClickEvent to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        videoview_video.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideVideoView(true);
                    }
                });
        mSwipeRefreshLayout.setColorSchemeResources(cn.jiguang.imui.R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more shows the spinner at once and fetches the next page after 1000 ms. pageNum is
        // raised inside the delayed task, just before the request.
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            protected void onLoadMore(int visibleItemCount, int totalItemCount) {
                mSwipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        loadDynamics();
                    }
                }, 1000);
            }
        });
        // One menu serves every post. Which author it acts on comes from the selected fields set
        // in onMoreClick.
        floatMenu = new FloatMenu(activity);
        floatMenu.inflate(R.menu.menu_chat_gengduo);
        // The inflated menu resource has one more item than this list uses, so that item is
        // dropped here.
        floatMenu.getMenu().removeItem(R.id.qingkongliaotianjilu);
        floatMenu.setMOnMenuItemClickListener(menuItemListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
        // The adapter draws the posts and reports taps through this listener, and it is given
        // mImageWatcher so that picture taps open there.
        adapter = new FriendCircleAdapter(getContext(), recyclerView, mImageWatcher, new FriendCircleListener() {
            @Override
            public void onVideoClick(String url) {
                // 视频播放
                if (!TextUtils.isEmpty(url)) {
                    // The view is made visible before the slide-in starts, and playback then
                    // starts from the beginning of the clip.
                    videoview_video.setVisibility(View.VISIBLE);
                    animateVideoView(true);
                    videoview_video.setVideoPath(url);
                    videoview_video.seekTo(0);
                    //让VideoView获取焦点
                    videoview_video.requestFocus();
                    videoview_video.start();
                    videoview_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {

                        }
                    });

                    // Finishing or failing playback both run hideVideoView, which stops playback
                    // and hides the view the same way a tap or back press does.
                    videoview_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            hideVideoView(true);
                        }
                    });
                    videoview_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            hideVideoView(true);
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onPraiseClick(final int position) {
                // The current user is parsed from the stored session JSON every tap, not cached.
                User user = JSON.parseObject(UserSession.getUserJson(), User.class);
                // Whether this user already liked the post decides between undoing the like and
                // adding one. The adapter changes before the server answers.
                boolean hasPraised = hasPraised(adapter.getItem(position).getPraiseBeans(), user.getUid());
                if (hasPraised) {
                    Log.e("showEmojiPanel", "已点赞" + user.getUid());
                    PraiseBean praiseBean = new PraiseBean();
                    praiseBean.setPraiseUserName(user.getNickname());
                    praiseBean.setPraiseUserId(user.getUid());
                    adapter.cancelPraise(position, praiseBean);
                } else {
                    Log.e("showEmojiPanel", "未点赞" + user.getUid());
                    PraiseBean praiseBean = new PraiseBean();
                    praiseBean.setPraiseUserName(user.getNickname());
                    praiseBean.setPraiseUserId(user.getUid());
                    adapter.addPraise(position, praiseBean);
                }

                FriendCircleBean bean = adapter.getItem(position);
                Map<String, String> params = ApiConfig.buildPlatformInfo();
                params.put("danamicid", bean.getId());
                // The state sent is the one from before the tap, so "true" goes with an undo and
                // "false" with a new like.
                params.put("isPraise", String.valueOf(hasPraised));
                params.put("uid", user.getUid());
                String jsonParams = JSON.toJSONString(params);
                // The params map is turned into JSON, encoded with TextCodec and sent as the
                // single form field "K". The reply body is decoded the same way before it is
                // parsed.
                String paramsMi = TextCodec.encodeString(jsonParams);

                OkHttpUtils.post().url(ApiConfig.addSupportUrl)
                        .addParams("K", paramsMi)
                        .build()
                        .execute(new Callback<FriendCircleBeanList>() {
                            @Override
                            public FriendCircleBeanList parseNetworkResponse(final Response response, int id) throws IOException {
                                String body = response.body().string();
                                String json = TextCodec.decodeString(body);
                                if (!TextUtils.isEmpty(json)) {
                                    return JSON.parseObject(json, FriendCircleBeanList.class);
                                }
                                return null;
                            }

                            @Override
                            public void onError(final Call call, final Exception e, int id) {
                            }

                            @Override
                            public void onResponse(final FriendCircleBeanList beanList, int id) {
                                // A failed or empty reply is ignored, and the like already changed
                                // in the adapter stays.
                                if (beanList != null) {
                                    String isSucceed = beanList.getIsSucceed();
                                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                        Toast.makeText(activity, R.string.yidianzan, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });

            }

            @Override
            public void onCommentClick(int position) {
                // Remembered for the send button, which later reads the post at this position.
                commentPosition = position;

                // Shown before the slide-up so the animation has a visible view, then the keyboard
                // opens on the input.
                comment_linear.setVisibility(View.VISIBLE);
                animateCommentPanel(true);
                KeyboardUtils.showKeyboard(activity, comment_EditText);
            }

            @Override
            public void onUserClick(final String uid, String nickName) {
                openUserSpace(uid, nickName);
            }

            @Override
            public void onMoreClick(int position, FriendCircleBean bean, View view, TextView blackTextView) {
                selectedPosition = position;
                // The author's id is turned into a string because the block list and the report
                // screen take string ids.
                selectedUid = String.valueOf(bean.getUserBean().getUid());
                selectedNickName = bean.getUserBean().getNickname();
                selectedAvatar = bean.getUserBean().getHead();

                int[] location = new int[]{0, 0};
                view.getLocationInWindow(location);
                // The menu is placed at the bottom-right corner of the tapped view, e.g. a view at
                // (40, 300) of size 60×60 gives (100, 360).
                int yOff = location[1] + view.getHeight();
                int xOff = location[0] + view.getWidth();
                floatMenu.show(blackTextView, xOff, yOff);
            }

            @Override
            public void onTextClick(int position, final String text) {

            }
        });

        comment_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before hideCommentPanel runs, because that call clears the input.
                final String comment = comment_EditText.getText().toString();
                if (comment_EditText.getText() == null || comment_EditText.length() < 1) {
                    Toast.makeText(activity, R.string.pinglunbunengweikong, Toast.LENGTH_LONG).show();
                } else {
                    hideCommentPanel(true);
                    // With no post chosen the panel still closes, but nothing is added or sent.
                    if (commentPosition != -1) {
                        User user = JSON.parseObject(UserSession.getUserJson(), User.class);
                        CommentBean commentBean = new CommentBean();
                        commentBean.setCommentContent(comment);
                        commentBean.setCommentType(0);
                        commentBean.setChildUserName(user.getNickname());
                        commentBean.setChildUserId(Integer.parseInt(user.getUid()));
                        // The comment shows in the list at once. If the request fails, onError
                        // takes it back out.
                        adapter.addComment(commentPosition, commentBean);

                        FriendCircleBean bean = adapter.getItem(commentPosition);

                        Map<String, String> params = ApiConfig.buildPlatformInfo();
                        params.put("danamicid", bean.getId());
                        params.put("content", comment);
                        params.put("uid", user.getUid());
                        String jsonParams = JSON.toJSONString(params);
                        String paramsMi = TextCodec.encodeString(jsonParams);

                        OkHttpUtils.post().url(ApiConfig.addCommentUrl)
                                .addParams("K", paramsMi)
                                .build()
                                .execute(new Callback<FriendCircleBeanList>() {
                                    @Override
                                    public FriendCircleBeanList parseNetworkResponse(final Response response, int id) throws IOException {
                                        String body = response.body().string();
                                        String json = TextCodec.decodeString(body);
                                        if (!TextUtils.isEmpty(json)) {
                                            return JSON.parseObject(json, FriendCircleBeanList.class);
                                        }
                                        return null;
                                    }

                                    // The comment never reached the server: take it off the post and say so.
                                    @Override
                                    public void onError(final Call call, final Exception e, int id) {
                                        bean.getBaseCommentBeans().remove(commentBean);
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(activity, R.string.send_fail, Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onResponse(final FriendCircleBeanList beanList, int id) {
                                        if (beanList != null) {
                                            String isSucceed = beanList.getIsSucceed();
                                            if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                                Toast.makeText(activity, R.string.yibaocun, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                });

                    }
                }
            }
        });
        comment_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon shows the "on" image while the input has any characters and the
                // "off" image when it is empty.
                if (comment_EditText.getText() != null && comment_EditText.length() > 0) {
                    comment_Button.setBackground(getResources().getDrawable(R.drawable.ic_fasong_on));
                } else {
                    comment_Button.setBackground(getResources().getDrawable(R.drawable.ic_fasong_off));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the content area closes the comment panel without the slide-out animation.
        main_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommentPanel(false);
            }
        });
        // The adapter is attached only after all listeners are set.
        recyclerView.setAdapter(adapter);
        mImageWatcher.setTranslucentStatus(RefreshUtils.getStatusBarHeight(getContext()));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);
        // Reset before the first load so it always asks for page 1, even if this view is set up
        // again.
        pageNum = 1;
        RefreshUtils.autoRefresh(mSwipeRefreshLayout, () -> loadDynamics());
        if (listType == 1) {
            // Registered with MainActivity so taps anywhere in the host can close the comment
            // panel. The cast needs the host to be MainActivity, and onDestroy removes the
            // listener.
            touchListener = new MainActivity.TouchListener() {
                @Override
                public boolean handleTouch(MotionEvent ev) {
                    float y = ev.getY();
                    // 触摸点在底部输入栏上方时收起评论框
                    int[] panelLocation = new int[2];
                    comment_linear.getLocationInWindow(panelLocation);
                    // Only taps above the panel's top edge in window coordinates close it, so taps
                    // on the panel itself leave it open.
                    if (y < panelLocation[1]) {
                        hideCommentPanel(false);
                    }
                    // Returning false lets the host keep handling the same touch.
                    return false;
                }
            };

            ((MainActivity) activity).addTouchListener(touchListener);
        }

    }

    /**
     * Fetches page pageNum. When listType is 2, it uses the per-user endpoint with otheruid. On
     * page 1 an empty or failed result swaps the list for the empty view and a page of posts swaps
     * it back; on later pages an empty or failed result does nothing.
     */
    private void loadDynamics() {
        Map<String, String> params = new HashMap<>();
        // Only page and, for listType 2, otheruid are sent. Unlike the like and comment calls, the
        // params are not encoded here.
        params.put("pageNum", String.valueOf(pageNum));

        String url = ApiConfig.dynamicListUrl;
        if (listType == 2) {
            url = ApiConfig.myDynamicListUrl;
            params.put("otheruid", otherUid);
        }

        HttpClient.postWithCallback(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(int retCode, String result) {
                // The spinner stops first, whatever the outcome of parsing.
                RefreshUtils.finishRefresh(mSwipeRefreshLayout);
                if (!TextUtils.isEmpty(result)) {
                    FriendCircleBeanList beanList = JSON.parseObject(result, FriendCircleBeanList.class);
                    if (beanList != null) {
                        String isSucceed = beanList.getIsSucceed();
                        if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                            if (beanList.getListdata() != null && beanList.getListdata().size() > 0) {
                                List<FriendCircleBean> list = beanList.getListdata();

                                // Posts by blocked authors are dropped from the page. After a
                                // removal, i-- keeps the loop on the shifted element: for [blocked
                                // A, B], A is removed at i=0, i becomes -1, and the loop goes on
                                // with B at 0.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getUserBean() != null && MessageStore.isBlackUser(String.valueOf(list.get(i).getUserBean().getUid()))) {
                                        list.remove(i);
                                        i--;
                                    }
                                }

                                // Page 1 replaces the whole list and brings it back from the empty
                                // view. Later pages are appended.
                                if (pageNum == 1) {
                                    adapter.setData(list);
                                    main_LinearLayout.setVisibility(View.VISIBLE);
                                    empty_view.setVisibility(View.GONE);
                                } else {
                                    // The old count is the index of the first new post, e.g. 10
                                    // posts plus 5 new scrolls to index 10.
                                    int oldCount = adapter.getItemCount();
                                    adapter.addData(list);
                                    recyclerView.scrollToPosition(oldCount);
                                }
                            } else {//数据为空
                                // An empty later page changes nothing, so the list already shown
                                // stays.
                                if (pageNum == 1) {
                                    main_LinearLayout.setVisibility(View.GONE);
                                    empty_view.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {//获取数据列表失败了
                            if (pageNum == 1) {
                                main_LinearLayout.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {//获取数据列表失败了
                        if (pageNum == 1) {
                            main_LinearLayout.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                        }
                    }
                } else {//获取数据列表失败了
                    if (pageNum == 1) {
                        main_LinearLayout.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure only stops the spinner; the list and empty view keep their
                // state.
                RefreshUtils.finishRefresh(mSwipeRefreshLayout);
            }
        });

    }


    /**
     * Returns true when any like in the list has the given user id. It compares strings, so the
     * ids must be formatted the same way on both sides.
     */
    private boolean hasPraised(List<PraiseBean> praiseBeans, String uid) {
        for (int i = 0; i < praiseBeans.size(); i++) {
            String localUid = praiseBeans.get(i).getPraiseUserId();
            if (localUid.equals(uid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false when it closed the panel and true when it was already hidden. handleBackPress
     * reads true as nothing left to close. Closing also hides the keyboard and clears the input.
     */
    private boolean hideCommentPanel(boolean animation) {
        if (comment_linear != null && comment_linear.getVisibility() == View.VISIBLE) {
            Logger.log("comment_linear:close");
            comment_linear.setVisibility(View.GONE);
            if (animation) {
                animateCommentPanel(false);
            }
            KeyboardUtils.hideKeyboard(activity);
            comment_EditText.setText("");
            return false;
        }
        return true;
    }

    private void animateCommentPanel(boolean show) {
        // With Y values relative to the parent, showing slides from one parent height below into
        // place (1 to 0), and hiding slides back down (0 to 1). X stays 0.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, show ? 1 : 0,
                Animation.RELATIVE_TO_PARENT, show ? 0 : 1);
        animation.setDuration(200);
        comment_linear.startAnimation(animation);
    }

    /**
     * Same return rule as hideCommentPanel: false when the video was visible and has been closed,
     * true otherwise. Playback is stopped and the completion and prepared listeners are cleared.
     */
    private boolean hideVideoView(boolean animation) {
        if (videoview_video != null && videoview_video.getVisibility() == View.VISIBLE) {
            if (animation) {
                animateVideoView(false);
            }
            videoview_video.setVisibility(View.GONE);
            videoview_video.stopPlayback();
            videoview_video.setOnCompletionListener(null);
            videoview_video.setOnPreparedListener(null);
            return false;
        }
        return true;
    }

    private void animateVideoView(boolean show) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, show ? 1 : 0,
                Animation.RELATIVE_TO_PARENT, show ? 0 : 1);
        animation.setDuration(300);
        videoview_video.startAnimation(animation);

    }

    /**
     * Opens the profile screen with the uid and nickname as extras.
     */
    private void openUserSpace(String uid, String nickName) {
        Intent intent = new Intent(getContext(), NewUserActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("nickName", nickName);
        startActivity(intent);
    }

    /**
     * Each call builds a new popup and stores it in popupWindow, which handleBackPress checks and
     * dismisses.
     */
    public void showMediaChooser() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow, null);
        TextView btn_camera = view.findViewById(R.id.btn_camera);
        TextView btn_photo = view.findViewById(R.id.btn_photo);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        // The window is dimmed to 0.5 alpha while the chooser is open and restored when it is
        // dismissed.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touch enabled, a tap outside closes the popup, and
        // that runs the dismiss listener that restores the window alpha.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The params object is changed here and again in the dismiss listener, so the same object
        // dims and restores the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                CameraConfig options = CameraConfig.getInstance();
                // The camera can take photos or videos. The size cap is 3 * 1024 * 1024 =
                // 3,145,728, and handleMediaResult expects request code 100010.
                options.setMode(0);
                options.setFrameRate(25);
                options.setMaxDuration(60);
                options.setMinDuration(3);
                options.setVideoEnabled(true);
                options.setMaxFileSize(3 * 1024 * 1024);
                options.setShowPreview(true);
                options.setSavePath(CacheFiles.pictureDir);
                options.setImageLoader(new CameraImageLoader() {
                    @Override
                    public void loadImage(Context context, String url, ImageView imageView) {
                        Glide.with(context).load(url).into(imageView);
                    }
                });

                //启动相机的Activity时，使用下面的方法即可
                options.start(activity, 100010);

                // The popup is closed right after the camera starts, which also restores the
                // window alpha.
                popupWindow.dismiss();

            }
        });

        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up to two items of any media type can be picked, and the result comes back
                // through the callback below instead of through onActivityResult.
                PictureSelector.create(getContext()).openGallery(SelectMimeType.ofAll())
                        .setImageEngine(ImageLoader.getInstance())
                        .setOutputCameraDir(CacheFiles.pictureDir)
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setMaxSelectNum(2)
                        .isDisplayCamera(false)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first item's MIME type chooses the kind of post, so
                                // [photo, video] is sent as a photo post with both paths.
                                String picSavePath = result.get(0).getPath();
                                String picSavePathType = result.get(0).getMimeType();
                                Log.e("LocalMedia", result.toString());
                                Log.e("LocalMedia", picSavePath);

                                Intent intent = new Intent(activity, AddDynamicActivity.class);
                                Bundle bundle = new Bundle();
                                // A video post sends only the first item's path.
                                if (picSavePathType.equals("video/mp4")) {//mp4
                                    bundle.putString("extra_type", "mp4");
                                    bundle.putString("extra_videourl", picSavePath);
                                } else {//图片
                                    bundle.putString("extra_type", "jpg");
                                    ArrayList<String> photoList = new ArrayList<>();
                                    for (int i = 0; i < result.size(); i++) {
                                        photoList.add(result.get(i).getPath());
                                    }
                                    bundle.putStringArrayList("extra_photolist", photoList);
                                }
                                intent.putExtras(bundle);
                                // Uses the same request code as the camera path, so
                                // handleMediaResult refreshes the list after the post is added.
                                activity.startActivityForResult(intent, 10123);
                            }


                            @Override
                            public void onCancel() {
                            }
                        });

                // Dismissed right after the gallery opens; the callback runs later.
                popupWindow.dismiss();

            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Image viewer loader: the picture is fetched as a bitmap and handed to the viewer's
        // callback through ImageLoadListener.
        Glide.with(context).asBitmap().load(url).into(new ImageLoadListener(lc));
    }

    @Override
    public void onKeyboardShown(int keyboardHeightInPx) {
        Logger.log("keyboardOpened, keyboardHeightInPx = " + keyboardHeightInPx);
        int[] location = new int[2];
        Rect outRect = new Rect();
        main_lin.getWindowVisibleDisplayFrame(outRect);
        View rootView = main_lin.getRootView();
        int height = rootView.getHeight();
        // The gap between the root view's height and the bottom of the visible frame is the height
        // the keyboard covers.
        int heightDiff = height - outRect.bottom;

        // 可见区域底部与根视图高度差超过100px时视为键盘弹出
        if (heightDiff > 100) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView instanceof EditText) {
                focusView.getLocationInWindow(location);
                // How far the focused field's bottom lies below the visible frame. E.g. with a
                // visible bottom of 1200 and a field at 1150 that is 100 tall, distance is 50, and
                // main_lin scrolls up 50.
                int distance = location[1] + focusView.getHeight() - outRect.bottom;
                if (distance > 0) {
                    main_lin.scrollTo(0, distance);
                }
            }
        }
    }

    @Override
    public void onKeyboardHidden() {
        // Undoes any scroll from onKeyboardShown.
        main_lin.scrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each step is guarded or unconditional so that teardown works even when a resource was
        // never set up.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().removeStickyEvent(this);
        // Matches the registration in initViews, so no more events arrive after destruction.
        EventBus.getDefault().unregister(this);
        if (listType == 1) {
            ((MainActivity) activity).removeTouchListener(touchListener);
        }
        // The helper is detached from main_lin so it stops reporting keyboard changes to this
        // fragment.
        if (keyboardHelper != null) {
            keyboardHelper.removeCallback(this);
            keyboardHelper.detach();
        }
    }

    @Override
    public void onRefresh() {
        // Called by pull-to-refresh and after a post is added; it always restarts from page 1,
        // replacing the list.
        pageNum = 1;
        loadDynamics();
    }

    @Override
    public void onPictureLongPress(ImageView pictureView, String url, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
