/*
 * Fills each @BindView field of DraftsActivity with its view found in the source by id, and
 * returns an unbinder that sets those fields back to null. bind must run before any of those
 * fields are used, which is why DraftsActivity calls ButterKnife.bind right after setContentView.
 * unbind may be called only once.
 */
package com.jalverio.doctors.activity.space.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DraftsActivity$$ViewBinder<T extends DraftsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target so it can clear exactly these
    // fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is what the lookup reports if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    // Plain View fields are assigned without a cast; typed fields below go through castView.
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    // castView checks that the found view has the field's type, and reports the same description
    // if it does not.
    target.mBackIv = finder.<ImageView>castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.<TextView>castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv'");
    target.mSearchIv = finder.<ImageView>castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.mRightTv = finder.<TextView>castView(view, R.id.m_right_tv, "field 'mRightTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.<ImageView>castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = finder.<ImageView>castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    view = finder.findRequiredView(source, R.id.part_line, "field 'partLine'");
    target.partLine = view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.<LinearLayout>castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.lsRealse, "field 'lsRealse'");
    target.lsRealse = finder.<ListView>castView(view, R.id.lsRealse, "field 'lsRealse'");
    view = finder.findRequiredView(source, R.id.smtrfsh, "field 'smtrfsh'");
    target.smtrfsh = finder.<SmartRefreshLayout>castView(view, R.id.smtrfsh, "field 'smtrfsh'");
    return unbinder;
  }

  /**
   * Protected so a binder for a DraftsActivity subclass can return an InnerUnbinder subclass that
   * also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DraftsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws. Nulling target afterwards also stops the unbinder from holding on
      // to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field assigned in bind back to null; an override should call this so these fields
     * are cleared too.
     */
    protected void unbind(T target) {
      target.mStatusView = null;
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mSearchIv = null;
      target.mRightTv = null;
      target.mRightIv = null;
      target.mRightToIv = null;
      target.partLine = null;
      target.mBackgroudLl = null;
      target.lsRealse = null;
      target.smtrfsh = null;
    }
  }
}
