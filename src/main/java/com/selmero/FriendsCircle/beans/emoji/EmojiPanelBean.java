/*
 * Describes one page of an emoji panel: the emoji type it belongs to, the EmojiBean items on that
 * page and an int maxPage.
 */
package com.selmero.FriendsCircle.beans.emoji;

import java.util.List;

public class EmojiPanelBean {
    private int emojiType;
    private List<EmojiBean> emojiBeansPerPage;
    private int maxPage;

    public List<EmojiBean> getEmojiBeansPerPage() {
        return emojiBeansPerPage;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public int getMaxPage() {
        return maxPage;
    }

    /**
     * All three setters store values as given, with no range or null checks.
     */
    public void setEmojiBeansPerPage(List<EmojiBean> emojiBeansPerPage) {
        this.emojiBeansPerPage = emojiBeansPerPage;
    }

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }
}
