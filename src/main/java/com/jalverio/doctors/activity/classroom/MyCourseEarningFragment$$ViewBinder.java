/*
 * Connects MyCourseEarningFragment's five view fields to the views with matching ids in a given
 * source and returns an Unbinder that later nulls them. bind looks up each id with
 * findRequiredView, so a layout missing any of them fails at bind time. castView converts each
 * result to the field's type. InnerUnbinder holds the target until unbind is called once; a second
 * call throws because the target is already null.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class MyCourseEarningFragment$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.MyCourseEarningFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = finder.castView(view, R.id.people_list, "field 'peopleList'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.teacher_money, "field 'teacherMoney'");
    target.teacherMoney = finder.castView(view, R.id.teacher_money, "field 'teacherMoney'");
    view = finder.findRequiredView(source, R.id.member, "field 'member'");
    target.member = finder.castView(view, R.id.member, "field 'member'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.MyCourseEarningFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: target is set to null right after the fields are cleared,
      // so a repeat call fails at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.peopleList = null;
      target.nullView = null;
      target.totalMoney = null;
      target.teacherMoney = null;
      target.member = null;
    }
  }
}
