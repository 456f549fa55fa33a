/*
 * Serves a fixed list of prepared Fragment instances to a ViewPager, one page per list entry. Tab
 * titles come by position from a parallel array. destroyItem is overridden with an empty body, so
 * this adapter does not remove a page's fragment when the pager lets that page go.
 */
package com.fenvatia.easybehavior.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Replaced by the constructor's list, so this empty list is only the initial value.
     */
    private List<Fragment> fragments = new ArrayList<>(0);
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> frags, String[] titles) {
        super(fm);
        this.fragments = frags;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, so the same fragment is handed out each time that
        // position is asked for.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same position as fragments, so it needs at least as many
        // entries; a null array gives every tab an empty title.
        if (titles != null) {
            return titles[position];
        } else {
            return "";
        }
    }
}
