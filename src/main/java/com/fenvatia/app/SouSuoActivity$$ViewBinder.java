/*
 * Binds the search screen's six views into SouSuoActivity's fields before initViews sets up the
 * list and the listeners. The returned Binding keeps the activity only until unbind is called.
 */
package com.fenvatia.app;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SouSuoActivity$$ViewBinder<T extends SouSuoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends SouSuoActivity> implements Unbinder {
        protected T target;

        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;
            target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
            target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
            target.sousuo_text = finder.findRequiredViewAsType(source, R.id.sousuo_text, "field 'sousuo_text'", EditText.class);
            // sousuo_button is looked up as a TextView, so the layout's view only has to be a
            // TextView or one of its subclasses.
            target.sousuo_button = finder.findRequiredViewAsType(source, R.id.sousuo_button, "field 'sousuo_button'", TextView.class);
            target.sousuo_list = finder.findRequiredViewAsType(source, R.id.sousuo_list, "field 'sousuo_list'", RecyclerView.class);
            // Any missing id or mismatched type makes the constructor throw, and the error names
            // the quoted field.
            target.no_result = finder.findRequiredViewAsType(source, R.id.no_result, "field 'no_result'", TextView.class);
        }

        @Override
        public void unbind() {
            // Clears only the reference to the activity; the view fields keep their values.
            target = null;
        }
    }
}
