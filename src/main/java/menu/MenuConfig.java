package menu;

import android.content.Context;

import com.haboo.gihbbu.R;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jiguang.imui.chatinput.listener.CustomMenuEventListener;

/**
 * The custom items of the chat input's menu row, by tag, each with its item layout (by default
 * only the gift item "MY_CUSTOM_GIFT"), and the listener for them if the config brings one.
 * cn.galrovel.views.ChatView.setMenuConfig applies it.
 */
public class MenuConfig {

    /**
     * Insertion order is kept, which is the order the items appear in the menu.
     */
    private final Map<String, Integer> customMenus = new LinkedHashMap<>();
    /**
     * Never assigned in this class, so getCustomMenuListener returns null.
     */
    private CustomMenuEventListener customMenuListener;

    /**
     * context is not used.
     */
    public MenuConfig(Context context) {
        customMenus.put("MY_CUSTOM_GIFT", R.layout.menu_item_gift);
    }

    /** Tag -> item layout (a cn.jiguang.imui.chatinput.menu.view.MenuItem), in menu order. */
    public Map<String, Integer> getCustomMenus() {
        // The live map, not a copy; changes by the caller change this config.
        return customMenus;
    }

    /** Null unless the config brings its own listener; the host then sets one. */
    public CustomMenuEventListener getCustomMenuListener() {
        return customMenuListener;
    }
}
