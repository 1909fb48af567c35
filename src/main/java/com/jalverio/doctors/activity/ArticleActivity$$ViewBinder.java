/*
 * Binds ArticleActivity's views for ButterKnife. bind looks up each id in the source, casts the
 * view, and stores it in the target's field. The like box, share box and back icon get debouncing
 * click listeners that call onViewClicked, and their views are kept in InnerUnbinder. unbind later
 * clears those listeners and the fields. It works only once: a second call throws.
 */
package com.jalverio.doctors.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.X5WebView;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_article_title_tv, "field 'mArticleTitleTv'");
    target.mArticleTitleTv = finder.castView(view, R.id.m_article_title_tv, "field 'mArticleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_logo_iv, "field 'mLogoIv'");
    target.mLogoIv = finder.castView(view, R.id.m_logo_iv, "field 'mLogoIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_read_tv, "field 'mReadTv'");
    target.mReadTv = finder.castView(view, R.id.m_read_tv, "field 'mReadTv'");
    view = finder.findRequiredView(source, R.id.m_goods_tv, "field 'mGoodsTv'");
    target.mGoodsTv = finder.castView(view, R.id.m_goods_tv, "field 'mGoodsTv'");
    // One view serves both a field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.m_good_ll, "field 'mGoodLl' and method 'onViewClicked'");
    target.mGoodLl = finder.castView(view, R.id.m_good_ll, "field 'mGoodLl'");
    unbinder.goodLlView = view;
    // DebouncingOnClickListener merges rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_goods_iv, "field 'mGoodIv'");
    target.mGoodIv = finder.castView(view, R.id.m_goods_iv, "field 'mGoodIv'");
    view = finder.findRequiredView(source, R.id.m_share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.m_share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.m_share_ll, "field 'mShareLl' and method 'onViewClicked'");
    target.mShareLl = finder.castView(view, R.id.m_share_ll, "field 'mShareLl'");
    unbinder.shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The back icon has no field; its view is kept only so its listener can be removed on unbind.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArticleActivity> implements Unbinder {
    /**
     * Set to null after unbinding; the null check in unbind() uses this to allow only one unbind.
     */
    private T target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    View goodLlView;
    View shareLlView;
    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind() call throws here instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so subclass unbinders can extend it. Nulling the fields drops the activity's view
     * references, and clearing listeners drops the views' references to the target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mArticleTitleTv = null;
      target.mLogoIv = null;
      target.mNameTv = null;
      target.mTimeTv = null;
      target.mContentTv = null;
      target.mPicIv = null;
      target.mReadTv = null;
      target.mGoodsTv = null;
      goodLlView.setOnClickListener(null);
      target.mGoodLl = null;
      target.mGoodIv = null;
      target.mShareIv = null;
      shareLlView.setOnClickListener(null);
      target.mShareLl = null;
      target.webview = null;
      // Only the listener is cleared here, since the back icon has no field to null.
      backIvView.setOnClickListener(null);
    }
  }
}
