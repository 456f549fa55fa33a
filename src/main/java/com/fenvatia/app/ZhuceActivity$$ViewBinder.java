/*
 * Binds the registration screen's views into a ZhuceActivity. bind hands the finder, target and
 * source to ZhuceViewUnbinder, whose constructor looks up each view by its resource id and writes
 * it straight into the matching package-visible field of the activity. Every lookup goes through
 * findRequiredViewAsType, so the layout used as source must hold every id listed below with the
 * stated widget type before any handler in the activity touches those fields.
 */
package com.fenvatia.app;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ZhuceActivity$$ViewBinder<T extends ZhuceActivity> implements ViewBinder<T> {

    /**
     * Returns the unbinder whose constructor performs all the lookups, so binding is complete as
     * soon as this returns.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ZhuceViewUnbinder<>(target,finder,source);
    }
    /**
     * Keeps the target so the bound activity stays reachable from the unbinder.
     */
    protected static class ZhuceViewUnbinder<T extends ZhuceActivity> implements Unbinder{

        protected T target;

        /**
         * The string passed with each lookup names the field, and the finder uses it in its
         * message when a view is missing or has the wrong type.
         */
        protected ZhuceViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.backImage=finder.findRequiredViewAsType(source, R.id.back_img, "field 'backImage'", ImageView.class);;
            target.right_text=finder.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);;

            target.ll_nicheng=finder.findRequiredViewAsType(source, R.id.ll_nicheng, "field 'll_nicheng'", LinearLayout.class);;
            target.ll_xingbie=finder.findRequiredViewAsType(source, R.id.ll_xingbie, "field 'll_xingbie'", LinearLayout.class);;
            target.ll_denglu=finder.findRequiredViewAsType(source, R.id.ll_denglu, "field 'll_denglu'", LinearLayout.class);;
            target.ll_nianling=finder.findRequiredViewAsType(source, R.id.ll_nianling, "field 'll_nianling'", LinearLayout.class);;
            target.nicheng=finder.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", EditText.class);;
            // tv_xingbie is bound to the view with id xingbie, not to an id named after the field.
            target.tv_xingbie=finder.findRequiredViewAsType(source, R.id.xingbie, "field 'tv_xingbie'", TextView.class);;

            target.juzhudi=finder.findRequiredViewAsType(source, R.id.juzhudi, "field 'juzhudi'", EditText.class);;

            target.zhuce=finder.findRequiredViewAsType(source, R.id.zhuce, "field 'zhuce'", Button.class);;

            target.zhucexieyi=finder.findRequiredViewAsType(source, R.id.zhucexieyi, "field 'zhucexieyi'", TextView.class);;
            target.link_terms=finder.findRequiredViewAsType(source, R.id.link_terms, "field 'link_terms'", TextView.class);;
            target.title_text=finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);;

            target.xingbie_nan=finder.findRequiredViewAsType(source, R.id.xingbie_nan, "field 'xingbie_nan'", TextView.class);;
            target.xingbie_nv=finder.findRequiredViewAsType(source, R.id.xingbie_nv, "field 'xingbie_nv'", TextView.class);;

            // checkBox is read from id zhucexieyiselect, and submitRegister refuses to send unless
            // it is checked.
            target.checkBox=finder.findRequiredViewAsType(source, R.id.zhucexieyiselect, "field 'checkBox'", CheckBox.class);;
            target.zhuce_main=finder.findRequiredViewAsType(source, R.id.zhuce_main, "field 'zhuce_main'", RelativeLayout.class);;

        }

        @Override
        public void unbind() {

        }
    }
}
