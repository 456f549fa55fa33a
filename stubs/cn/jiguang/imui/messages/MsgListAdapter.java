// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): the RecyclerView adapter of the chat list. Position 0 is
// the newest message (the list is laid out reversed); built-in types (text, image, voice, video, event) get rows
// built in code, registered custom types get their layout and holder class; not the real library.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.ViewHolder;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jiguang.imui.view.RoundImageView;
import cn.jiguang.imui.view.RoundTextView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    /** View types of the built-in rows: BUILTIN + IMessage.MessageType ordinal. */
    private static final int BUILTIN = 100000;

    private final String mSenderId;
    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();
    private final SparseArray<CustomMsgConfig> mCustomMsgList = new SparseArray<>();
    private final MediaPlayer mMediaPlayer = new MediaPlayer();

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;
    private OnLoadMoreListener mLoadMoreListener;

    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private MessageListStyle mStyle;
    private boolean mIsEarPhoneOn;
    private int mLoadedPage;
    private int mCountAtLoadMore = -1;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mSenderId = senderId;
        mHolders = holders;
        mImageLoader = imageLoader;
    }

    /** Registers a custom row: messages whose getType() equals viewType use config's layout and holder. */
    public void addCustomMsgType(int viewType, CustomMsgConfig config) {
        mCustomMsgList.put(viewType, config);
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        mMsgStatusViewClickListener = listener;
    }

    /** Called when the list is scrolled to its oldest message. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Adds one page of history, given oldest first, after (= above) the messages shown. */
    public void addToEndChronologically(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int oldSize = mItems.size();
        for (int i = messages.size() - 1; i >= 0; i--) {
            mItems.add(messages.get(i));
        }
        notifyItemRangeInserted(oldSize, mItems.size() - oldSize);
    }

    /** Adds the newest message at the bottom (position 0). */
    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scrollToBottom && mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    public void delete(MESSAGE message) {
        int index = positionOf(message.getMsgId());
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Removes every message. */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /** Replaces the message that has the same msgId and redraws its row. */
    public void updateMessage(MESSAGE message) {
        int index = positionOf(message.getMsgId());
        if (index >= 0) {
            mItems.set(index, message);
            notifyItemChanged(index);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /** The player voice rows use. */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** 0 = play through the loudspeaker; any other value = through the earpiece. */
    public void setAudioPlayByEarPhone(int state) {
        mIsEarPhoneOn = state != 0;
        ViewHolderController.getInstance().setEarPhone(mIsEarPhoneOn);
        if (mContext == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (mIsEarPhoneOn) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    private int positionOf(String msgId) {
        for (int i = 0; i < mItems.size(); i++) {
            if (TextUtils.equals(mItems.get(i).getMsgId(), msgId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, true));
        }
        mLayoutManager = recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (mLoadMoreListener == null || !(mLayoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                int count = getItemCount();
                // once per list size: a new page makes the count grow and re-arms it
                if (count > 0 && last == count - 1 && count != mCountAtLoadMore) {
                    mCountAtLoadMore = count;
                    mLoadMoreListener.onLoadMore(++mLoadedPage, count);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int type = mItems.get(position).getType();
        if (mCustomMsgList.get(type) != null) {
            return type;
        }
        if (type < 0 || type >= IMessage.MessageType.values().length) {
            // an unregistered custom type shows as a received text
            type = IMessage.MessageType.RECEIVE_TEXT.ordinal();
        }
        return BUILTIN + type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // The stub always builds the fixed default style here, because it has no way to receive
        // one. In the library, the MessageList hands its own style to the adapter when the adapter
        // is set.
        if (mStyle == null) {
            mStyle = new MessageListStyle(mContext);
        }
        ViewHolder holder;
        CustomMsgConfig config = viewType < BUILTIN ? mCustomMsgList.get(viewType) : null;
        if (config != null) {
            View v = LayoutInflater.from(parent.getContext()).inflate(config.getResourceId(), parent, false);
            try {
                Constructor<? extends ViewHolder> ctor =
                        (Constructor) config.getClazz().getDeclaredConstructor(View.class, boolean.class);
                ctor.setAccessible(true);
                holder = ctor.newInstance(v, config.getIsSender());
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + config.getClazz()
                        + " (it needs a (View, boolean) constructor)", e);
            }
        } else {
            IMessage.MessageType type = IMessage.MessageType.values()[viewType - BUILTIN];
            holder = new DefaultHolder(parent.getContext(), type);
        }
        if (holder instanceof DefaultMessageViewHolder) {
            ((DefaultMessageViewHolder) holder).applyStyle(mStyle);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MESSAGE message = mItems.get(position);
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder h = (BaseMessageViewHolder) holder;
            h.mContext = mContext;
            h.mDensity = mContext.getResources().getDisplayMetrics().density;
            h.mPosition = position;
            h.mImageLoader = mImageLoader;
            h.mMsgClickListener = mMsgClickListener;
            h.mMsgLongClickListener = mMsgLongClickListener;
            h.mAvatarClickListener = mAvatarClickListener;
            h.mMsgStatusViewClickListener = mMsgStatusViewClickListener;
            h.mMediaPlayer = mMediaPlayer;
            h.mIsEarPhoneOn = mIsEarPhoneOn;
        }
        holder.onBind(message);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** Layout settings of the built-in rows; this stand-in builds those rows in code, so it holds none. */
    public static class HoldersConfig {
        public HoldersConfig() {
        }
    }

    /** A holder implementing this gets the list style right after it is created. */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalCount);
    }

    /** Row of a built-in type: date, avatar, bubble (text / picture / voice / video) and send status. */
    private static class DefaultHolder extends BaseMessageViewHolder<IMessage> implements DefaultMessageViewHolder {

        private final IMessage.MessageType type;
        private final boolean isSender;
        private final RoundTextView dateTv;
        private final RoundImageView avatarIv;
        private final FrameLayout bubble;
        private final TextView textTv;
        private final ImageView pictureIv;
        private final TextView statusTv;

        DefaultHolder(Context context, IMessage.MessageType type) {
            super(new LinearLayout(context));
            this.type = type;
            this.isSender = type.name().startsWith("SEND_");
            float d = context.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * d);

            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(pad, pad / 2, pad, pad / 2);

            dateTv = new RoundTextView(context);
            LinearLayout.LayoutParams dateLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dateLp.gravity = Gravity.CENTER_HORIZONTAL;
            dateLp.bottomMargin = pad / 2;
            root.addView(dateTv, dateLp);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(type == IMessage.MessageType.EVENT ? Gravity.CENTER_HORIZONTAL
                    : (isSender ? Gravity.END : Gravity.START) | Gravity.TOP);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            avatarIv = new RoundImageView(context);
            avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarIv.setBackgroundColor(0xFFDDDDDD);

            bubble = new FrameLayout(context);
            bubble.setPadding(pad, pad, pad, pad);
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setCornerRadius(pad);
            bg.setColor(type == IMessage.MessageType.EVENT ? 0x00000000 : (isSender ? 0xFF9FE65C : 0xFFFFFFFF));
            bubble.setBackground(bg);
            textTv = new TextView(context);
            textTv.setTextColor(type == IMessage.MessageType.EVENT ? 0xFF888888 : 0xFF222222);
            textTv.setTextSize(15);
            bubble.addView(textTv);
            pictureIv = new ImageView(context);
            pictureIv.setAdjustViewBounds(true);
            pictureIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bubble.addView(pictureIv, new FrameLayout.LayoutParams((int) (120 * d), (int) (120 * d)));

            statusTv = new TextView(context);
            statusTv.setTextColor(0xFFE53935);
            statusTv.setPadding(pad / 2, pad, pad / 2, pad);

            LinearLayout.LayoutParams bubbleLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bubbleLp.leftMargin = pad;
            bubbleLp.rightMargin = pad;
            bubbleLp.weight = 0;
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams((int) (40 * d), (int) (40 * d));
            if (type == IMessage.MessageType.EVENT) {
                row.addView(bubble, bubbleLp);
            } else if (isSender) {
                row.addView(statusTv);
                row.addView(bubble, bubbleLp);
                row.addView(avatarIv, avatarLp);
            } else {
                row.addView(avatarIv, avatarLp);
                row.addView(bubble, bubbleLp);
                row.addView(statusTv);
            }
        }

        @Override
        public void applyStyle(MessageListStyle style) {
            dateTv.setTextSize(style.getDateTextSize());
            dateTv.setTextColor(style.getDateTextColor());
            dateTv.setPadding(style.getDatePaddingLeft(), style.getDatePaddingTop(),
                    style.getDatePaddingRight(), style.getDatePaddingBottom());
            dateTv.setBgCornerRadius(style.getDateBgCornerRadius());
            dateTv.setBgColor(style.getDateBgColor());
            ViewGroup.LayoutParams lp = avatarIv.getLayoutParams();
            lp.width = style.getAvatarWidth();
            lp.height = style.getAvatarHeight();
            avatarIv.setLayoutParams(lp);
            avatarIv.setBorderRadius(style.getAvatarRadius());
        }

        @Override
        public void onBind(final IMessage message) {
            String time = message.getTimeString();
            dateTv.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
            dateTv.setText(time);

            IUser user = message.getFromUser();
            if (user != null && !TextUtils.isEmpty(user.getAvatarFilePath()) && mImageLoader != null) {
                mImageLoader.loadAvatarImage(avatarIv, user.getAvatarFilePath());
            }

            final String media = message.getMediaFilePath();
            textTv.setVisibility(View.VISIBLE);
            pictureIv.setVisibility(View.GONE);
            switch (type) {
                case SEND_IMAGE:
                case RECEIVE_IMAGE:
                    textTv.setVisibility(View.GONE);
                    pictureIv.setVisibility(View.VISIBLE);
                    if (mImageLoader != null && media != null) {
                        mImageLoader.loadImage(pictureIv, media);
                    }
                    break;
                case SEND_VIDEO:
                case RECEIVE_VIDEO:
                    pictureIv.setVisibility(View.VISIBLE);
                    if (mImageLoader != null && media != null) {
                        mImageLoader.loadVideo(pictureIv, media);
                    }
                    textTv.setText("\u25B6 " + formatDuration(message.getDuration()));
                    break;
                case SEND_VOICE:
                case RECEIVE_VOICE:
                    textTv.setText("\uD83D\uDD0A " + formatDuration(message.getDuration()));
                    break;
                default:
                    textTv.setText(message.getText());
                    break;
            }

            // This stub shows the sending and failed states as a plain text mark. The library's
            // rows use a progress indicator and a resend button instead.
            IMessage.MessageStatus status = message.getMessageStatus();
            if (status == IMessage.MessageStatus.SEND_GOING) {
                statusTv.setText("\u2026");
                statusTv.setVisibility(View.VISIBLE);
            } else if (status == IMessage.MessageStatus.SEND_FAILED) {
                statusTv.setText("!");
                statusTv.setVisibility(View.VISIBLE);
            } else {
                statusTv.setVisibility(View.GONE);
            }
            statusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgStatusViewClickListener != null) {
                        mMsgStatusViewClickListener.onStatusViewClick(message);
                    }
                }
            });

            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.RECEIVE_VOICE)
                            && media != null && mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.stop();
                        } else {
                            ViewHolderController.getInstance().play(mMediaPlayer, media);
                        }
                    }
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(v, message);
                    }
                    return true;
                }
            });
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
        }

        /** Seconds as m:ss. */
        private static String formatDuration(long seconds) {
            return String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
        }
    }
}
