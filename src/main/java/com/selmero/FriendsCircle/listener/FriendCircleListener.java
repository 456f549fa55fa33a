package com.selmero.FriendsCircle.listener;

import android.view.View;
import android.widget.TextView;

import com.selmero.FriendsCircle.beans.FriendCircleBean;

/**
 * Clicks inside a row of the moments list (FriendCircleAdapter). Positions are adapter positions.
 */
public interface FriendCircleListener {

    /** The video cover of a post was tapped; url is the video. */
    void onVideoClick(String url);

    /** The like button of the post at position was tapped. */
    void onPraiseClick(int position);

    /** The comment button of the post at position was tapped. */
    void onCommentClick(int position);

    /** The author's avatar or name was tapped. */
    void onUserClick(String uid, String nickName);

    /** The "more" button of a post by someone else was tapped; view is the button. */
    void onMoreClick(int position, FriendCircleBean bean, View view, TextView textView);

    /** The text of a post was tapped. Screens that do nothing with it need not implement it. */
    default void onTextClick(int position, String text) {
    }

    /** The delete button of one's own post was tapped; id is the post id. */
    default void onDeleteClick(int position, String id) {
    }
}
