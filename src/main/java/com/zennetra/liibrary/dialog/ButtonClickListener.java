/*
 * Callback pair for cancel and confirm clicks, each given the clicked view.
 */
package com.zennetra.liibrary.dialog;

import android.view.View;

public interface ButtonClickListener
{
    void onCancel(View v);
    
    void onConfirm(View v);
}
