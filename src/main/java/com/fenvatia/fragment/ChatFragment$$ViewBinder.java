/*
 * Butter Knife binder for ChatFragment: the TargetUnbinder constructor finds four required views
 * in source by resource id and stores them in the fragment's fields. A missing id makes the lookup
 * fail, with the field name in its message.
 */
package com.fenvatia.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.fenvatia.reycleview.LoadMoreRecyclerView;
import com.zennetra.liibrary.wiget.RefreshRecyclerView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatFragment$$ViewBinder<T extends com.fenvatia.fragment.ChatFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new TargetUnbinder<>(target, finder, source);
    }

    protected static class TargetUnbinder<T extends com.fenvatia.fragment.ChatFragment> implements Unbinder {
        protected T target;


        protected TargetUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RefreshRecyclerView.class);
            target.content_relat = finder.findRequiredViewAsType(source, R.id.content_relat, "field 'content_relat'", RelativeLayout.class);
            // This id comes from the cn.jiguang.imui R class, not the app's own, so the layout
            // must contain that library id.
            target.list = finder.findRequiredViewAsType(source, cn.jiguang.imui.R.id.list, "field 'list'", LoadMoreRecyclerView.class);
            target.no_msg = finder.findRequiredViewAsType(source, R.id.no_msg, "field 'no_msg'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Clears only the unbinder's own reference; the four fragment fields keep their views.
            target = null;
        }
    }
}
