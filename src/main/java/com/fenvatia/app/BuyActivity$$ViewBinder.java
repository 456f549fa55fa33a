/*
 * Binds BuyActivity's view fields by looking up each id in the given source through a Finder and
 * casting it to the field's type. bind creates the unbinder, whose constructor does every lookup
 * at once, and unbind only drops the target reference.
 */
package com.fenvatia.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BuyActivity$$ViewBinder<T extends BuyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder must be kept if the caller wants to call unbind later.
        return new BuyActivityUnbinder<>(target, finder, source);
    }

    protected static class BuyActivityUnbinder<T extends BuyActivity> implements Unbinder {
        protected T target;

        protected BuyActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails with an error naming the field, taken from the descriptor
            // string, when the id is missing or has the wrong view type.
            target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
            target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
            target.yijingkaitong = finder.findRequiredViewAsType(source, R.id.yijingkaitong, "field 'yijingkaitong'", TextView.class);
            target.ll_365 = finder.findRequiredViewAsType(source, R.id.ll_365, "field 'll_365'", LinearLayout.class);
            target.ll_180 = finder.findRequiredViewAsType(source, R.id.ll_180, "field 'll_180'", LinearLayout.class);
            target.ll_90 = finder.findRequiredViewAsType(source, R.id.ll_90, "field 'll_90'", LinearLayout.class);
            target.ll_30 = finder.findRequiredViewAsType(source, R.id.ll_30, "field 'll_30'", LinearLayout.class);
            target.verticalScrollTV = finder.findRequiredViewAsType(source, R.id.textview_auto_roll, "field 'verticalScrollTV'", AutoVerticalScrollTextViewLine.class);
            target.zuanother = finder.findRequiredViewAsType(source, R.id.zuanother, "field 'zuanother'", LinearLayout.class);
            target.tv_zuanother = finder.findRequiredViewAsType(source, R.id.tv_zuanother, "field 'tv_zuanother'", TextView.class);
            target.old = finder.findRequiredViewAsType(source, R.id.old, "field 'old'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Only the reference is cleared; the activity's fields keep pointing at their views.
            target = null;
        }
    }
}
