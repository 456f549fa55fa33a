/*
 * Base for fragments that only supply a layout id and a setup hook. The base class drives the view
 * lifecycle: the view is built and bound in onCreateView, setup runs in onViewCreated, and the
 * binding is released in onDestroyView.
 */
package base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The tabs' base: inflates getLayoutId, binds the views (ButterKnife), then runs initViews.
 * loadingDialog is the tab's loading dialog.
 */
public abstract class BaseFragment extends Fragment {
    protected Dialog loadingDialog;
    /**
     * Set in onCreateView and released in onDestroyView, so bound view fields do not outlive the
     * view.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so subclasses can use their bound view fields here.
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
