package com.selmero.FriendsCircle.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.haboo.gihbbu.R;

/**
 * Small dialogs of the moments screens.
 */
public class DialogUtils {

    /** Asks message with OK / cancel; onConfirm runs on OK. */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        // Cancel has a null listener, so it only closes the dialog. A null onConfirm makes OK do
        // the same.
        new AlertDialog.Builder(context)
                .setTitle(R.string.tishi)
                .setMessage(message)
                .setPositiveButton(R.string.queren, onConfirm)
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }
}
