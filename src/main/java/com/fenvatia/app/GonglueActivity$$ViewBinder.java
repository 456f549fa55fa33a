package com.fenvatia.app;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GonglueActivity$$ViewBinder<T extends com.fenvatia.app.GonglueActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new com.fenvatia.app.GonglueActivity$$ViewBinder.Binding(target, finder, source);
  }

  protected static class Binding<T extends GonglueActivity>
    implements Unbinder
  {
    protected T target;

    protected Binding(T target, Finder finder, Object source)
    {
      this.target = target;
      // These are required lookups: Finder throws, naming the quoted field, if an id is missing or
      // the view has another type.
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only this reference is dropped.
      target = null;
    }
  }
}
