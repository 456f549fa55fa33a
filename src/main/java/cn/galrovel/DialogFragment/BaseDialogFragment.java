/*
 * Abstract base for dialogs whose subclasses supply a layout id and a bindViews step.
 * createArguments packs the title, message, button texts and cancelable flag into a Bundle under
 * fixed keys. onCreate drops the title bar, keeps that Bundle and applies the flag, then
 * onCreateView inflates the subclass layout and passes its root to bindViews.
 */
package cn.galrovel.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {



    private Bundle arguments;

    public static Bundle createArguments(String title,
                                         String message,
                                         String positive,
                                         String negative,
                                         boolean cancelable) {

        Bundle args = new Bundle();
        args.putString("dialog_title", title);
        args.putString("dialog_message", message);
        args.putString("dialog_positive", positive);
        args.putString("dialog_negative", negative);
        args.putBoolean("dialog_cancelable", cancelable);

        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

        // Kept so isCancelableArg can read it, which is why this assignment comes before
        // setCancelable.
        arguments = getArguments();

        setCancelable(isCancelableArg());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with the activity's inflater rather than the one passed in; attachToRoot is
        // false so the fragment framework attaches the returned view itself.
        View rootView = getActivity().getLayoutInflater()
                .inflate(getLayoutId(), container, false);

        bindViews(rootView);

        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View rootView);

    protected boolean isCancelableArg() {
        // Defaults to true both when no arguments were set and when the key is absent.
        return arguments != null ? arguments.getBoolean("dialog_cancelable", true) : true;
    }

}
