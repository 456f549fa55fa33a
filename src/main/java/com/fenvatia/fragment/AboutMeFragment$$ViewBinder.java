/*
 * Butter Knife binder for AboutMeFragment: bind creates a TargetUnbinder whose constructor finds
 * each view by resource id in source and writes it straight into the matching package-private
 * field of the fragment. The quoted field names only label the error raised when a required id is
 * missing, so every listed id must exist in the inflated layout.
 */
package com.fenvatia.fragment;

import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.CircleImageView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AboutMeFragment$$ViewBinder<T extends com.fenvatia.fragment.AboutMeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new TargetUnbinder<>(target, finder, source);
    }

    protected static class TargetUnbinder<T extends com.fenvatia.fragment.AboutMeFragment> implements Unbinder {
        protected T target;


        protected TargetUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is independent, so their order does not matter; findRequiredViewAsType
            // also casts to the given class and fails if the view has another type.
            target.touxiang = finder.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", CircleImageView.class);
            target.nicheng = finder.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", TextView.class);
            target.qita = finder.findRequiredViewAsType(source, R.id.qita, "field 'qita'", TextView.class);
            target.buy_vip = finder.findRequiredViewAsType(source, R.id.buy_vip, "field 'buy_vip'", TextView.class);
            target.buy_points = finder.findRequiredViewAsType(source, R.id.buy_points, "field 'buy_points'", TextView.class);
            target.wodezuanshi = finder.findRequiredViewAsType(source, R.id.wodezuanshi, "field 'wodezuanshi'", TextView.class);
            target.wodeliwu = finder.findRequiredViewAsType(source, R.id.wodeliwu, "field 'wodeliwu'", TextView.class);
            target.wodeziliao = finder.findRequiredViewAsType(source, R.id.wodeziliao, "field 'wodeziliao'", TextView.class);
            target.wodexiangce = finder.findRequiredViewAsType(source, R.id.wodexiangce, "field 'wodexiangce'", TextView.class);
            target.shezhizhongxin = finder.findRequiredViewAsType(source, R.id.shezhizhongxin, "field 'shezhizhongxin'", TextView.class);
            target.jiaoyougonglue = finder.findRequiredViewAsType(source, R.id.jiaoyougonglue, "field 'jiaoyougonglue'", TextView.class);
            target.wodeqianbao = finder.findRequiredViewAsType(source, R.id.wodeqianbao, "field 'wodeqianbao'", TextView.class);
            // meili_view is bound as a plain View, so any widget type with this id is accepted.
            target.meili_view = finder.findRequiredView(source, R.id.meili_view, "field 'meili_view'");
            target.shoucang = finder.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
            target.zaixiankefu = finder.findRequiredViewAsType(source, R.id.zaixiankefu, "field 'zaixiankefu'", TextView.class);
            target.wodedongtai = finder.findRequiredViewAsType(source, R.id.wodedongtai, "field 'wodedongtai'", TextView.class);
        }

        @Override
        public void unbind() {
            // Drops only this unbinder's reference to the fragment; the view fields already set on
            // the fragment keep their values.
            target = null;
        }
    }
}
