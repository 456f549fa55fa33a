// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): callbacks of menu items added with MenuManager.addCustomMenu;
// not the real library.
package cn.jiguang.imui.chatinput.listener;

import cn.jiguang.imui.chatinput.menu.view.MenuFeature;
import cn.jiguang.imui.chatinput.menu.view.MenuItem;

public interface CustomMenuEventListener {

    /** @return true to show the MenuFeature registered under the same tag */
    boolean onMenuItemClick(String tag, MenuItem menuItem);

    void onMenuFeatureVisibilityChanged(int visibility, String tag, MenuFeature menuFeature);
}
