package com.fenvatia.app;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import d.b_2;
import d.c;

public class DengluActivity$$ViewBinder<T extends com.fenvatia.app.DengluActivity>
  implements c<T>
{
  @Override
  public Unbinder a(b_2 finder, T target, Object source)
  {
    return new com.fenvatia.app.DengluActivity$$ViewBinder.Binding(target, finder, source);
  }

  protected static class Binding<T extends DengluActivity>
    implements Unbinder
  {
    protected T target;

    protected Binding(T target, b_2 finder, Object source)
    {
      this.target = target;
      target.account = finder.d(source, R.id.account, "field 'account'", EditText.class);
      target.password = finder.d(source, R.id.password, "field 'password'", EditText.class);
      target.ll_zhuce = finder.d(source, R.id.ll_zhuce, "field 'll_zhuce'", LinearLayout.class);
      target.tv_wangjimima = finder.d(source, R.id.tv_wangjimima, "field 'tv_wangjimima'", TextView.class);
      target.denglu = finder.d(source, R.id.denglu, "field 'denglu'", Button.class);
      target.main = finder.d(source, R.id.main, "field 'main'", RelativeLayout.class);
    }
  }
}
