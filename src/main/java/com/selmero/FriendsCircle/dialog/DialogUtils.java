package com.selmero.FriendsCircle.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.haboo.gihbbu.R;

/**
 * Small dialogs of the moments screens.
 */
public class DialogUtils {

    /** Asks message with OK / cancel; onConfirm runs on OK. */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.tishi)
                .setMessage(message)
                .setPositiveButton(R.string.queren, onConfirm)
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }

    /** Shows and returns a spinner dialog; the caller dismisses it. */
    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
