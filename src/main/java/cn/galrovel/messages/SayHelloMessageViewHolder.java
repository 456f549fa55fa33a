/*
 * Binds one greeting message row of the chat list. applyStyle sizes the date label and the avatar
 * from the list style, and onBind fills the date, avatar, name and text from a MsgTable. onBind
 * also wires click, long-click and avatar-click to the listeners inherited from
 * BaseMessageViewHolder. The image loader and the three listeners are inherited fields that may be
 * null, and each use checks for null first.
 */
package cn.galrovel.messages;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galrovel.R;
import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.messages.MessageListStyle;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.view.RoundImageView;
import cn.jiguang.imui.view.RoundTextView;

import com.dratelor.publicutils.DbManager.MsgTable;

/**
 * Row view for say-hello messages (types 19 sent, 20 received): date, avatar, sender name and the
 * greeting text. Sent and received rows share this class; their layouts differ only in which side
 * the avatar sits, so the sender flag of the constructor is not needed here.
 */
public class SayHelloMessageViewHolder extends BaseMessageViewHolder<MsgTable> implements MsgListAdapter.DefaultMessageViewHolder {

    private final RoundTextView mDateTv;
    private final RoundImageView mAvatarIv;
    private final TextView mDisplayNameTv;
    private final TextView mMsgTv;

    public SayHelloMessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        // The sent and received layouts must both contain these four ids with these view types, or
        // the casts fail or a later call hits null.
        mDateTv = (RoundTextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mAvatarIv = (RoundImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        mDisplayNameTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_display_name);
        mMsgTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_message);
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        mDateTv.setPadding(style.getDatePaddingLeft(), style.getDatePaddingTop(),
                style.getDatePaddingRight(), style.getDatePaddingBottom());
        mDateTv.setBgCornerRadius(style.getDateBgCornerRadius());
        mDateTv.setBgColor(style.getDateBgColor());

        // Changes the existing layout params in place and sets them back so the new avatar size
        // takes effect.
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
        mAvatarIv.setBorderRadius(style.getAvatarRadius());
    }

    @Override
    public void onBind(final MsgTable message) {
        String timeString = message.getTimeString();
        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous message's date state.
        if (TextUtils.isEmpty(timeString)) {
            mDateTv.setVisibility(View.GONE);
        } else {
            mDateTv.setVisibility(View.VISIBLE);
            mDateTv.setText(timeString);
        }

        // getFromUser may be null, and the avatar path is then null.
        String avatar = message.getFromUser() == null ? null : message.getFromUser().getAvatarFilePath();
        // The avatar loads only when both a loader and a path exist; with no loader at all, the
        // avatar is hidden.
        if (mImageLoader != null && !TextUtils.isEmpty(avatar)) {
            mAvatarIv.setVisibility(View.VISIBLE);
            mImageLoader.loadAvatarImage(mAvatarIv, avatar);
        } else if (mImageLoader == null) {
            mAvatarIv.setVisibility(View.GONE);
        }

        // The message's own username comes first and the sender's display name is the fallback;
        // when both are missing an empty string is shown, so stale text from a recycled row is
        // cleared.
        String name = message.getUsername();
        if (TextUtils.isEmpty(name) && message.getFromUser() != null) {
            name = message.getFromUser().getDisplayName();
        }
        mDisplayNameTv.setText(name == null ? "" : name);
        mMsgTv.setText(message.getText() == null ? "" : message.getText());

        // Listeners are set again on every bind so they capture this message, not one from an
        // earlier use of the row.
        mMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
        mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(v, message);
                    // Returning true consumes the long press so no click follows; false lets the
                    // press go on to normal handling.
                    return true;
                }
                return false;
            }
        });
        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onAvatarClick(message);
                }
            }
        });
    }
}
