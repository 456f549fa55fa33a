package cn.galrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haboo.gihbbu.R;

import java.util.Map;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.CustomMenuEventListener;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;
import menu.MenuConfig;

/**
 * The chat screen's body: a title bar, the message list inside a pull-to-refresh layout, and the
 * chat input. The parts come from the layout when it declares them inside this view (ids
 * title_tv, pull_to_refresh_layout, msg_list, chat_input); otherwise this view inflates
 * R.layout.chat_view_content itself. It sets itself up when inflated, so hosts only call the
 * setters below.
 */
public class ChatView extends LinearLayout {

    private TextView mTitle;
    private RecyclerView mMsgList;
    private ChatInputView mChatInput;
    private PullToRefreshLayout mPtrLayout;

    public ChatView(Context context) {
        this(context, null);
    }

    /**
     * onFinishInflate runs only for a view inflated from XML. A ChatView created in code sets none
     * of its parts, and every setter below then hits null fields.
     */
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initModule();
    }

    private void initModule() {
        // msg_list alone decides. If it is declared, chat_view_content is not inflated, so
        // title_tv, chat_input and pull_to_refresh_layout must be declared too or their fields
        // stay null.
        if (findViewById(R.id.msg_list) == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.chat_view_content, this);
        }
        mTitle = (TextView) findViewById(R.id.title_tv);
        mMsgList = (RecyclerView) findViewById(R.id.msg_list);
        mChatInput = (ChatInputView) findViewById(R.id.chat_input);
        mPtrLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        // Fixed size lets the list skip its own relayout when items change. It assumes the list's
        // size never depends on its content.
        mMsgList.setHasFixedSize(true);
    }

    /**
     * Adds the config's custom menu items (for example the gift item) to the input menu row, and
     * its menu listener when it has one.
     */
    public void setMenuConfig(MenuConfig config) {
        if (config == null) {
            return;
        }
        // Items are added in the map's iteration order, so a map without a defined order gives no
        // fixed menu order.
        for (Map.Entry<String, Integer> item : config.getCustomMenus().entrySet()) {
            mChatInput.getMenuManager().addCustomMenu(item.getKey(), item.getValue(), 0);
        }
        // A null listener leaves any listener set earlier in place.
        if (config.getCustomMenuListener() != null) {
            setCustomMenuEventListener(config.getCustomMenuListener());
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setAdapter(MsgListAdapter adapter) {
        mMsgList.setAdapter(adapter);
    }

    public PullToRefreshLayout getPtrLayout() {
        return mPtrLayout;
    }

    public RecyclerView getMessageListView() {
        return mMsgList;
    }

    public ChatInputView getChatInputView() {
        return mChatInput;
    }

    public View getSelectAlbumBtn() {
        return mChatInput.getSelectAlbumBtn();
    }

    /**
     * Touches on the message list (not on the input) reach the listener, e.g. to close the
     * keyboard and the menu.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // The listener is attached to the message list, not to this view, so touches on the title
        // or the input never reach it.
        mMsgList.setOnTouchListener(listener);
    }

    public void setCustomMenuEventListener(CustomMenuEventListener listener) {
        mChatInput.getMenuManager().setCustomMenuClickListener(listener);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mChatInput.setMenuClickListener(listener);
    }

    public void setCameraCaptureFile(String path, String fileName) {
        mChatInput.setCameraCaptureFile(path, fileName);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mChatInput.setRecordVoiceListener(listener);
    }

    public void setRecordVoiceFile(String path, String fileName) {
        mChatInput.getRecordVoiceButton().setVoiceFilePath(path, fileName);
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        mChatInput.setOnCameraCallbackListener(listener);
    }
}
