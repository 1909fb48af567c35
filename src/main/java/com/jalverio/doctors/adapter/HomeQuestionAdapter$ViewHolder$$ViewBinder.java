/*
 * Fills the seven view fields of HomeQuestionAdapter.ViewHolder by id and returns an unbinder that
 * clears them. Resource ids and field names differ, for example answer_num_tv feeds answerNum and
 * show_tv feeds showTv. A renamed field must therefore be changed in bind, in unbind and in the
 * descriptive strings together.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class HomeQuestionAdapter$ViewHolder$$ViewBinder<T extends HomeQuestionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view, failing with the quoted field name if the id is missing from the
    // layout, and then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.user_logo, "field 'userLogo'");
    target.userLogo = finder.castView(view, R.id.user_logo, "field 'userLogo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.m_question_tv, "field 'mQuestionTv'");
    target.mQuestionTv = finder.castView(view, R.id.m_question_tv, "field 'mQuestionTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.answer_num_tv, "field 'answerNum'");
    target.answerNum = finder.castView(view, R.id.answer_num_tv, "field 'answerNum'");
    view = finder.findRequiredView(source, R.id.show_tv, "field 'showTv'");
    target.showTv = finder.castView(view, R.id.show_tv, "field 'showTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeQuestionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields stops the holder from referencing the row views; this list of fields
     * mirrors the assignments in bind.
     */
    protected void unbind(T target) {
      target.userLogo = null;
      target.userName = null;
      target.price = null;
      target.mQuestionTv = null;
      target.mTimeTv = null;
      target.answerNum = null;
      target.showTv = null;
    }
  }
}
