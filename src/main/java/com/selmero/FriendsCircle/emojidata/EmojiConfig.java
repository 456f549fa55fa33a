/*
 * When the class is first loaded, it builds a single emoji set of type 0 that pairs each name with
 * its drawable, and publishes it in the shared dataSources list.
 */
package com.selmero.FriendsCircle.emojidata;

import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.beans.emoji.EmojiBean;
import com.selmero.FriendsCircle.beans.emoji.EmojiDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji sets the emoji panel offers: one set (type 0) of named emoji pictures.
 */
public class EmojiConfig {

    public static final List<EmojiDataSource> dataSources = new ArrayList<>();

    static {
        // names and resources are parallel: index i of each makes one emoji, so both arrays must
        // keep the same order and length.
        String[] names = {"[angry]", "[bored]", "[confused]", "[crying]", "[embarrassed]", "[emoticons]"};
        int[] resources = {R.drawable.emoji_01_angry, R.drawable.emoji_01_bored, R.drawable.emoji_01_confused,
                R.drawable.emoji_01_crying, R.drawable.emoji_01_embarrassed, R.drawable.emoji_01_emoticons};
        List<EmojiBean> emojis = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            EmojiBean bean = new EmojiBean();
            bean.setEmojiName(names[i]);
            bean.setEmojiResource(resources[i]);
            emojis.add(bean);
        }
        EmojiDataSource source = new EmojiDataSource();
        source.setEmojiType(0);
        source.setEmojiList(emojis);
        dataSources.add(source);
    }
}
