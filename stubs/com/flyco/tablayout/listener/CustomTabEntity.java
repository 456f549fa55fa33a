// Stand-in for FlycoTabLayout 2.1.x (com.flyco.tablayout): one tab's title and icons; not the real library.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /** Drawable id shown while selected; 0 = no icon. */
    int getTabSelectedIcon();

    /** Drawable id shown while not selected; 0 = no icon. */
    int getTabUnselectedIcon();
}
