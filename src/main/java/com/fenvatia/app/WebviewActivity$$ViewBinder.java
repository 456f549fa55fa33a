/*
 * Butter Knife binder for WebviewActivity. bind wraps the target in an unbinder, and the
 * unbinder's constructor looks up the web view, back icon and title text in source and writes each
 * straight into the activity's field. A view that is missing, or that has another type, makes the
 * finder fail at bind time rather than on first use.
 */
package com.fenvatia.app;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haboo.gihbbu.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new WebviewUnbinder<T>(target, finder, source);
  }

  protected static class WebviewUnbinder<T extends WebviewActivity> implements Unbinder {
    protected T target;

    protected WebviewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    }

    @Override
    public void unbind() {
    }
  }
}
