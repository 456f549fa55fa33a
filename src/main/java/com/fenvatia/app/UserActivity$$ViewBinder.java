/*
 * Binds the UserActivity view fields for Butter Knife. bind creates a UserUnbinder, and its
 * constructor looks up each layout id in the given source through the Finder. Each view found is
 * stored in the matching package-visible field of the activity. All lookups run at once, in field
 * order, and unbind only drops the unbinder's own reference to the activity.
 */
package com.fenvatia.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generic over UserActivity subclasses, so a subclass gets the same field assignments; the fields
 * it writes must be non-private and in this package for the direct assignments to compile.
 */
public class UserActivity$$ViewBinder<T extends com.fenvatia.app.UserActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// All the work happens in the UserUnbinder constructor, so the returned Unbinder already
		// has every field set when bind returns.
		return new UserUnbinder<>(target, finder, source);
	}

	protected static class UserUnbinder<T extends com.fenvatia.app.UserActivity> implements Unbinder {
		/**
		 * Held only so unbind has something to clear; no view is read back through it.
		 */
		protected T target;



		/**
		 * Each findRequired call throws when the id is absent from the source and uses the quoted
		 * description in its message. A layout missing any one of these ids therefore fails at
		 * bind time rather than later with a null field.
		 */
		protected UserUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// findRequiredViewAsType also casts the found view to the given class, so a layout
			// that declares back_img as another widget type fails here too.
			target.back_img = finder.findRequiredViewAsType(source, R.id.back_img,  "field 'back_img'", ImageView.class);
			target.title_text = finder.findRequiredViewAsType(source, R.id.title_text,  "field 'title_text'", TextView.class);
			target.right_text = finder.findRequiredViewAsType(source, R.id.right_text,  "field 'right_text'", TextView.class);
			target.neixindubai = finder.findRequiredViewAsType(source, R.id.neixindubai,  "field 'neixindubai'", TextView.class);
			target.dubai = finder.findRequiredViewAsType(source, R.id.dubai,  "field 'dubai'", TextView.class);
			target.ll_nicheng = finder.findRequiredViewAsType(source, R.id.ll_nicheng,  "field 'll_nicheng'", LinearLayout.class);
			target.tv_nicheng = finder.findRequiredViewAsType(source, R.id.tv_nicheng,  "field 'tv_nicheng'", TextView.class);
			target.ll_nianling = finder.findRequiredViewAsType(source, R.id.ll_nianling,  "field 'll_nianling'", LinearLayout.class);
			target.tv_nianling = finder.findRequiredViewAsType(source, R.id.tv_nianling,  "field 'tv_nianling'", TextView.class);
			target.ll_shengao = finder.findRequiredViewAsType(source, R.id.ll_shengao,  "field 'll_shengao'", LinearLayout.class);
			target.tv_shengao = finder.findRequiredViewAsType(source, R.id.tv_shengao,  "field 'tv_shengao'", TextView.class);
			target.ll_tizhong = finder.findRequiredViewAsType(source, R.id.ll_tizhong,  "field 'll_tizhong'", LinearLayout.class);
			target.tv_tizhong = finder.findRequiredViewAsType(source, R.id.tv_tizhong,  "field 'tv_tizhong'", TextView.class);
			target.ll_juzhudi = finder.findRequiredViewAsType(source, R.id.ll_juzhudi,  "field 'll_juzhudi'", LinearLayout.class);
			target.tv_juzhudi = finder.findRequiredViewAsType(source, R.id.tv_juzhudi,  "field 'tv_juzhudi'", TextView.class);
			target.ll_xueli = finder.findRequiredViewAsType(source, R.id.ll_xueli,  "field 'll_xueli'", LinearLayout.class);
			target.tv_xueli = finder.findRequiredViewAsType(source, R.id.tv_xueli,  "field 'tv_xueli'", TextView.class);
			target.ll_shouru = finder.findRequiredViewAsType(source, R.id.ll_shouru,  "field 'll_shouru'", LinearLayout.class);
			target.tv_shouru = finder.findRequiredViewAsType(source, R.id.tv_shouru,  "field 'tv_shouru'", TextView.class);
			target.ll_xuexing = finder.findRequiredViewAsType(source, R.id.ll_xuexing,  "field 'll_xuexing'", LinearLayout.class);
			target.tv_xuexing = finder.findRequiredViewAsType(source, R.id.tv_xuexing,  "field 'tv_xuexing'", TextView.class);
			target.ll_gongzuo = finder.findRequiredViewAsType(source, R.id.ll_gongzuo,  "field 'll_gongzuo'", LinearLayout.class);
			target.tv_gongzuo = finder.findRequiredViewAsType(source, R.id.tv_gongzuo,  "field 'tv_gongzuo'", TextView.class);
			target.ll_xiaohai = finder.findRequiredViewAsType(source, R.id.ll_xiaohai,  "field 'll_xiaohai'", LinearLayout.class);
			target.tv_xiaohai = finder.findRequiredViewAsType(source, R.id.tv_xiaohai,  "field 'tv_xiaohai'", TextView.class);
			target.ll_hunyin = finder.findRequiredViewAsType(source, R.id.ll_hunyin,  "field 'll_hunyin'", LinearLayout.class);
			target.tv_hunyin = finder.findRequiredViewAsType(source, R.id.tv_hunyin,  "field 'tv_hunyin'", TextView.class);
			// The field name differs from the id: the view with id photo_viewpager lands in
			// viewPager, and the description names the field, not the id.
			target.viewPager = finder.findRequiredViewAsType(source, R.id.photo_viewpager,  "field 'viewPager'", ViewPager.class);
			target.linearLayout_points = finder.findRequiredViewAsType(source, R.id.linearLayout_points,  "field 'linearLayout_points'", LinearLayout.class);
			target.liaotian = finder.findRequiredViewAsType(source, R.id.liaotian,  "field 'liaotian'", TextView.class);
			target.dazhaohu = finder.findRequiredViewAsType(source, R.id.dazhaohu,  "field 'dazhaohu'", TextView.class);
			target.liwu = finder.findRequiredViewAsType(source, R.id.liwu,  "field 'liwu'", TextView.class);
			// The field is a plain View, so no cast is requested; the activity only toggles its
			// visibility.
			target.view_juzhudi = finder.findRequiredView(source, R.id.view_juzhudi,  "field 'view_juzhudi'");
			target.guanzhu = finder.findRequiredViewAsType(source, R.id.guanzhu,  "field 'guanzhu'", TextView.class);
			target.online = finder.findRequiredViewAsType(source, R.id.online,  "field 'online'", ImageView.class);
			target.vip = finder.findRequiredViewAsType(source, R.id.vip,  "field 'vip'", ImageView.class);
			target.zuan = finder.findRequiredViewAsType(source, R.id.zuan,  "field 'zuan'", ImageView.class);
			target.chakanhuiyuan = finder.findRequiredViewAsType(source, R.id.chakanhuiyuan,  "field 'chakanhuiyuan'", TextView.class);
			target.lianxifangshi = finder.findRequiredViewAsType(source, R.id.lianxifangshi,  "field 'lianxifangshi'", TextView.class);
			target.yifengsuo = finder.findRequiredViewAsType(source, R.id.yifengsuo,  "field 'yifengsuo'", LinearLayout.class);
			target.userMain = finder.findRequiredViewAsType(source, R.id.userMain,  "field 'userMain'", ScrollView.class);
		}

		@Override
		public void unbind() {
			// Only the back-reference is cleared; the activity's view fields keep their views, and
			// a second unbind just sets null again.
			target = null;
		}

	}
}
