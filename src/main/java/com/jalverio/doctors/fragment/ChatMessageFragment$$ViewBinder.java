/*
 * Binds a ChatMessageFragment's layout views to its fields and routes two UI events to its
 * handlers. bind finds each required view by id through the Finder, casts it into the matching
 * field, and attaches a debounced click on the right icon and an item-click on the list. It
 * returns an InnerUnbinder holding the two views that carry listeners, so unbind can detach those
 * listeners and null all seven bound fields. unbind works once; a repeat call throws.
 */
package com.jalverio.doctors.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatMessageFragment$$ViewBinder<T extends com.jalverio.doctors.fragment.ChatMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.near_rfl, "field 'nearRfl'");
    target.nearRfl = finder.castView(view, R.id.near_rfl, "field 'nearRfl'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    target.mBackgrounLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept so unbind can still reach this view to remove its listener after target.mRightIv is
    // nulled.
    unbinder.mRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    view = finder.findRequiredView(source, R.id.near_lv, "field 'nearLv' and method 'onItemClicked'");
    target.nearLv = finder.castView(view, R.id.near_lv, "field 'nearLv'");
    // Saved for the same reason as mRightIvView: the item listener must be cleared through the
    // view itself.
    unbinder.nearLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked row's position is passed on; the adapter view, row view and id are
        // dropped.
        target.onItemClicked(p2);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.fragment.ChatMessageFragment> implements Unbinder {
    private T target;

    View mRightIvView;

    View nearLvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target both frees the fragment reference and makes any later unbind call fail.
      target = null;
    }

    protected void unbind(T target) {
      target.nearRfl = null;
      target.mBackgrounLl = null;
      target.mBackIv = null;
      target.mTitleTv = null;
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mRightToIv = null;
      ((AdapterView<?>) nearLvView).setOnItemClickListener(null);
      target.nearLv = null;
    }
  }
}
