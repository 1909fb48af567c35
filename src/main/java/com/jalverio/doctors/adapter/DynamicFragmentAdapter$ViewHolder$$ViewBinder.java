/*
 * Binds the four views of one DynamicFragmentAdapter row into its ViewHolder through ButterKnife.
 * bind looks up each required id in the source, casts it where needed, stores it on the target and
 * returns an InnerUnbinder. That InnerUnbinder later nulls the same four fields and may run only
 * once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicFragmentAdapter$ViewHolder$$ViewBinder<T extends DynamicFragmentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is stored as a plain View, so unlike the other three fields it needs no castView step.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (CircleImageView) finder.castView(view, R.id.icon, "field 'icon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DynamicFragmentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it becomes null after the first unbind, so a
      // second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.time = null;
      target.text = null;
      target.line1 = null;
      target.icon = null;
    }
  }
}
