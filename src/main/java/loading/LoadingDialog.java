package loading;

import android.app.Activity;
import android.app.Dialog;

import com.zennetra.liibrary.dialog.GiftDialogHelper;

/**
 * The one loading dialog on screen (GiftDialogHelper's spinner): show puts it up over an activity,
 * dismiss takes it down.
 */
public class LoadingDialog {
    private static final LoadingDialog instance = new LoadingDialog();
    private Dialog dialog;

    public static LoadingDialog getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        // Not cancelable by back key, so only dismiss removes it. A second show keeps only the
        // newest dialog here.
        dialog = GiftDialogHelper.showLoading(activity, false);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the dialog and its activity are not held on to.
        dialog = null;
    }
}
