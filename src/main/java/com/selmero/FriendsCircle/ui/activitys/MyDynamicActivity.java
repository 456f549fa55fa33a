/*
 * Shows the signed-in user's own posts in a pull-to-refresh list that pages forward as the user
 * scrolls. Each load sends a page number and the id of the last item received, and the answer
 * either replaces the adapter's rows or is appended to them. Adapter callbacks open a comment bar
 * whose send button posts a reply, a full-screen video overlay, and a confirm dialog that deletes
 * a post. The adapter shows pictures through an ImageWatcher, which this activity feeds with
 * Glide-loaded bitmaps. The back key closes an open overlay before it leaves the screen.
 */
package com.selmero.FriendsCircle.ui.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import disposable.Disposable;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Basebean;
import com.dratelor.publicutils.entity.User;
import com.selmero.FriendsCircle.adapters.FriendCircleAdapter;
import com.selmero.FriendsCircle.beans.CommentBean;
import com.selmero.FriendsCircle.beans.FriendCircleBean;
import com.selmero.FriendsCircle.beans.FriendCircleBeanList;
import com.selmero.FriendsCircle.widgets.fullScreenVideo;

import app.resid.AnimRes;
import app.resid.ColorRes;
import app.resid.DrawableIds;
import app.resid.DrawableRes;
import app.resid.ErrorRes;
import app.resid.LayoutRes;
import app.resid.StringRes;
import app.resid.ViewIds;

import com.selmero.FriendsCircle.listener.FriendCircleListener;
import com.selmero.FriendsCircle.listener.OnLoadMoreListener;

import com.selmero.FriendsCircle.ui.ImageLoadListener;
import com.selmero.FriendsCircle.ui.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

import com.selmero.FriendsCircle.utils.KeyboardUtils;
import com.selmero.FriendsCircle.utils.RefreshUtils;

import app.data.ApiConfig;

import com.selmero.FriendsCircle.dialog.DialogUtils;

import app.net.HttpClient;

import com.selmero.FriendsCircle.api.CircleApi;

import app.response.ResponseCallback;

import app.core.UserSession;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import app.common.ToastHelper;

public class MyDynamicActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener, ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener
        , View.OnClickListener {

    /**
     * Page counter sent with each load. The value 1 means the answer replaces the list. onCreate
     * and onRefresh reset it to 1, and the load-more listener increments it.
     */
    public int pageNum = 1;
    /**
     * Cursor sent as "lastid". It is reset to "0" together with pageNum. Example: if page 1 ends
     * with an item whose id is "57", the next load-more request sends pageNum 2 and lastid 57.
     */
    public String lastId = "0";
    ImageWatcher imageWatcher;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout commentLayout;
    RelativeLayout mainLayout;
    EditText commentEdit;
    Button commentButton;
    LinearLayout noDataLayout;
    fullScreenVideo videoView;
    private Disposable disposable;
    private FriendCircleAdapter adapter;
    /**
     * The value -1 means no post has been chosen. onCommentClick sets it, and the send button
     * posts a comment only when it is not -1. It is never reset to -1 afterwards, so a later send
     * targets the same row.
     */
    private int replyPosition = -1;   //回复评论的索引

    /**
     * The request is built from pageNum and lastId. On success the body is parsed as
     * FriendCircleBeanList, and only an isSucceed of "1" counts as a good answer. The refresh
     * indicator is stopped on both success and failure.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("lastid", lastId);
        CircleApi.loadMyDynamics(map, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String resultStr) {
                // The spinner stops first, so it also ends when the body is null or is not a
                // successful list.
                RefreshUtils.finishRefresh(refreshLayout);
                if (resultStr != null) {
                    // A null parse result (an empty body) counts as failure.
                    FriendCircleBeanList beanList = JSON.parseObject(resultStr, FriendCircleBeanList.class);
                    String isSucceed = beanList != null ? beanList.getIsSucceed() : null;
                    // Any value other than "1", null included, goes to the else branch. There, the
                    // first page shows the empty layout and a later page leaves the list
                    // unchanged.
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                        if (beanList.getListdata() != null) {
                            // The cursor advances to the last item of any non-empty page.
                            if (beanList.getListdata().size() > 0) {
                                lastId = beanList.getListdata().get(beanList.getListdata().size() - 1).getId();
                            }
                            // The first page replaces all rows, which is how a refresh discards
                            // the old list. The empty layout is shown only when this page has no
                            // items.
                            if (pageNum == 1) {
                                if (beanList.getListdata().size()>0){
                                    noDataLayout.setVisibility(View.GONE);
                                }else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                                adapter.setData(beanList.getListdata());
                            } else {
                                // A later page always hides the empty layout, even when it brings
                                // no items.
                                noDataLayout.setVisibility(View.GONE);
                                adapter.addData(beanList.getListdata());
                            }
                        }
                    }else {
                        // Only a rejected answer reaches this branch. A transport failure goes to
                        // onFailure, which leaves the empty layout as it was.
                        if (pageNum == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                RefreshUtils.finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Does nothing unless the comment layout is visible; animate chooses whether it slides out, and
     * the keyboard is hidden and the draft discarded either way.
     */
    private void hideCommentLayout(boolean animate) {
        if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
            if (animate) {
                animateCommentLayout(false);
            }
            KeyboardUtils.hideKeyboard(MyDynamicActivity.this);
            commentEdit.setText("");
        }
    }

    /**
     * Must run after setContentView, because every field is looked up with findViewById. It also
     * wires the send button and the text watcher, then the toolbar.
     */
    private void initViews() {
        imageWatcher = findViewById(ViewIds.image_watcher);
        recyclerView = findViewById(ViewIds.recycler_view);
        refreshLayout = findViewById(ViewIds.swpie_refresh_layout);
        commentLayout = findViewById(ViewIds.comment_linear);
        mainLayout = findViewById(ViewIds.main_lin);
        commentEdit = findViewById(ViewIds.comment_EditText);
        commentButton = findViewById(ViewIds.comment_Button);
        videoView = findViewById(ViewIds.videoview_video);
        noDataLayout=findViewById(ViewIds.no_msg);
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before hideCommentLayout runs, because that call clears the
                // edit box. Read afterwards, the comment would always be empty.
                String content = commentEdit.getText().toString();
                // Any single character counts, whitespace included. An empty box shows a toast
                // instead of sending.
                if (commentEdit.getText() != null && commentEdit.length() >= 1) {
                    // 发送
                    hideCommentLayout(true);
                    if (replyPosition != -1) {
                        // The user comes from the session JSON. getUid must hold a decimal
                        // integer, or Integer.parseInt throws NumberFormatException before
                        // anything is sent.
                        User user = JSON.parseObject(UserSession.getUserJson(), User.class);
                        CommentBean bean = new CommentBean();
                        bean.setCommentContent(content);
                        bean.setCommentType(0);
                        bean.setChildUserName(user.getNickname());
                        bean.setChildUserId(Integer.parseInt(user.getUid()));
                        // The comment is added to the row locally before the request, and is
                        // removed again if the request fails or the server refuses it.
                        adapter.addComment(replyPosition, bean);
                        // The row is read after addComment, so the rollback removes the bean from
                        // the same post it was added to.
                        FriendCircleBean friendCircleBean = adapter.getItem(replyPosition);
                        Map<String, String> map = new HashMap<>();
                        map.put("danamicid", friendCircleBean.getId());
                        map.put("content", content);
                        map.put("uid", user.getUid());
                        HttpClient.postWithCallback(ApiConfig.addCommentUrl, map, new ResponseCallback() {
                            @Override
                            public void onSuccess(int statusCode, String resultStr) {
                                // A null parse result or an isSucceed other than "1" falls through
                                // to onFailure(null). The optimistic comment is then rolled back
                                // just as it is for a network error.
                                Basebean basebean = JSON.parseObject(resultStr, Basebean.class);
                                if (basebean != null) {
                                    String isSucceed = basebean.getIsSucceed();
                                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                                        Toast.makeText(MyDynamicActivity.this, StringRes.yitijiao, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }
                                onFailure(null);
                            }

                            @Override
                            public void onFailure(String msg) {
                                // The local comment is removed by object identity from the post's
                                // comment list. The whole list is then redrawn, because no single
                                // row was notified.
                                friendCircleBean.getBaseCommentBeans().remove(bean);
                                adapter.notifyDataSetChanged();
                                ToastHelper.getInstance().showStringResource(ErrorRes.networkerr);
                            }
                        });
                    }
                } else {
                    Toast.makeText(MyDynamicActivity.this, StringRes.pinglunbunengweikong, Toast.LENGTH_LONG).show();
                }
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on every edit, so the send button's drawable always matches
                // whether the box is empty.
                if (commentEdit.getText() != null && commentEdit.length() > 0) {
                    commentButton.setBackground(getResources().getDrawable(DrawableIds.ic_fasong_on));
                } else {
                    commentButton.setBackground(getResources().getDrawable(DrawableIds.ic_fasong_off));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initToolbar();
    }

    /**
     * onCommentClick uses this to slide the comment bar in, and hideCommentLayout uses it to slide
     * the bar out.
     */
    private void animateCommentLayout(boolean opening) {
        TranslateAnimation anim;
        // Only the vertical offset changes: opening true slides in from one parent height below
        // (1.0 to 0.0), false slides out (0.0 to 1.0), over 200 ms.
        anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, opening ? 1.0f : 0.0f, Animation.RELATIVE_TO_PARENT,
                opening ? 0.0f : 1.0f);
        anim.setDuration(200);
        commentLayout.startAnimation(anim);
    }

    /**
     * Same vertical slide as the comment bar, but over 300 ms. onVideoClick uses it to open the
     * overlay, and the close paths use it to dismiss it.
     */
    private void animateVideoView(boolean opening) {
        TranslateAnimation anim;
        anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, opening ? 1.0f : 0.0f, Animation.RELATIVE_TO_PARENT,
                opening ? 0.0f : 1.0f);
        anim.setDuration(300);
        videoView.startAnimation(anim);
    }

    /**
     * Does nothing unless the video is showing. Playback is stopped, and the prepared and
     * completion listeners are cleared, so callbacks from the stopped video cannot hide or animate
     * the view again.
     */
    private void hideVideoView(boolean animate) {
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            if (animate) {
                animateVideoView(false);
            }
            videoView.setVisibility(View.GONE);
            videoView.stopPlayback();
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
        }
    }

    private void initToolbar() {
        findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * ImageWatcher calls this for each picture URL. Glide decodes the URL as a bitmap, and
     * ImageLoadListener passes the result or error to loadCallback.
     */
    @Override
    public void load(Context context, String url, final ImageWatcher.LoadCallback loadCallback) {
        Glide.with(context).asBitmap().load(url).into(new ImageLoadListener(loadCallback));
    }

    @Override
    public void onPictureLongPress(ImageView imageView, String url, int position) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The transition is set before super.onCreate, so the enter animation applies when the
        // activity opens.
        overridePendingTransition(AnimRes.translate_into, AnimRes.translate_out);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_mydynamic);
        initViews();
        // A tap on the playing video closes it the way hideVideoView(true) does, but without that
        // method's visibility check.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateVideoView(false);
                videoView.setVisibility(View.GONE);
                videoView.stopPlayback();
                videoView.setOnCompletionListener(null);
                videoView.setOnPreparedListener(null);
            }
        });
        refreshLayout.setColorSchemeResources(ColorRes.colorAccent);
        refreshLayout.setOnRefreshListener(this);
        // Near the end of the list the spinner is shown at once. After one second the next page
        // number is requested, and loadData stops the spinner again.
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            protected void onLoadMore(int firstVisibleItemPosition, int totalItemCount) {
                refreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        loadData();
                    }
                }, 1000);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        adapter = new FriendCircleAdapter(this, recyclerView, imageWatcher, new FriendCircleListener() {
            @Override
            public void onUserClick(String uid, String nickName) {

            }

            @Override
            public void onCommentClick(int position) {
                Log.e("showEmojiPanel","评论");
                // The tapped row is remembered so the send button knows which post the reply
                // belongs to.
                replyPosition = position;
                commentLayout.setVisibility(View.VISIBLE);
                animateCommentLayout(true);
                KeyboardUtils.showKeyboard(MyDynamicActivity.this, commentEdit);
            }

            @Override
            public void onVideoClick(String url) {
                // A null or empty URL opens nothing.
                if (!TextUtils.isEmpty(url)) {
                    Log.e("playVideo:", url);
                    videoView.setVisibility(View.VISIBLE);
                    animateVideoView(true);
                    // The path is set before playback starts from position 0. The listeners are
                    // attached after start and replace any left from an earlier video.
                    videoView.setVideoPath(url);
                    //播放
                    videoView.seekTo(0);
                    videoView.requestFocus();
                    videoView.start();
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                        }
                    });
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        // 播放完成时调用
                        public void onCompletion(MediaPlayer mp) {
                            animateVideoView(false);
                            videoView.setVisibility(View.GONE);
                        }
                    });
                    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        // 当播放视频时出现错误时 回调用
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // 隐藏VideoView
                            animateVideoView(false);
                            videoView.setVisibility(View.GONE);
                            // Returning false reports the error as unhandled, so MediaPlayer also
                            // calls the completion listener, which hides the view again.
                            return false;
                        }
                    });
                }
                Log.e("playVideo:", url);
            }

            @Override
            public void onMoreClick(int position, FriendCircleBean bean, View view, TextView textView) {

            }

            @Override
            public void onDeleteClick(int position, final String id) {
                // Nothing is sent until the user confirms. On success the row at the position
                // captured at click time is removed. On failure the server's message is shown as a
                // toast.
                DialogUtils.showConfirmDialog(MyDynamicActivity.this, getString(StringRes.querenshanchu), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", id);
                        CircleApi.deleteDynamic(map, new ResponseCallback() {
                            @Override
                            public void onSuccess(int statusCode, String resultStr) {
                                adapter.removeItem(position);
                                ToastHelper.getInstance().showStringResource(StringRes.yishanchu);
                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastHelper.getInstance().showText(msg);
                            }
                        });

                    }
                });
            }

            @Override
            public void onPraiseClick(int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        // The status bar height lets the picture viewer lay out under a translucent status bar.
        // This activity serves as both its loader and its long-press listener.
        imageWatcher.setTranslucentStatus(RefreshUtils.getStatusBarHeight(this));
        imageWatcher.setErrorImageRes(DrawableRes.error_picture);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);
        // The cursor is reset before the first automatic refresh, whose callback runs loadData for
        // page 1.
        pageNum = 1;
        lastId = "0";
        RefreshUtils.autoRefresh(refreshLayout, () -> {
            loadData();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is only disposed if it exists and is not disposed yet.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no items, back finishes at once. With no overlay open, ImageWatcher first gets a chance
     * to consume the key, for example to close an enlarged picture, and the activity finishes
     * otherwise. With an overlay open, both hide methods run, and each acts only on a visible
     * view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter.getItemCount() < 1) {
                finish();
            } else if (videoView.getVisibility() == View.GONE && commentLayout.getVisibility() == View.GONE) {

                if (imageWatcher != null) {
                    if (!imageWatcher.handleBackPressed()) {
                        finish();
                    }

                } else {
                    finish();
                }
            } else {
                hideVideoView(true);
                hideCommentLayout(true);
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh returns to page 1 with cursor "0", so the answer replaces the current
        // rows.
        pageNum = 1;
        lastId = "0";
        loadData();
    }

}
