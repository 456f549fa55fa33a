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

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GiftActivity$$ViewBinder<T extends com.fenvatia.app.GiftActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // A new Binding per call; callers keep the returned Unbinder to drop the target reference
    // later.
    return new com.fenvatia.app.GiftActivity$$ViewBinder.Binding(target, finder, source);
  }

  protected static class Binding<T extends GiftActivity>
    implements Unbinder
  {
    protected T target;

    protected Binding(T target, Finder finder, Object source)
    {
      this.target = target;
      // All lookups are required, so a layout missing any of these ids, or holding a different
      // widget type under one, makes Finder throw with the quoted field name in the message.
      target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
      target.songchu = finder.findRequiredViewAsType(source, R.id.songchu, "field 'songchu'", TextView.class);
      target.shoudao = finder.findRequiredViewAsType(source, R.id.shoudao, "field 'shoudao'", TextView.class);
      // songchuGrid and shoudaoGrid later receive GiftActivity's sentAdapter and receivedAdapter.
      target.songchuGrid = finder.findRequiredViewAsType(source, R.id.songchuGrid, "field 'songchuGrid'", GridView.class);
      target.shoudaoGrid = finder.findRequiredViewAsType(source, R.id.shoudaoGrid, "field 'shoudaoGrid'", GridView.class);
      target.rl_shoudao = finder.findRequiredViewAsType(source, R.id.rl_shoudao, "field 'rl_shoudao'", RelativeLayout.class);
      target.rl_songchu = finder.findRequiredViewAsType(source, R.id.rl_songchu, "field 'rl_songchu'", RelativeLayout.class);
      target.duihuan = finder.findRequiredViewAsType(source, R.id.duihuan, "field 'duihuan'", Button.class);
      target.scroll_text = finder.findRequiredViewAsType(source, R.id.scroll_text, "field 'scroll_text'", AutoVerticalScrollTextViewLine.class);
      target.meiyoushoudao = finder.findRequiredViewAsType(source, R.id.meiyoushoudao, "field 'meiyoushoudao'", TextView.class);
      target.meiyousongchu = finder.findRequiredViewAsType(source, R.id.meiyousongchu, "field 'meiyousongchu'", TextView.class);
      // The id svga_gift is stored in svgaGift, the view passed to SvgaCacheLoader.loadSvga when a
      // grid item is tapped.
      target.svgaGift = finder.findRequiredViewAsType(source, R.id.svga_gift, "field 'svgaGift'", SVGAImageView.class);
    }

    @Override
    public void unbind()
    {
      // Only the binding's own reference is cleared; the activity's view fields keep their views.
      target = null;
    }
  }
}
