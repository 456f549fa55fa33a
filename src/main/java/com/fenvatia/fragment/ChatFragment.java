/*
 * Message-box list screen: loadMsgBoxes reads pages of 20 boxes for the current user from
 * MessageStore and feeds them to MsgBoxAdapter after a one-second delay, with pageIndex deciding
 * whether a page replaces or extends the list. Pull-to-refresh, load-more, EventBus events and the
 * long-press menu all reload through loadMsgBoxes, and every refresh path sets pageIndex to 1
 * first. Touches arrive through a listener added to MainActivity, which stores the last touch-down
 * point where the long-press menu then opens. Opening a box stores its id in the static
 * openedMsgBoxId so onResume can mark that row read later.
 */
package com.fenvatia.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import base.BaseFragment;

import com.github.jokar.floatmenu.FloatMenu;
import com.github.jokar.floatmenu.OnMenuItemClickListener;
import com.haboo.gihbbu.R;
import com.fenvatia.adapter.MsgBoxAdapter;
import com.fenvatia.app.ChatActivity;
import com.fenvatia.app.MainActivity;
import com.fenvatia.reycleview.LoadMoreRecyclerView;
import com.zennetra.liibrary.adapter.BaseListAdapter;
import com.zennetra.liibrary.adapter.BaseViewHolder;
import com.zennetra.liibrary.wiget.RefreshRecyclerView;
import com.dratelor.publicutils.DbManager.MsgBoxTable;
import com.dratelor.publicutils.Event.EventType;
import com.dratelor.publicutils.Event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import app.data.ApiConfig;
import app.data.MessageStore;

import event.MsgRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.core.UserSession;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.recycleView)
    RefreshRecyclerView recycleView;
    @BindView(R.id.content_relat)
    RelativeLayout content_relat;
    @BindView(cn.jiguang.imui.R.id.list)
    LoadMoreRecyclerView list;
    @BindView(R.id.no_msg)
    LinearLayout no_msg;
    /**
     * Coordinates of the last ACTION_DOWN seen by the touch listener, used as the position where
     * the long-press menu is shown.
     */
    private float touchX;
    private float touchY;
    private GestureDetector gestureDetector;
    MainActivity.TouchListener touchListener;
    /**
     * 1-based page number; every reload path sets it to 1, and only load-more increases it.
     */
    int pageIndex;
    StaggeredGridLayoutManager layoutManager;
    MsgBoxAdapter adapter;
    /**
     * Set to true once a delayed update applies a page of 20 or more boxes; nothing in this class
     * sets it back to false.
     */
    boolean hasMoreMsgs = false;
    /**
     * Id of the box last long-pressed; the menu actions apply to it and do nothing while it is
     * null.
     */
    private String selectedMsgBoxId = null;
    private List<MsgBoxTable> msgBoxList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment; set on item click and cleared in
     * onResume after the matching row is marked read.
     */
    public static String openedMsgBoxId;
    private FloatMenu menuPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewMsgEvent(MessageEvent event) {
        switch (event.getType()) {
            // A refresh request always starts over from the first page.
            case EventType.REFRESH_MESSAGEBOXLISET:
                pageIndex = 1;
                loadMsgBoxes();
                break;
        }
    }

    private void loadMsgBoxes() {
        msgBoxList = MessageStore.getMessageBoxPage(UserSession.getUserId(), pageIndex, 20);
        // An empty first page shows no_msg and empties the list, while an empty later page changes
        // nothing, so the list keeps what it already has.
        if (msgBoxList == null || msgBoxList.size() == 0) {
            if (pageIndex == 1) {
                no_msg.setVisibility(View.VISIBLE);
                adapter.clear();
            }
        } else {
            no_msg.setVisibility(View.GONE);
            final Handler handler = new Handler();
            // The adapter update is delayed by 1000 ms, while finishRefresh below runs at once.
            // The runnable uses the page and boxes of this load, as they were when it was posted.
            final int page = pageIndex;
            final List<MsgBoxTable> boxes = msgBoxList;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        if (page == 1) {
                            adapter.clear();
                            adapter.replaceAll(boxes);

                        } else {
                            adapter.addAll(boxes);
                        }
                        // More than 19 means the page came back full at the requested size of 20,
                        // so another page may exist.
                        if (boxes.size() > 19) {
                            hasMoreMsgs = true;
                        }
                    }
                }
            }, 1000);
        }
        // Runs right away, before the delayed runnable, so the refresh and load-more indicators
        // stop even when the page was empty.
        finishRefresh(1);
    }

    private OnMenuItemClickListener menuItemListener = new OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItem item) {
            // Without a selected box the menu just closes; with one, any item, even an unknown id,
            // reloads page 1 afterwards.
            if (selectedMsgBoxId != null) {
                switch (item.getItemId()) {
                    case R.id.deletall:
                        // The dialog does not block, so the reload below runs before the user
                        // answers; only the positive button clears the adapter and calls
                        // clearAllMessages.
                        new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)

                                .setTitle(R.string.zhongyaotixing)
                                .setMessage(R.string.quedingqingkogn)
                                .setNegativeButton(cn.jiguang.imui.R.string.quxiao, null)
                                .setPositiveButton(R.string.shanchu, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        adapter.clear();
                                        MessageStore.clearAllMessages();

                                    }
                                })
                                .show();
                        break;
                    case R.id.deletmsgbox:
                        MessageStore.deleteMessagesByBox(selectedMsgBoxId);
                        break;
                    case R.id.deletmsg://清空聊天记录
                        MessageStore.deleteConversation(selectedMsgBoxId);
                        break;
                    default:
                        break;
                }
                pageIndex = 1;
                loadMsgBoxes();

            }
            menuPopup.dismiss();

        }
    };

    /**
     * state is passed to both calls so the pull-to-refresh and load-more indicators stop together;
     * nothing happens before the view is bound.
     */
    private void finishRefresh(int state) {
        if (recycleView != null) {
            recycleView.finishRefresh(state);
            recycleView.finishLoadMore(state);
        }
    }

    /**
     * Returns false when the key was used to close an open menu and true when the menu was not
     * showing; keyCode and event are not read.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
            return false;
        } else
            return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(this);
        // Mirrors initViews by unregistering from the bus; the host activity must be a
        // MainActivity for the listener removal that follows.
        EventBus.getDefault().unregister(this);
        ((MainActivity) getActivity()).removeTouchListener(touchListener);
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; it resets to page 1
     * and reloads.
     */
    @Subscribe
    public void onEvent(MsgRefreshEvent refreshEvent) {
        pageIndex = 1;
        loadMsgBoxes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks every row whose box id equals the opened one as read in the adapter, then clears
        // the id so the next resume does nothing.
        if (openedMsgBoxId != null) {
            List<MsgBoxTable> items = adapter.getItems();

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getMsgBoxID().equals(openedMsgBoxId)) {
                    adapter.getItems().get(i).setIsRead("1");
                    adapter.notifyDataSetChanged();
                }
            }
            openedMsgBoxId = null;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msgbox;
    }

    @Override
    protected void initViews() {
        recycleView.setVisibility(View.VISIBLE);
        recycleView.setColorSchemeResources(cn.jiguang.imui.R.color.colorAccent);
        recycleView.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // A one-column vertical staggered grid, which lays the boxes out as a single list.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new MsgBoxAdapter(getActivity(), R.layout.item_xinxi);
        recycleView.setAdapter(adapter);
        pageIndex = 1;
        loadMsgBoxes();
        recycleView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMsgBoxes();
            }
        });
        // Load-more fetches the next page only after a full page was seen; otherwise it just stops
        // the indicator.
        recycleView.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMoreMsgs) {
                    pageIndex++;
                    loadMsgBoxes();
                } else {
                    finishRefresh(1);
                }
            }

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMsgBoxes();
            }
        });
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, BaseViewHolder vh) {
                // The row is marked read before ChatActivity opens, and its id is kept for
                // onResume; the service box uses startChat, and every other box passes uid and
                // msgBoxId with the same id value, plus nickname and avatar extras.
                MsgBoxTable msgBoxInfo = adapter.getItem(position);
                if (msgBoxInfo != null) {
                    adapter.getItems().get(position).setIsRead("1");
                    adapter.notifyDataSetChanged();
                    openedMsgBoxId = adapter.getItems().get(position).getMsgBoxID();
                    if (msgBoxInfo.getMsgBoxID().equals(ApiConfig.SERVICE_UID)) {
                        ChatActivity.startChat(getActivity(), ApiConfig.SERVICE_UID);
                    } else {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("uid", msgBoxInfo.getMsgBoxID());
                        intent.putExtra("nickName", msgBoxInfo.getUsername());
                        intent.putExtra("msgBoxId", msgBoxInfo.getMsgBoxID());
                        intent.putExtra("userico", msgBoxInfo.getAvatar());
                        startActivity(intent);
                    }

                }
            }
        });
        menuPopup = new FloatMenu(getContext());
        menuPopup.inflate(R.menu.menu_chat);
        menuPopup.setMOnMenuItemClickListener(menuItemListener);
        adapter.setOnItemLongClickListener(new BaseListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position, BaseViewHolder vh) {
                // The menu opens at the last touch-down point, then the pressed box becomes the
                // target of its actions.
                menuPopup.show(content_relat, (int) touchX, (int) touchY);
                MsgBoxTable msgBoxInfo = adapter.getItem(position);
                if (msgBoxInfo != null) {
                    selectedMsgBoxId = msgBoxInfo.getMsgBoxID();
                }
            }
        });
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
        // Every touch first goes to the gesture detector, which has a no-op listener; ACTION_DOWN
        // also closes an open menu and is always reported as handled, while other actions return
        // the detector's result.
        touchListener = new MainActivity.TouchListener() {
            @Override
            public boolean handleTouch(MotionEvent motionEvent) {
                boolean ret = gestureDetector.onTouchEvent(motionEvent);

                // ACTION_MASK strips the pointer-index bits so the bare action code is compared.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下位置，长按菜单在此处弹出
                        touchX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        if (menuPopup.isShowing()) {
                            menuPopup.dismiss();
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        break;
                }

                return ret;
            }
        };
        ((MainActivity) getActivity()).addTouchListener(touchListener);
    }

}
