/*
 * Wires the four row views of a ScoreStoreAdapter.ViewHolder to their layout ids and returns an
 * Unbinder that clears them again. bind looks up logo, title, score and m_buy_tv in the source,
 * casts each one to its field's type and assigns it. The returned InnerUnbinder holds the target
 * until unbind sets those same four fields to null.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ScoreStoreAdapter$ViewHolder$$ViewBinder<T extends ScoreStoreAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ScoreStoreAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View view;
    // findRequiredView requires the view to be present in the source. The description string names
    // the field, so a missing or wrongly typed view is reported against that field rather than
    // only against an id.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.m_buy_tv, "field 'mBuyTv'");
    target.mBuyTv = finder.castView(view, R.id.m_buy_tv, "field 'mBuyTv'");
    return unbinder;
  }

  protected ScoreStoreAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ScoreStoreAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScoreStoreAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once. The first call clears the fields and drops the target, so a second call
     * finds target null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.logo = null;
      target.title = null;
      target.score = null;
      target.mBuyTv = null;
    }
  }
}
