// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): adds custom items to the input menu row; a click asks the
// CustomMenuEventListener and, if it returns true, shows the MenuFeature of the same tag; not the real library.
package cn.jiguang.imui.chatinput.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.CustomMenuEventListener;
import cn.jiguang.imui.chatinput.menu.view.MenuFeature;
import cn.jiguang.imui.chatinput.menu.view.MenuItem;

public class MenuManager {

    private final ChatInputView chatInputView;
    private final LinearLayout menuItemContainer;
    private final FrameLayout menuContainer;
    private final Map<String, MenuFeature> features = new HashMap<>();
    private CustomMenuEventListener listener;
    private MenuFeature shown;

    public MenuManager(ChatInputView chatInputView, LinearLayout menuItemContainer, FrameLayout menuContainer) {
        this.chatInputView = chatInputView;
        this.menuItemContainer = menuItemContainer;
        this.menuContainer = menuContainer;
    }

    public void setCustomMenuClickListener(CustomMenuEventListener l) {
        listener = l;
    }

    public void addCustomMenu(final String tag, final MenuItem menuItem, MenuFeature menuFeature) {
        menuItem.setTag(tag);
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.onMenuItemClick(tag, menuItem)) {
                    showFeature(tag);
                }
            }
        });
        menuItemContainer.addView(menuItem, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (menuFeature != null) {
            menuFeature.setTag(tag);
            menuFeature.setVisibility(View.GONE);
            menuContainer.addView(menuFeature);
            features.put(tag, menuFeature);
        }
    }

    public void addCustomMenu(String tag, int menuItemResource, int menuFeatureResource) {
        LayoutInflater inflater = LayoutInflater.from(chatInputView.getContext());
        MenuItem item = (MenuItem) inflater.inflate(menuItemResource, menuItemContainer, false);
        MenuFeature feature = menuFeatureResource == 0 ? null
                : (MenuFeature) inflater.inflate(menuFeatureResource, menuContainer, false);
        addCustomMenu(tag, item, feature);
    }

    private void showFeature(String tag) {
        MenuFeature feature = features.get(tag);
        if (feature == null) {
            return;
        }
        if (feature == shown && chatInputView.getMenuState() == View.VISIBLE) {
            chatInputView.dismissMenuLayout();
            return;
        }
        chatInputView.showMenuPanel(feature);
        hideCustomMenu();
        feature.setVisibility(View.VISIBLE);
        shown = feature;
        if (listener != null) {
            listener.onMenuFeatureVisibilityChanged(View.VISIBLE, tag, feature);
        }
    }

    /** Hides the custom panel that is showing, if any. */
    public void hideCustomMenu() {
        if (shown != null && shown.getVisibility() != View.GONE) {
            shown.setVisibility(View.GONE);
            if (listener != null) {
                listener.onMenuFeatureVisibilityChanged(View.GONE, (String) shown.getTag(), shown);
            }
        }
        shown = null;
    }
}
