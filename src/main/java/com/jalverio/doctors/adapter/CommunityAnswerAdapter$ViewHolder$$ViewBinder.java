/*
 * Binds the nine views of one community-answer row into the fields of
 * CommunityAnswerAdapter.ViewHolder, and can clear them again. bind looks up each view by its
 * resource id in source, casts it to the field's type and stores it in target. It then returns an
 * InnerUnbinder holding that target, and calling unbind on it nulls the same nine fields; each
 * bind result may be released only once.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CommunityAnswerAdapter$ViewHolder$$ViewBinder<T extends com.jalverio.doctors.adapter.CommunityAnswerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but returned only after all nine lookups succeed.
    // findRequiredView throws when an id is missing from source, and the quoted description names
    // the field in that error.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'm_company_tv'");
    target.m_company_tv = finder.castView(view, R.id.m_company_tv, "field 'm_company_tv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answer_tv'");
    target.answer_tv = finder.castView(view, R.id.answer_tv, "field 'answer_tv'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'tv_countReply'");
    target.tv_countReply = finder.castView(view, R.id.tv_countReply, "field 'tv_countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'tv_countLike'");
    target.tv_countLike = finder.castView(view, R.id.tv_countLike, "field 'tv_countLike'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'img_dz'");
    target.img_dz = finder.castView(view, R.id.img_dz, "field 'img_dz'");
    view = finder.findRequiredView(source, R.id.linear_dz, "field 'linear_dz'");
    target.linear_dz = finder.castView(view, R.id.linear_dz, "field 'linear_dz'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.adapter.CommunityAnswerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind sets. A field set in bind but left out here
     * would keep its view reachable after unbind.
     */
    protected void unbind(T target) {
      target.img_Head = null;
      target.tv_name = null;
      target.m_company_tv = null;
      target.tv_time = null;
      target.answer_tv = null;
      target.tv_countReply = null;
      target.tv_countLike = null;
      target.img_dz = null;
      target.linear_dz = null;
    }
  }
}
