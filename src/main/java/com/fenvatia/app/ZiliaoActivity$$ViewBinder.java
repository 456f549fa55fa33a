/*
 * Fills a ZiliaoActivity's view fields for the profile screen. bind creates a ZiliaoViewUnbinder
 * whose constructor finds each required view by id and casts it to the declared type, including
 * the CircleImageView used for touxiang.
 */
package com.fenvatia.app;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.CircleImageView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ZiliaoActivity$$ViewBinder<T extends ZiliaoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ZiliaoViewUnbinder<>(target,finder,source);
    }
    protected static class ZiliaoViewUnbinder<T extends ZiliaoActivity> implements Unbinder{

        protected T target;

        /**
         * Lookups run eagerly here, so a layout missing any of these ids fails at bind time rather
         * than on first use.
         */
        protected ZiliaoViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.back_img=finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);;
            target.title_text=finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);;
            target.uc_zoomiv=finder.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'uc_zoomiv'", ImageView.class);;
            target.uc_zoomiv_genghuan=finder.findRequiredViewAsType(source, R.id.uc_zoomiv_genghuan, "field 'uc_zoomiv_genghuan'", TextView.class);;
            target.yulan_text=finder.findRequiredViewAsType(source, R.id.yulan_text, "field 'yulan_text'", ImageButton.class);;
            target.baocun_LinearLayout=finder.findRequiredViewAsType(source, R.id.baocun_LinearLayout, "field 'baocun_LinearLayout'", LinearLayout.class);;
            target.touxiang=finder.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", CircleImageView.class);;
        }

        @Override
        public void unbind() {
            // Drops only the unbinder's own reference; the activity's view fields stay set.
            target = null;
        }
    }
}
