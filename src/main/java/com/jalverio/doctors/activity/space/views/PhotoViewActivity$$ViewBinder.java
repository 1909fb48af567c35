/*
 * Fills each @BindView field of PhotoViewActivity, including the photo view pdrv, with the view
 * found in the source by id. It returns an unbinder that sets them back to null. PhotoViewActivity
 * calls bind right after setContentView, before touching any field.
 */
package com.jalverio.doctors.activity.space.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the returned unbinder already refers to the target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    // No cast is needed because the field's declared type is View.
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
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
    view = finder.findRequiredView(source, R.id.pdrv, "field 'pdrv'");
    // pdrv is cast to PhotoDraweeView; a view of another type under this id fails with the quoted
    // field name.
    target.pdrv = finder.<PhotoDraweeView>castView(view, R.id.pdrv, "field 'pdrv'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PhotoViewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice; target is nulled afterwards, so the unbinder no longer
      // refers to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field; any field added to bind needs a matching null here.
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
      target.pdrv = null;
    }
  }
}
