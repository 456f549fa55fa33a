/*
 * Binds the three views used by ShoucangFragment: the refreshable list, the location prompt and
 * the empty-list panel. Each is looked up by id in the source and cast to its field's type. A
 * missing or mistyped view fails with the quoted field description, and unbind clears only the
 * reference to the fragment.
 */
package com.fenvatia.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.RefreshRecyclerView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShoucangFragment$$ViewBinder<T extends ShoucangFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ShoucangFragmentBinding<>(target, finder, source);
    }

    protected static class ShoucangFragmentBinding<T extends ShoucangFragment> implements Unbinder {
        protected T target;


        protected ShoucangFragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RefreshRecyclerView.class);
            target.no_dingwei = finder.findRequiredViewAsType(source, R.id.no_dingwei, "field 'no_dingwei'", TextView.class);
            target.no_msg = finder.findRequiredViewAsType(source, R.id.no_msg, "field 'no_msg'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            target = null;
        }
    }
}
