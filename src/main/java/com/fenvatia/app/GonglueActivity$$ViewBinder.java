package com.fenvatia.app;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import d.b_2;
import d.c;

public class GonglueActivity$$ViewBinder<T extends com.fenvatia.app.GonglueActivity>
  implements c<T>
{
  @Override
  public Unbinder a(b_2 finder, T target, Object source)
  {
    return new com.fenvatia.app.GonglueActivity$$ViewBinder.Binding(target, finder, source);
  }

  protected static class Binding<T extends GonglueActivity>
    implements Unbinder
  {
    protected T target;

    protected Binding(T target, b_2 finder, Object source)
    {
      this.target = target;
      target.webView = finder.d(source, R.id.webView, "field 'webView'", WebView.class);
      target.back_img = finder.d(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.d(source, R.id.title_text, "field 'title_text'", TextView.class);
    }
  }
}
