/*
 * Binds GroupAnnouncementActivity's title, right icon and announcement list fields to its layout
 * and routes clicks on the right icon to onViewClicked through a debouncing listener. The returned
 * InnerUnbinder keeps the icon view so its listener can be removed when the bindings are cleared.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GroupAnnouncementActivity$$ViewBinder<T extends GroupAnnouncementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The right icon is both a field and a click source, so the same view is cast into mRightIv
    // and also stored as rightIconView.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.announce_list, "field 'announceList'");
    target.announceList = finder.castView(view, R.id.announce_list, "field 'announceList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupAnnouncementActivity> implements Unbinder {
    private T target;

    View rightIconView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing twice throws, since target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // The listener is removed through rightIconView, so this step does not rely on mRightIv,
      // which is nulled right after.
      rightIconView.setOnClickListener(null);
      target.mRightIv = null;
      target.announceList = null;
    }
  }
}
