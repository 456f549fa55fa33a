/*
 * Groups the emojis of one kind: emojiType tags the group and emojiList holds its EmojiBean
 * entries; toString prints both.
 */
package com.selmero.FriendsCircle.beans.emoji;

import java.util.List;

public class EmojiDataSource {
    private int emojiType;
    private List<EmojiBean> emojiList;

    public List<EmojiBean> getEmojiList() {
        return emojiList;
    }

    public int getEmojiType() {
        return emojiType;
    }

    /**
     * Stores the given list as is, with no copy and no null check.
     */
    public void setEmojiList( List<EmojiBean> emojiList) {
        this.emojiList = emojiList;
    }

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    @Override
    public String toString() {
        return "EmojiDataSource{"
               + "emojiType=" + emojiType
               + ", emojiList=" + emojiList
               + '}';
    }
}
