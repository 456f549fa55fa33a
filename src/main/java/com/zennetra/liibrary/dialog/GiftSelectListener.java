/*
 * Callback carrying the chosen gift list and a count that arrives as a string.
 */
package com.zennetra.liibrary.dialog;

import android.view.View;

import com.dratelor.publicutils.entity.GiftBean;

import java.util.List;

public interface GiftSelectListener
{
    void onGiftSelected(View view, List<GiftBean> selectedList,String count);
}
