/*
 * Fills the view fields of a SystemMessageAdapter.ViewHolder from a row and later clears them,
 * through Butterknife's Finder. bind looks up each required view by resource ID in source, casts
 * it to the field's type and returns an Unbinder that nulls the same fields. Each Unbinder clears
 * its holder once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, when source lacks the ID, so all five IDs
    // must be present in the row layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = finder.castView(view, R.id.result, "field 'result'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SystemMessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so a binding can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.icon = null;
      target.nickName = null;
      target.result = null;
      target.text = null;
      target.agree = null;
    }
  }
}
