/*
 * Gives the tab bar a fixed title; both icon getters return 0, so the tab shows its text only.
 */
package model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of the profile's tab bar.
 */
public class TabItem implements CustomTabEntity {
    private final String title;

    public TabItem(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
