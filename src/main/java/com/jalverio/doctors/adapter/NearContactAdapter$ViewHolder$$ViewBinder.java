/*
 * Binds the eight views of a NearContactAdapter.ViewHolder from a source view and returns an
 * Unbinder that clears them again. bind finds each required id through the Finder and stores the
 * view on the target. The unbinder keeps the target until unbind nulls every field and drops the
 * reference, so it works only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * Every id is required, so a layout missing any of them makes Butter Knife throw instead of
 * leaving a field null.
 */
public class NearContactAdapter$ViewHolder$$ViewBinder<T extends NearContactAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // showNewMessage is stored as a plain View with no cast, so the layout may use any view type
    // for this id.
    view = finder.findRequiredView(source, R.id.show_new_message, "field 'showNewMessage'");
    target.showNewMessage = view;
    view = finder.findRequiredView(source, R.id.group_manage, "field 'groupManage'");
    target.groupManage = finder.castView(view, R.id.group_manage, "field 'groupManage'");
    view = finder.findRequiredView(source, R.id.at_show, "field 'atShow'");
    target.atShow = finder.castView(view, R.id.at_show, "field 'atShow'");
    view = finder.findRequiredView(source, R.id.un_read, "field 'unRead'");
    target.unRead = finder.castView(view, R.id.un_read, "field 'unRead'");
    // The caller keeps this unbinder to release the views later, for example when a row is
    // discarded.
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NearContactAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all eight fields that bind set, including the uncast showNewMessage view.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.name = null;
      target.text = null;
      target.time = null;
      target.showNewMessage = null;
      target.groupManage = null;
      target.atShow = null;
      target.unRead = null;
    }
  }
}
