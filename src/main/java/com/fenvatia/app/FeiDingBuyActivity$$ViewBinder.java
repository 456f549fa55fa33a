package com.fenvatia.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;

import d.b_2;
import d.c;

public class FeiDingBuyActivity$$ViewBinder<T extends com.fenvatia.app.FeiDingBuyActivity>
  implements c<T>
{
  @Override
  public Unbinder a(b_2 finder, T target, Object source)
  {
    return new com.fenvatia.app.FeiDingBuyActivity$$ViewBinder.Binding(target, finder, source);
  }

  protected static class Binding<T extends FeiDingBuyActivity>
    implements Unbinder
  {
    protected T target;

    protected Binding(T target, b_2 finder, Object source)
    {
      this.target = target;
      target.back_img = finder.d(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.d(source, R.id.title_text, "field 'title_text'", TextView.class);
      target.yijingkaitong = finder.d(source, R.id.yijingkaitong, "field 'yijingkaitong'", TextView.class);
      target.ll_365 = finder.d(source, R.id.ll_365, "field 'll_365'", LinearLayout.class);
      target.ll_180 = finder.d(source, R.id.ll_180, "field 'll_180'", LinearLayout.class);
      target.ll_90 = finder.d(source, R.id.ll_90, "field 'll_90'", LinearLayout.class);
      target.ll_30 = finder.d(source, R.id.ll_30, "field 'll_30'", LinearLayout.class);
      target.verticalScrollTV = finder.d(source, R.id.textview_auto_roll, "field 'verticalScrollTV'", AutoVerticalScrollTextViewLine.class);
    }
  }
}
