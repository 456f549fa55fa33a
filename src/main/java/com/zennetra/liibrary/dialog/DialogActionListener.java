/*
 * Callbacks that the grid and list dialogs fire for their positive and negative buttons and for a
 * tapped item, which passes that item's string.
 */
package com.zennetra.liibrary.dialog;

import android.view.View;

public interface DialogActionListener
{
    void onPositiveClick(View v);

    void onNegativeClick(View v);

    void onItemClick(View v, String item);
}
