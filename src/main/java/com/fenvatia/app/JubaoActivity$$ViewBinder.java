/*
 * Binds the report screen's four annotated views. bind returns an Unbinder whose constructor looks
 * up each id in source and stores the view in the matching JubaoActivity field. BaseActivity binds
 * before it calls initViews, so the fields are already set when initViews uses them.
 */
package com.fenvatia.app;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haboo.gihbbu.R;

public class JubaoActivity$$ViewBinder<T extends JubaoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new JubaoUnbinder<T>(target, finder, source);
  }

  protected static class JubaoUnbinder<T extends JubaoActivity> implements Unbinder {
    protected T target;

    protected JubaoUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
      // and the quoted field name goes into that error.
      target.back_img = finder.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
      target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
      target.jubao_reasons = finder.findRequiredViewAsType(source, R.id.jubao_reasons, "field 'jubao_reasons'", RadioGroup.class);
      target.tijiao = finder.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", Button.class);
    }

    @Override
    public void unbind() {
      // Only the activity reference is dropped; the view fields set in the constructor keep their
      // values.
      target = null;
    }
  }
}
