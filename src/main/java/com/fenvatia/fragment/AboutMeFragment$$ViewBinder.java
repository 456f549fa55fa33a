package com.fenvatia.fragment;

import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.CircleImageView;

import d.b_2;
import d.c;

/**
 * Binds the fragment's view fields from the inflated layout by resource ID.
 */
public class AboutMeFragment$$ViewBinder<T extends com.fenvatia.fragment.AboutMeFragment> implements c<T> {
    @Override
    public Unbinder a(final b_2 finder, final T target, Object source) {
        return new TargetUnbinder<>(target, finder, source);
    }

    protected static class TargetUnbinder<T extends com.fenvatia.fragment.AboutMeFragment> implements Unbinder {
        protected T target;


        /**
         * Each field is looked up in source by its ID and cast to the declared type; the quoted
         * text names the field in errors. meili_view is taken as a plain View, so it uses the
         * untyped lookup.
         */
        protected TargetUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            target.touxiang = finder.d(source, R.id.touxiang, "field 'touxiang'", CircleImageView.class);
            target.nicheng = finder.d(source, R.id.nicheng, "field 'nicheng'", TextView.class);
            target.qita = finder.d(source, R.id.qita, "field 'qita'", TextView.class);
            target.buy_vip = finder.d(source, R.id.buy_vip, "field 'buy_vip'", TextView.class);
            target.buy_points = finder.d(source, R.id.buy_points, "field 'buy_points'", TextView.class);
            target.wodezuanshi = finder.d(source, R.id.wodezuanshi, "field 'wodezuanshi'", TextView.class);
            target.wodeliwu = finder.d(source, R.id.wodeliwu, "field 'wodeliwu'", TextView.class);
            target.wodeziliao = finder.d(source, R.id.wodeziliao, "field 'wodeziliao'", TextView.class);
            target.wodexiangce = finder.d(source, R.id.wodexiangce, "field 'wodexiangce'", TextView.class);
            target.shezhizhongxin = finder.d(source, R.id.shezhizhongxin, "field 'shezhizhongxin'", TextView.class);
            target.jiaoyougonglue = finder.d(source, R.id.jiaoyougonglue, "field 'jiaoyougonglue'", TextView.class);
            target.wodeqianbao = finder.d(source, R.id.wodeqianbao, "field 'wodeqianbao'", TextView.class);
            target.meili_view = finder.c(source, R.id.meili_view, "field 'meili_view'");
            target.shoucang = finder.d(source, R.id.shoucang, "field 'shoucang'", TextView.class);
            target.zaixiankefu = finder.d(source, R.id.zaixiankefu, "field 'zaixiankefu'", TextView.class);
            target.wodedongtai = finder.d(source, R.id.wodedongtai, "field 'wodedongtai'", TextView.class);
        }
    }
}
