/*
 * Connects EssayDetailActivity's annotated fields and click handler to its layout, and undoes that
 * connection later. bind looks each id up as a required view, casts it to the field's type and
 * stores it. It also attaches click listeners to the evaluation button and the back icon, and both
 * call onViewClicked. The returned InnerUnbinder keeps those two views so unbind can detach their
 * listeners and null every field.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.StarBar;
import com.personal.baseutils.widget.KeyboardListenRelativeLayout;

public class EssayDetailActivity$$ViewBinder<T extends EssayDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the views that carry listeners can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mStatusView is a plain View, so no cast is needed. findRequiredView throws when the id is
    // absent, using the description string in its message.
    view = finder.findRequiredView(source, R.id.m_status_view, "field 'mStatusView'");
    target.mStatusView = view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.m_star_bar, "field 'mStarBar'");
    target.mStarBar = finder.castView(view, R.id.m_star_bar, "field 'mStarBar'");
    // This view backs both a field and the click method, so it is stored on the target, kept on
    // the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.evaluation, "field 'evaluation' and method 'onViewClicked'");
    target.evaluation = finder.castView(view, R.id.evaluation, "field 'evaluation'");
    unbinder.evaluationView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not toggle the panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_relative, "field 'mRelative'");
    target.mRelative = finder.castView(view, R.id.m_relative, "field 'mRelative'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_show_ll, "field 'mShowLl'");
    target.mShowLl = finder.castView(view, R.id.m_show_ll, "field 'mShowLl'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.writer, "field 'writer'");
    target.writer = finder.castView(view, R.id.writer, "field 'writer'");
    // The back icon has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook for supplying a different unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the two views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends EssayDetailActivity> implements Unbinder {
    private T target;

    View evaluationView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes both click listeners so the views no longer call into
     * the activity.
     */
    protected void unbind(T target) {
      target.mStatusView = null;
      target.mTitleTv = null;
      target.scrollView = null;
      target.mBackgroudLl = null;
      target.listView = null;
      target.editText = null;
      target.mStarBar = null;
      evaluationView.setOnClickListener(null);
      target.evaluation = null;
      target.mRelative = null;
      target.nullView = null;
      target.mShowLl = null;
      target.number = null;
      target.title = null;
      target.time = null;
      target.content = null;
      target.writer = null;
      backIvView.setOnClickListener(null);
    }
  }
}
