/*
 * Binds the fragment's view fields to views found by id in its layout, and attaches two handlers:
 * a debounced click on m_right_iv calls onViewClicked, and a row click on near_lv calls
 * onItemClicked. bind returns an InnerUnbinder that keeps the two views carrying listeners. Its
 * unbind can then remove those listeners and null every bound field, and it works once per bind.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatMessageNewFragemnt$$ViewBinder<T extends ChatMessageNewFragemnt> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.near_rfl, "field 'nearRfl'");
    target.nearRfl = (SmartRefreshLayout) finder.castView(view, R.id.near_rfl, "field 'nearRfl'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    target.mBackgrounLl = (LinearLayout) finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = (ImageView) finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept on the unbinder because unbind has to clear the click listener on this view, not only
    // the field.
    unbinder.mRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = (ImageView) finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    view = finder.findRequiredView(source, R.id.near_lv, "field 'nearLv' and method 'onItemClicked'");
    target.nearLv = (SwipeMenuListView) finder.castView(view, R.id.near_lv, "field 'nearLv'");
    unbinder.nearLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; the adapter view, the row view and the row id are
        // dropped.
        target.onItemClicked(p2);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatMessageNewFragemnt> implements Unbinder {
    private T target;

    View mRightIvView;

    View nearLvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.nearRfl = null;
      target.mBackgrounLl = null;
      target.mBackIv = null;
      target.mTitleTv = null;
      // Listeners are removed through the saved views, so the views stop calling into a fragment
      // whose fields are already null.
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mRightToIv = null;
      ((AdapterView<?>) nearLvView).setOnItemClickListener(null);
      target.nearLv = null;
    }
  }
}
