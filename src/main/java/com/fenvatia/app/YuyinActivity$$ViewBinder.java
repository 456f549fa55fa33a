/*
 * Butter Knife binder for YuyinActivity. The unbinder's constructor finds the back icon, title,
 * right-hand text, voice button and root layout in source and assigns them to the activity's
 * fields, and it fails at bind time if any is missing or has another type. unbind only drops the
 * unbinder's own reference to the target, so the activity keeps its views.
 */
package com.fenvatia.app;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haboo.gihbbu.R;

public class YuyinActivity$$ViewBinder<T extends YuyinActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new YuyinUnbinder<T>(target, finder, source);
  }

  protected static class YuyinUnbinder<T extends YuyinActivity> implements Unbinder {
    protected T target;

    protected YuyinUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
      target.right_text = finder.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
      target.voice_send = finder.findRequiredViewAsType(source, R.id.voice_send, "field 'voice_send'", Button.class);
      target.ll_all = finder.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
