/*
 * Binds NearFragment's two views: bind creates a binding whose constructor looks up the
 * refreshable list and the location-prompt text view by id in the source and assigns them to the
 * fragment's fields. A missing view, or one of the wrong type, fails with the quoted field
 * description.
 */
package com.fenvatia.fragment;

import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.RefreshRecyclerView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NearFragment$$ViewBinder<T extends NearFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new NearFragmentBinding<>(target, finder, source);
    }

    protected static class NearFragmentBinding<T extends NearFragment> implements Unbinder {
        protected T target;


        protected NearFragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RefreshRecyclerView.class);
            target.no_dingwei = finder.findRequiredViewAsType(source, R.id.no_dingwei, "field 'no_dingwei'", TextView.class);
        }

        @Override
        public void unbind() {
            // Unbinding only drops this reference to the fragment; the fields set in the
            // constructor keep their views.
            target = null;
        }
    }
}
