/*
 * Butter Knife binder for ZhaoPianActivity. The unbinder's constructor looks up the back icon,
 * title, photo grid and test image in source and assigns them to the activity's fields. A view
 * that is missing, or that has another type, makes the finder fail at bind time, not when the
 * activity first touches the field.
 */
package com.fenvatia.app;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haboo.gihbbu.R;

public class ZhaoPianActivity$$ViewBinder<T extends ZhaoPianActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ZhaoPianUnbinder<T>(target, finder, source);
  }

  /**
   * Stores the target; unbind lets it go.
   */
  protected static class ZhaoPianUnbinder<T extends ZhaoPianActivity> implements Unbinder {
    protected T target;

    protected ZhaoPianUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
      target.photoGv = finder.findRequiredViewAsType(source, R.id.photoGv, "field 'photoGv'", GridView.class);
      target.test = finder.findRequiredViewAsType(source, R.id.test, "field 'test'", ImageView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
