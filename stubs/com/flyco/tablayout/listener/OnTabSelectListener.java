// Stand-in for FlycoTabLayout 2.1.x (com.flyco.tablayout): tab click callbacks; not the real library.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
