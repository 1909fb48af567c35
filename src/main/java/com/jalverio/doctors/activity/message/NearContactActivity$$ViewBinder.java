/*
 * Binds NearContactActivity's background layout, back, title and two right-side views, plus its
 * list. Clicks on the right icon go to onViewClicked, and taps on list items go to onItemClicked.
 * The right icon and the list are stored in an InnerUnbinder, which can clear them once.
 * findRequiredView fails with the given description if the layout lacks an id.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class NearContactActivity$$ViewBinder<T extends NearContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    target.mBackgrounLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // This one view is both a field and a click source, so the description names both, and the
    // same View is cast into mRightIv and also stored for unbinding.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    // The list is stored as nearLvView so that unbind can detach its item-click listener.
    view = finder.findRequiredView(source, R.id.near_lv, "field 'nearLv' and method 'onItemClicked'");
    target.nearLv = finder.castView(view, R.id.near_lv, "field 'nearLv'");
    unbinder.nearLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Of the four callback arguments, only the position (p2) is passed on. The row view and id
        // are dropped.
        target.onItemClicked(p2);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target and the two views with listeners until unbind.
   */
  protected static class InnerUnbinder<T extends NearContactActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View nearLvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all six view fields, then removes the icon's click listener and the list's item-click
     * listener.
     */
    protected void unbind(T target) {
      target.mBackgrounLl = null;
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mRightIv = null;
      target.mRightToIv = null;
      target.nearLv = null;

      rightIvView.setOnClickListener(null);
      ((AdapterView<?>) nearLvView).setOnItemClickListener(null);
    }
  }
}
