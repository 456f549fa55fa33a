/*
 * Binds the views of BuyPointsActivity's layout into that activity's fields when bind is called
 * with a finder and a source, and returns an unbinder. Every lookup is required and typed, so a
 * missing id or a view of the wrong class fails at bind time instead of leaving a null field. The
 * string passed with each lookup names the field in that error. No click listeners are set here;
 * BuyPointsActivity attaches its own in initData.
 */
package com.fenvatia.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;

public class BuyPointsActivity$$ViewBinder<T extends BuyPointsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The new unbinder does all lookups in its constructor, so the target's fields are filled
        // before bind returns.
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends BuyPointsActivity> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
            target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
            target.right_text = finder.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
            target.zuan300 = finder.findRequiredViewAsType(source, R.id.zuan300, "field 'zuan300'", LinearLayout.class);
            target.zuan600 = finder.findRequiredViewAsType(source, R.id.zuan600, "field 'zuan600'", LinearLayout.class);
            target.zuan1000 = finder.findRequiredViewAsType(source, R.id.zuan1000, "field 'zuan1000'", LinearLayout.class);
            target.zuan2000 = finder.findRequiredViewAsType(source, R.id.zuan2000, "field 'zuan2000'", LinearLayout.class);
            target.zuan5000 = finder.findRequiredViewAsType(source, R.id.zuan5000, "field 'zuan5000'", LinearLayout.class);
            target.zuan10000 = finder.findRequiredViewAsType(source, R.id.zuan10000, "field 'zuan10000'", LinearLayout.class);
            target.zuanshishu = finder.findRequiredViewAsType(source, R.id.zuanshishu, "field 'zuanshishu'", TextView.class);
            target.zuanother = finder.findRequiredViewAsType(source, R.id.zuanother, "field 'zuanother'", LinearLayout.class);
            target.tv_zuanother = finder.findRequiredViewAsType(source, R.id.tv_zuanother, "field 'tv_zuanother'", TextView.class);
            target.old = finder.findRequiredViewAsType(source, R.id.old, "field 'old'", LinearLayout.class);
            // The field name and the layout id differ here: verticalScrollTV is looked up under
            // textview_auto_roll.
            target.verticalScrollTV = finder.findRequiredViewAsType(source, R.id.textview_auto_roll, "field 'verticalScrollTV'", AutoVerticalScrollTextViewLine.class);
        }

        @Override
        public void unbind() {
            // Only the reference to the activity is dropped; the view fields already assigned on
            // it stay set.
            target = null;
        }
    }
}
