/*
 * Pairs an emoji's name with an int resource reference for its image; being Serializable, it can
 * go through Java serialization, and toString prints both fields.
 */
package com.selmero.FriendsCircle.beans.emoji;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    private String emojiName;
    /**
     * An int resource reference, 0 until setEmojiResource is called.
     */
    private int emojiResource;

    public String getEmojiName() {
        return emojiName;
    }

    public int getEmojiResource() {
        return emojiResource;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setEmojiResource(int emojiResource) {
        this.emojiResource = emojiResource;
    }

    @Override
    public String toString() {
        return "EmojiBean{"
             + "emojiName='" + emojiName + '\''
             + ", emojiResource=" + emojiResource
             + '}';
    }
}
