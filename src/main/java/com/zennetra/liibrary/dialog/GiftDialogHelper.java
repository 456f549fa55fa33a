package com.zennetra.liibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.dratelor.publicutils.entity.GiftBean;

import java.util.List;

/**
 * One-call openers for the library dialogs: the gift picker, the image grid, the text menu and a
 * plain loading spinner.
 */
public class GiftDialogHelper {

    /**
     * Only static openers; never instantiated.
     */
    private GiftDialogHelper() {
    }

    /**
     * Shows the gift picker. customId preselects the gift with that id (else the first gift);
     * count is the starting amount.
     */
    public static GiftDialog showGiftDialog(String count, String customId, FragmentManager fm, boolean singleChoice,
                                            String title, String positiveText, String negativeText, boolean cancelable,
                                            List<GiftBean> gifts, GiftSelectListener listener) {
        GiftDialog dialog = GiftDialog.newInstance(count, customId, title, singleChoice, positiveText, negativeText,
                cancelable, gifts, listener);
        // show commits the fragment transaction asynchronously, so the returned dialog may not be
        // attached yet. Each opener uses its own tag in fm.
        dialog.show(fm, "GiftDialog");
        return dialog;
    }

    /**
     * Shows a grid of round images (urls) with two buttons.
     */
    public static GridDoubleButtonDialog showDialog(FragmentManager fm, String title, String positiveText, String negativeText,
                                                    boolean cancelable, List<String> urls, DialogActionListener listener) {
        GridDoubleButtonDialog dialog = GridDoubleButtonDialog.newInstance(title, positiveText, negativeText, cancelable,
                urls, listener);
        dialog.show(fm, "GridDoubleButtonDialog");
        return dialog;
    }

    /**
     * Shows a list of texts with two buttons; a tapped text goes to listener.onItemClick.
     */
    public static ListDialog showMenuDialog(FragmentManager fm, String title, String positiveText, String negativeText,
                                            boolean cancelable, List<String> items, DialogActionListener listener) {
        ListDialog dialog = ListDialog.newInstance(title, positiveText, negativeText, cancelable, items, listener);
        dialog.show(fm, "ListDialog");
        return dialog;
    }

    /**
     * Shows a cancelable loading spinner; the caller dismisses it.
     */
    public static Dialog showLoading(Context context) {
        // Back key cancels; touches outside still never do.
        return showLoading(context, true);
    }

    /**
     * Shows a loading spinner with no title; the caller dismisses it.
     */
    public static Dialog showLoading(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, which installs the window's content; requesting a
        // feature afterwards throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        // Outside touches never cancel, even when cancelable is true; only the back key does then.
        dialog.setCanceledOnTouchOutside(false);
        // Shown at once, so context needs a window, as an Activity does; the caller keeps the
        // returned dialog to dismiss it.
        dialog.show();
        return dialog;
    }
}
