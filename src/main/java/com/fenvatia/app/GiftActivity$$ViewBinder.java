package com.fenvatia.app;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextViewLine;
import com.opensource.svgaplayer.SVGAImageView;

import d.b_2;
import d.c;

public class GiftActivity$$ViewBinder<T extends com.fenvatia.app.GiftActivity>
  implements c<T>
{
  @Override
  public Unbinder a(b_2 finder, T target, Object source)
  {
    return new com.fenvatia.app.GiftActivity$$ViewBinder.Binding(target, finder, source);
  }

  protected static class Binding<T extends GiftActivity>
    implements Unbinder
  {
    protected T target;

    protected Binding(T target, b_2 finder, Object source)
    {
      this.target = target;
      target.back_img = finder.d(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.d(source, R.id.title_text, "field 'title_text'", TextView.class);
      target.songchu = finder.d(source, R.id.songchu, "field 'songchu'", TextView.class);
      target.shoudao = finder.d(source, R.id.shoudao, "field 'shoudao'", TextView.class);
      target.songchuGrid = finder.d(source, R.id.songchuGrid, "field 'songchuGrid'", GridView.class);
      target.shoudaoGrid = finder.d(source, R.id.shoudaoGrid, "field 'shoudaoGrid'", GridView.class);
      target.rl_shoudao = finder.d(source, R.id.rl_shoudao, "field 'rl_shoudao'", RelativeLayout.class);
      target.rl_songchu = finder.d(source, R.id.rl_songchu, "field 'rl_songchu'", RelativeLayout.class);
      target.duihuan = finder.d(source, R.id.duihuan, "field 'duihuan'", Button.class);
      target.scroll_text = finder.d(source, R.id.scroll_text, "field 'scroll_text'", AutoVerticalScrollTextViewLine.class);
      target.meiyoushoudao = finder.d(source, R.id.meiyoushoudao, "field 'meiyoushoudao'", TextView.class);
      target.meiyousongchu = finder.d(source, R.id.meiyousongchu, "field 'meiyousongchu'", TextView.class);
      target.svgaGift = finder.d(source, R.id.svga_gift, "field 'svgaGift'", SVGAImageView.class);
    }
  }
}
