/*
 * Binds the back button and title of the follows screen into ShoucangActivity's fields.
 * BaseActivity's bind call reaches this before initViews sets the title and the click listener.
 */
package com.fenvatia.app;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShoucangActivity$$ViewBinder<T extends ShoucangActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends ShoucangActivity> implements Unbinder {
        protected T target;

        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;
            // Throws if either id is missing from the layout or belongs to a view of another type.
            target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
            target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        }

        @Override
        public void unbind() {
            target = null;
        }
    }
}
