/*
 * Connects DengluActivity's annotated view fields to the inflated layout: bind creates a Binding
 * whose constructor finds six views by id in source through ButterKnife's Finder and stores each,
 * cast to its widget type, in the matching target field.
 */
package com.fenvatia.app;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DengluActivity$$ViewBinder<T extends com.fenvatia.app.DengluActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // Each call builds a fresh Binding; the caller keeps the returned Unbinder to release the
    // target later.
    return new com.fenvatia.app.DengluActivity$$ViewBinder.Binding(target, finder, source);
  }

  protected static class Binding<T extends DengluActivity>
    implements Unbinder
  {
    protected T target;

    protected Binding(T target, Finder finder, Object source)
    {
      this.target = target;
      // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the
      // quoted field name only appears in that error message.
      target.account = finder.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
      target.password = finder.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
      target.ll_zhuce = finder.findRequiredViewAsType(source, R.id.ll_zhuce, "field 'll_zhuce'", LinearLayout.class);
      target.tv_wangjimima = finder.findRequiredViewAsType(source, R.id.tv_wangjimima, "field 'tv_wangjimima'", TextView.class);
      target.denglu = finder.findRequiredViewAsType(source, R.id.denglu, "field 'denglu'", Button.class);
      target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Drops only this binding's reference; the view fields already written into the activity
      // keep their values.
      target = null;
    }
  }
}
