/*
 * Wraps an existing Dialog in a DialogFragment so a FragmentManager can show it. newInstance
 * stores the dialog and an optional cancel listener, onCreateDialog returns that dialog, and
 * onCancel forwards cancellation to the listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.internal.Preconditions;

/** A fragment to display an error dialog. */
public class SupportErrorDialogFragment extends DialogFragment {
  @NonNull
  public static SupportErrorDialogFragment newInstance(
      @NonNull Dialog dialog, @Nullable DialogInterface.OnCancelListener listener) {
    SupportErrorDialogFragment errorDialogFragment = new SupportErrorDialogFragment();
    Dialog newDialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    // The dialog's own listeners are cleared because DialogFragment installs its own on the dialog
    // it shows; cancellation then reaches the stored listener through onCancel.
    newDialog.setOnCancelListener(null);
    newDialog.setOnDismissListener(null);
    errorDialogFragment.dialog = newDialog;
    if (listener != null) {
      errorDialogFragment.cancelListener = listener;
    }
    return errorDialogFragment;
  }

  private Dialog dialog;
  private DialogInterface.OnCancelListener cancelListener;

  @Nullable private Dialog defaultDialog;


  public SupportErrorDialogFragment() {
    super();
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialogInterface) {
    if (cancelListener != null) {
      cancelListener.onCancel(dialogInterface);
    }
  }


  @Override
  @NonNull
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialogToReturn;

    // dialog is null when the system recreated the fragment with the no-argument constructor,
    // because the field is not saved.
    if (dialog == null) {
      // Only set our default dialog if there's not already one set.
      setShowsDialog(false);
      if (defaultDialog == null) {
        defaultDialog = new AlertDialog.Builder(Preconditions.requireNotNull(getContext())).create();
      }
      dialogToReturn = defaultDialog;
    } else {
      // If a dialog is set, return the dialog.
      dialogToReturn = dialog;
    }
    return dialogToReturn;
  }

  @Override
  public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
    super.show(fragmentManager, tag);
  }

}
