/*
 * Binds the views of one NearContactNewAdapter row holder: bind looks up each required id in the
 * source and stores the view, cast to the field's type, on the holder. It returns an unbinder that
 * holds the same holder and later nulls every field bind set. bind must run before unbind, and
 * unbind may run only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class NearContactNewAdapter$ViewHolder$$ViewBinder<T extends NearContactNewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and keeps a reference to the holder, so unbind later
    // clears the same object.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error Butter Knife raises when the id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.show_new_message, "field 'showNewMessage'");
    // Stored without castView, so this field takes the found view as a plain View.
    target.showNewMessage = view;
    view = finder.findRequiredView(source, R.id.group_manage, "field 'groupManage'");
    target.groupManage = finder.castView(view, R.id.group_manage, "field 'groupManage'");
    view = finder.findRequiredView(source, R.id.at_show, "field 'atShow'");
    target.atShow = finder.castView(view, R.id.at_show, "field 'atShow'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder with extra clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NearContactNewAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear each field that bind assigns, so a field added to bind needs its null here too.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.name = null;
      target.text = null;
      target.time = null;
      target.showNewMessage = null;
      target.groupManage = null;
      target.atShow = null;
    }
  }
}
