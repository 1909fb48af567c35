/*
 * Binds DeletePeopleActivity's three view fields (title, right icon and member list) by finding
 * each required id in source and casting it into the field; no click handlers are set up. The
 * returned InnerUnbinder nulls the same three fields once, and a second unbind throws
 * IllegalStateException because its target has already been cleared.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DeletePeopleActivity$$ViewBinder<T extends DeletePeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DeletePeopleActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView reports the field description when the id is missing from the layout being
    // bound, so all three ids must exist there.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = finder.castView(view, R.id.people_list, "field 'peopleList'");
    return viewBinding;
  }

  protected DeletePeopleActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new DeletePeopleActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DeletePeopleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mRightIv = null;
      target.peopleList = null;
    }
  }
}
