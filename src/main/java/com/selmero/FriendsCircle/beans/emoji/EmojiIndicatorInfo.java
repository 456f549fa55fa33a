/*
 * Immutable pair, set only in the constructor, that links an emoji type to an indicator index.
 */
package com.selmero.FriendsCircle.beans.emoji;

public class EmojiIndicatorInfo {
    private int emojiType;
    private int indicatorIndex;

    public EmojiIndicatorInfo(int emojiType, int indicatorIndex) {
        this.emojiType = emojiType;
        this.indicatorIndex = indicatorIndex;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public int getIndicatorIndex() {
        return indicatorIndex;
    }
}
