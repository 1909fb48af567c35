/*
 * Connects ScoreStoreActivity's @BindView fields to views looked up by id in the inflated layout
 * and sends taps on the back, score-list and more views to onViewClicked. bind creates an
 * InnerUnbinder first and stores the three clickable views in it as they are found. Calling unbind
 * later removes those click listeners and sets every bound field back to null.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreStoreActivity$$ViewBinder<T extends ScoreStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so that each clickable view can be recorded in it
    // right after it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this id; it is used in the error
    // raised when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.view2131296709 = view;
    // ButterKnife's debouncing listener ignores a tap that follows another too quickly. All three
    // clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.my_score, "field 'myScore'");
    target.myScore = finder.castView(view, R.id.my_score, "field 'myScore'");
    view = finder.findRequiredView(source, R.id.score_list, "field 'scoreList' and method 'onViewClicked'");
    target.scoreList = finder.castView(view, R.id.score_list, "field 'scoreList'");
    unbinder.view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = finder.castView(view, R.id.more_tv, "field 'moreTv'");
    unbinder.view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity until unbind and keeps the three views whose click listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends ScoreStoreActivity> implements Unbinder {
    private T target;

    View view2131296709;

    View view2131297189;

    View view2131297041;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the fields are cleared, which leaves no
     * click path into the released activity.
     */
    protected void unbind(final T target) {
      view2131296709.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mRightIv = null;
      target.myScore = null;
      view2131297189.setOnClickListener(null);
      target.scoreList = null;
      target.convenientBanner = null;
      view2131297041.setOnClickListener(null);
      target.moreTv = null;
      target.gridView = null;
      target.refreshLayout = null;
      target.scroll = null;
    }
  }
}
