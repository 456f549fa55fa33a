/*
 * Binds ChangepasswordActivity's views and its two click handlers when bind is called, and returns
 * an unbinder. Fields come from required, typed lookups that fail at bind time if an id is
 * missing. back_img is both a field and a click source, while baocun only triggers saveOnClick.
 */
package com.fenvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haboo.gihbbu.R;

public class ChangepasswordActivity$$ViewBinder<T extends ChangepasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends ChangepasswordActivity> implements Unbinder {
        protected T target;

        private View backView;
        private View submitView;

        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.uid_TextView = finder.findRequiredViewAsType(source, R.id.uid_TextView, "field 'uid_TextView'", TextView.class);
            target.mima_TextView = finder.findRequiredViewAsType(source, R.id.mima_TextView, "field 'mima_TextView'", TextView.class);
            target.xinmima_EditText = finder.findRequiredViewAsType(source, R.id.xinmima_EditText, "field 'xinmima_EditText'", EditText.class);

            // The view is fetched untyped first so the same instance can be cast into the field
            // and also given the listener.
            View view = finder.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'backOnClick'");
            target.back_img = (ImageView) finder.castView(view, R.id.back_img, "field 'back_img'");
            backView = view;
            // DebouncingOnClickListener drops a click that arrives in quick succession after
            // another, so a rapid double tap calls backOnClick once.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.backOnClick(v);
                }
            });

            target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);

            view = finder.findRequiredView(source, R.id.baocun, "method 'saveOnClick'");
            submitView = view;
            // This listener is debounced in the same way, which guards saveOnClick against taps in
            // quick succession.
            submitView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.saveOnClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // Only the target reference is cleared; the listeners set above stay on their views.
            target = null;
        }
    }
}
