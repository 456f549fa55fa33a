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

import binding.Finder;
import binding.ViewBinder;

public class ZhuceActivity$$ViewBinder<T extends ZhuceActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen while the unbinder is being constructed, so the fields are set once
        // this returns.
        return new ZhuceViewUnbinder<>(target,finder,source);
    }
    protected static class ZhuceViewUnbinder<T extends ZhuceActivity> implements Unbinder{

        protected T target;

        protected ZhuceViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each call looks up the id in source and casts it to the given class. The string
            // names the target field for the finder's messages.
            target.backImage=finder.findRequiredView(source, R.id.back_img, "field 'backImage'", ImageView.class);;
            target.right_text=finder.findRequiredView(source, R.id.right_text, "field 'right_text'", TextView.class);;

            target.ll_nicheng=finder.findRequiredView(source, R.id.ll_nicheng, "field 'll_nicheng'", LinearLayout.class);;
            target.ll_xingbie=finder.findRequiredView(source, R.id.ll_xingbie, "field 'll_xingbie'", LinearLayout.class);;
            target.ll_denglu=finder.findRequiredView(source, R.id.ll_denglu, "field 'll_denglu'", LinearLayout.class);;
            target.ll_nianling=finder.findRequiredView(source, R.id.ll_nianling, "field 'll_nianling'", LinearLayout.class);;
            target.nicheng=finder.findRequiredView(source, R.id.nicheng, "field 'nicheng'", EditText.class);;
            target.tv_xingbie=finder.findRequiredView(source, R.id.xingbie, "field 'tv_xingbie'", TextView.class);;

            target.juzhudi=finder.findRequiredView(source, R.id.juzhudi, "field 'juzhudi'", EditText.class);;

            target.zhuce=finder.findRequiredView(source, R.id.zhuce, "field 'zhuce'", Button.class);;

            target.zhucexieyi=finder.findRequiredView(source, R.id.zhucexieyi, "field 'zhucexieyi'", TextView.class);;
            target.link_terms=finder.findRequiredView(source, R.id.link_terms, "field 'link_terms'", TextView.class);;
            target.title_text=finder.findRequiredView(source, R.id.title_text, "field 'title_text'", TextView.class);;

            target.xingbie_nan=finder.findRequiredView(source, R.id.xingbie_nan, "field 'xingbie_nan'", TextView.class);;
            target.xingbie_nv=finder.findRequiredView(source, R.id.xingbie_nv, "field 'xingbie_nv'", TextView.class);;

            // The checkbox field is filled from the zhucexieyiselect id, not from an id matching
            // its name.
            target.checkBox=finder.findRequiredView(source, R.id.zhucexieyiselect, "field 'checkBox'", CheckBox.class);;
            target.zhuce_main=finder.findRequiredView(source, R.id.zhuce_main, "field 'zhuce_main'", RelativeLayout.class);;

        }

        /**
         * Nothing is cleared on unbind, so the activity's view fields keep their references.
         */
        @Override
        public void unbind() {

        }
    }
}
