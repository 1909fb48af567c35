/*
 * Connects PayCourseDialog's eight view fields to the views with the same ids in the source, and
 * routes clicks on the close icon and the wechat and alipay rows to target.onViewClicked. Each
 * view is found through the Finder, which fails if the id is missing, and is then cast to the
 * field's type. The three clickable views are kept on the unbinder so that unbind can detach their
 * listeners before nulling the target's fields; unbind may run only once.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class PayCourseDialog$$ViewBinder<T extends PayCourseDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_close_iv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = (ImageView) finder.castView(view, R.id.m_close_iv, "field 'mCloseIv'");
    // Kept so unbind can remove this listener, since mCloseIv itself is only set to null.
    unbinder.closeView = view;
    // ButterKnife's debouncing listener suppresses a quick repeat click, so one tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three views and tells them apart by getId.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_speaker_tv, "field 'mSpeakerTv'");
    target.mSpeakerTv = (TextView) finder.castView(view, R.id.m_speaker_tv, "field 'mSpeakerTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_catalog_lv, "field 'mCatalogLv'");
    target.mCatalogLv = (ListView) finder.castView(view, R.id.m_catalog_lv, "field 'mCatalogLv'");
    view = finder.findRequiredView(source, R.id.m_wechat_ll, "field 'mWechatLl' and method 'onViewClicked'");
    target.mWechatLl = (LinearLayout) finder.castView(view, R.id.m_wechat_ll, "field 'mWechatLl'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_alipay_ll, "field 'mAlipayLl' and method 'onViewClicked'");
    target.mAlipayLl = (LinearLayout) finder.castView(view, R.id.m_alipay_ll, "field 'mAlipayLl'");
    unbinder.alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayCourseDialog> implements Unbinder {
    View closeView;

    View wechatView;

    View alipayView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listeners drops their captured reference to target, which nulling the fields
      // alone would not do.
      closeView.setOnClickListener(null);
      target.mCloseIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mSpeakerTv = null;
      target.mTimeTv = null;
      target.mCatalogLv = null;
      wechatView.setOnClickListener(null);
      target.mWechatLl = null;
      alipayView.setOnClickListener(null);
      target.mAlipayLl = null;
    }
  }
}
