/*
 * Base dialog whose title, message, button texts and cancelable flag travel in the fragment's
 * argument Bundle, built by createArguments under fixed keys. onCreate removes the window title,
 * caches the arguments and applies the cancelable flag; onCreateView inflates the subclass's
 * layout and passes the root view to initViews. The protected getters read the cached Bundle, so
 * they only give values once onCreate has run.
 */
package com.zennetra.liibrary.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    private Bundle arguments;

    abstract protected int getLayoutResId();

    abstract protected void initViews(View rootView);

    public static Bundle createArguments(String title, String message,
                                         String positiveText,
                                         String negativeText,
                                         boolean isCancelable) {
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", title);
        bundle.putString("dialog_message", message);

        bundle.putString("dialog_positive", positiveText);
        bundle.putString("dialog_negative", negativeText);
        bundle.putBoolean("dialog_cancelable", isCancelable);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme for this style; subclasses draw any title inside
        // their own layout.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        arguments = getArguments();
        setCancelable(isDialogCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View rootView = getActivity().getLayoutInflater().inflate(getLayoutResId(), container, false);
        initViews(rootView);
        return rootView;
    }

    protected boolean isDialogCancelable() {
        // With no Bundle or no stored flag the dialog stays cancelable.
        return arguments != null ? arguments.getBoolean("dialog_cancelable", true) : true;
    }

    protected String getMessage() {
        return arguments == null ? null : arguments.getString("dialog_message");
    }

    protected String getNegativeText() {
        return arguments == null ? null : arguments.getString("dialog_negative");
    }

    protected String getPositiveText() {
        return arguments == null ? null : arguments.getString("dialog_positive");
    }

    protected String getTitle() {
        return arguments == null ? null : arguments.getString("dialog_title");
    }
}
