/*
 * Binds one gift message row in the message list. The constructor looks up the row's views and
 * records whether the row is on the sender's side. applyStyle copies date and avatar settings from
 * MessageListStyle. onBind fills the date, avatar, gift image, a title-and-count line, the user
 * name and the text, logs send status on sender rows, and sends clicks to the listeners and image
 * loader held by BaseMessageViewHolder.
 */
package cn.galrovel.messages;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.messages.MessageListStyle;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.view.RoundImageView;
import cn.jiguang.imui.view.RoundTextView;

import com.dratelor.publicutils.DbManager.MsgTable;

import app.config.ViewIds;

public class GiftMessageViewHolder extends BaseMessageViewHolder<MsgTable> implements MsgListAdapter.DefaultMessageViewHolder {

    private boolean mIsSender;
    private RelativeLayout mContentLayout;
    private RoundTextView mDateTv;
    private RoundImageView mAvatarIv;
    private TextView myName;
    private TextView title;
    private ImageView image;
    private TextView tvDescribe;

    public GiftMessageViewHolder(View itemView, boolean isHolderOfSender) {
        super(itemView);
        // Decides whether onBind checks the send status.
        mIsSender = isHolderOfSender;

        myName = (TextView) itemView.findViewById(ViewIds.myName);
        image = (ImageView) itemView.findViewById(ViewIds.image);
        title = (TextView) itemView.findViewById(ViewIds.title);
        tvDescribe = (TextView) itemView.findViewById(ViewIds.tvDescribe);

        mContentLayout = (RelativeLayout) itemView.findViewById(ViewIds.ll_content);
        mDateTv = (RoundTextView) itemView.findViewById(ViewIds.aurora_tv_msgitem_date);
        mAvatarIv = (RoundImageView) itemView.findViewById(ViewIds.aurora_iv_msgitem_avatar);
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        //时间的样式
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        mDateTv.setPadding(style.getDatePaddingLeft(),
                style.getDatePaddingTop(),
                style.getDatePaddingRight(),
                style.getDatePaddingBottom());
        mDateTv.setBgCornerRadius(style.getDateBgCornerRadius());
        mDateTv.setBgColor(style.getDateBgColor());

        //图像的样式
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        // The avatar's layout params are changed in place and set back so the new size is applied.
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
        mAvatarIv.setBorderRadius(style.getAvatarRadius());
    }

    public ImageView getAvatar() {
        return mAvatarIv;
    }

    public RelativeLayout getContentLayout() {
        return mContentLayout;
    }

    @Override
    public void onBind(MsgTable message) {
        String timeString = message.getTimeString();
        // Reset to visible first because holders are reused; without it a row once hidden for an
        // empty time would stay hidden.
        mDateTv.setVisibility(View.VISIBLE);
        if (timeString == null || TextUtils.isEmpty(timeString)) {
            mDateTv.setVisibility(View.GONE);
        } else {
            mDateTv.setText(timeString);
        }

        //设置头像
        boolean isAvatarExists = message.getFromUser().getAvatarFilePath()
                != null && !message.getFromUser().getAvatarFilePath().isEmpty();
        // The avatar is hidden only when there is no loader; with a loader but no path its image
        // and visibility are left as they were.
        if (isAvatarExists && mImageLoader != null) {
            mImageLoader.loadAvatarImage(mAvatarIv, message.getFromUser().getAvatarFilePath());
        } else if (mImageLoader == null) {
            mAvatarIv.setVisibility(View.GONE);
        }
        //设置对应的图片信息
        if (message.getGiftimg() != null && !message.getGiftimg().isEmpty()){
            if (mImageLoader!=null){
                // The gift image goes through the avatar-loading method of the loader.
                mImageLoader.loadAvatarImage(image,message.getGiftimg());
            }
        }

        // A gift titled "Rose" with count 3 shows as "Rose", a tab, then "X3"; a null title is
        // shown as the text "null".
        tvDescribe.setText(message.getGifttitle() + "\t" + "X" + message.getGiftcount());

        //设置用户的名字
        if (message.getUsername()!=null){
            // Name and text are set only when non-null, so otherwise the row keeps its previous
            // text.
            myName.setText(message.getUsername());
        }
        //基础设置
        if (message.getText() != null) {
            title.setText(message.getText());
        }
        //是否用户发出
        if (mIsSender) {
            String status = message.getmMsgStatus();
            // A switch on a null String throws NullPointerException, and statuses other than these
            // two do nothing.
            switch (status) {
                case "SEND_GOING":
                    Log.i("TxtViewHolder", "sending message");
                    break;
                case "SEND_SUCCEED":
                    Log.i("TxtViewHolder", "send message succeed");
                    break;
            }
        }

        // Listeners are set again on each bind so that they capture the current message.
        mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });

        mContentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(v, message);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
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
