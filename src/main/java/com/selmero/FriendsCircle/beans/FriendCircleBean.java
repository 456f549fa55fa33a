package com.selmero.FriendsCircle.beans;

import com.dratelor.publicutils.entity.Dynamic.BaseDynamicBean;

import java.util.List;

/**
 * One moments post as the feed shows it: the base dynamic bean (id, userBean, content, media,
 * baseCommentBeans ...) plus its likes as PraiseBean items.
 */
public class FriendCircleBean extends BaseDynamicBean {

    /**
     * Null until set. The adapter creates the list on the first added like and treats null as no
     * likes.
     */
    private List<PraiseBean> praiseBeans;

    public List<PraiseBean> getPraiseBeans() {
        return praiseBeans;
    }

    public void setPraiseBeans(List<PraiseBean> praiseBeans) {
        this.praiseBeans = praiseBeans;
    }
}
