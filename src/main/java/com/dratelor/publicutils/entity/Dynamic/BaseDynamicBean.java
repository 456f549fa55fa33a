/*
 * Holds one post for display: its author, text, image and video links, location, praise and
 * comment lists, and flags that control which parts are shown. Every field is public and also has
 * a plain getter and setter, so code that writes a field directly and code that goes through an
 * accessor see the same state. No getter copies what it returns.
 */
package com.dratelor.publicutils.entity.Dynamic;

import com.dratelor.publicutils.entity.User;

import java.util.List;

public class BaseDynamicBean {

    public String id;
    /**
     * The author of the post.
     */
    public User userBean;
    /**
     * The users who praised the post, one BaseSupportBean each; null until something sets it.
     */
    public List<BaseSupportBean> baseSupportBeans;
    /**
     * The comments under the post, one BaseCommentBean each.
     */
    public List<BaseCommentBean> baseCommentBeans;
    public boolean isExpanded;// 是否展开
    public String content;
    public List<String> imageUrls;
    public List<String> videoUrls;
    public String txtLocation;
    /**
     * Extra details such as time and source, held in a separate bean.
     */
    public BaseOtherInfoBean otherInfoBean;
    public String product;
    public boolean isShowPraise;
    public boolean isShowComment;
    public boolean isShowCheckAll;
    /**
     * A numeric type for the post, with no meaning attached to it in this class.
     */
    public int viewType;

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public List<BaseCommentBean> getBaseCommentBeans() {
        return baseCommentBeans;
    }

    public void setBaseCommentBeans(List<BaseCommentBean> baseCommentBeans) {
        this.baseCommentBeans = baseCommentBeans;
    }

    public List<BaseSupportBean> getBaseSupportBeans() {
        return baseSupportBeans;
    }

    public void setBaseSupportBeans(List<BaseSupportBean> baseSupportBeans) {
        this.baseSupportBeans = baseSupportBeans;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public BaseOtherInfoBean getOtherInfoBean() {
        return otherInfoBean;
    }

    public void setOtherInfoBean(BaseOtherInfoBean otherInfoBean) {
        this.otherInfoBean = otherInfoBean;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getTxtLocation() {
        return txtLocation;
    }

    public void setTxtLocation(String txtLocation) {
        this.txtLocation = txtLocation;
    }

    public User getUserBean() {
        return userBean;
    }

    public void setUserBean(User userBean) {
        this.userBean = userBean;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The boolean accessors drop the "is" prefix in their setter names (setExpanded, setShowPraise
     * and so on) but write the same public fields.
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isShowPraise() {
        return isShowPraise;
    }

    public void setShowPraise(boolean showPraise) {
        isShowPraise = showPraise;
    }

    public boolean isShowComment() {
        return isShowComment;
    }

    public void setShowComment(boolean showComment) {
        isShowComment = showComment;
    }

    public boolean isShowCheckAll() {
        return isShowCheckAll;
    }

    public void setShowCheckAll(boolean showCheckAll) {
        isShowCheckAll = showCheckAll;
    }
}
