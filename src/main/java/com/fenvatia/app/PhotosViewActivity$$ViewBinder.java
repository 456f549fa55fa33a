/*
 * Binds the photo viewer's pager and counter text into PhotosViewActivity's fields. BaseActivity
 * calls bind before initViews, so both views are in place before the adapter is set.
 */
package com.fenvatia.app;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haboo.gihbbu.R;

public class PhotosViewActivity$$ViewBinder<T extends PhotosViewActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PhotosViewUnbinder<T>(target, finder, source);
  }

  protected static class PhotosViewUnbinder<T extends PhotosViewActivity> implements Unbinder {
    protected T target;

    protected PhotosViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view is of another type, naming the quoted
      // field.
      target.photos_viewpager = finder.findRequiredViewAsType(source, R.id.photos_viewpager, "field 'photos_viewpager'", ViewPager.class);
      target.photos_index = finder.findRequiredViewAsType(source, R.id.photos_index, "field 'photos_index'", TextView.class);
    }

    @Override
    public void unbind() {
      target = null;
    }
  }
}
