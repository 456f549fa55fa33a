/*
 * Attaches the views of a MainActivity layout to that activity's fields. bind hands the work to an
 * InnerUnbinder, whose constructor looks up each id through the Finder, casts the view to the
 * widget type the field expects and assigns it. A later unbind drops only the unbinder's own hold
 * on the activity. findRequiredViewAsType treats every view as required, so a missing id or a view
 * of the wrong type stops binding at that lookup.
 */
package com.fenvatia.app;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.wiget.AutoVerticalScrollTextView;
import com.zennetra.liibrary.wiget.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Works for MainActivity and any subclass of it. All lookups happen at once inside bind, and none
 * are deferred.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the caller's handle for releasing the target later. The source
    // object is what the Finder resolves each id against.
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * The target is stored before any lookup runs. The string passed with each lookup only goes
     * into the error text when that lookup fails; it has no effect on a successful one.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tv_yuanfen = finder.findRequiredViewAsType(source, R.id.tv_yuanfen, "field 'tv_yuanfen'", TextView.class);
      target.tv_fujin = finder.findRequiredViewAsType(source, R.id.tv_fujin, "field 'tv_fujin'", TextView.class);
      target.tv_xunxi = finder.findRequiredViewAsType(source, R.id.tv_xunxi, "", TextView.class);
      target.tv_wo = finder.findRequiredViewAsType(source, R.id.tv_wo, "field 'tv_wo'", TextView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tv_pengyouquan = finder.findRequiredViewAsType(source, R.id.tv_pengyouquan, "field 'tv_pengyouquan'", TextView.class);
      target.img_pengyouquan = finder.findRequiredViewAsType(source, R.id.img_pengyouquan, "field 'img_pengyouquan'", ImageButton.class);
      target.linear_pengyouquan = finder.findRequiredViewAsType(source, R.id.linear_pengyouquan, "field 'linear_pengyouquan'", LinearLayout.class);
      target.yemei = finder.findRequiredViewAsType(source, R.id.yemei, "", LinearLayout.class);
      target.yemei_cancel = finder.findRequiredViewAsType(source, R.id.yemei_cancel, "field 'yemei_cancel'", CircleImageView.class);
      target.yemei_content = finder.findRequiredViewAsType(source, R.id.yemei_content, "field 'yemei_content'", TextView.class);
      target.tv_dazhaohu = finder.findRequiredViewAsType(source, R.id.tv_dazhaohu, "", TextView.class);
      target.tv_faxunxi = finder.findRequiredViewAsType(source, R.id.tv_faxunxi, "", TextView.class);
      // Here the field name differs from the layout id: textview_auto_roll fills verticalScrollTV.
      // Renaming either side means editing this line.
      target.verticalScrollTV = finder.findRequiredViewAsType(source, R.id.textview_auto_roll, "field 'verticalScrollTV'", AutoVerticalScrollTextView.class);
      target.sousuo = finder.findRequiredViewAsType(source, R.id.sousuo, "field 'sousuo'", ImageView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
      target.ll_progress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
      target.gift_donghua = finder.findRequiredViewAsType(source, R.id.gift_donghua, "field 'gift_donghua'", LinearLayout.class);
      target.gift_tupian = finder.findRequiredViewAsType(source, R.id.gift_tupian, "field 'gift_tupian'", ImageView.class);
      target.gift_shumu = finder.findRequiredViewAsType(source, R.id.gift_shumu, "field 'gift_shumu'", TextView.class);
      // The id svga_gift fills the field svgaGift, so this is another place where the id and the
      // field name do not match.
      target.svgaGift = finder.findRequiredViewAsType(source, R.id.svga_gift, "field 'svgaGift'", SVGAImageView.class);
      target.toolbar_right_TextView1 = finder.findRequiredViewAsType(source, R.id.toolbar_right_TextView1, "field 'toolbar_right_TextView1'", TextView.class);
    }

    @Override
    public void unbind() {
      // Only the unbinder's reference is cleared. The view fields already written into the
      // activity keep their values.
      target = null;
    }
  }
}
