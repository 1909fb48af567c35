/*
 * Binds the sixteen views of a ReleaseAdpter.ReleaseViewHolder to their fields by resource id and
 * returns an Unbinder that can clear them again. bind creates the unbinder for the target first.
 * It then asks the Finder, for each id, for the matching view in the source and assigns it,
 * casting it to the field's type. The two plain View containers are assigned without a cast. The
 * returned InnerUnbinder keeps the target until unbind is called once, which nulls every bound
 * field.
 */
package com.jalverio.doctors.activity.space.adpters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;

public class ReleaseAdpter$ReleaseViewHolder$$ViewBinder<T extends ReleaseAdpter.ReleaseViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created from the target before any lookup, but it is only returned once
    // every view below has been found.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when an id is absent from the source.
    // Any row layout bound here must therefore contain every one of these ids, both the
    // picture-text ones and the article ones.
    view = finder.findRequiredView(source, R.id.tvPicText, "field 'tvPicText'");
    target.tvPicText = finder.castView(view, R.id.tvPicText, "field 'tvPicText'");
    view = finder.findRequiredView(source, R.id.spdPhoto, "field 'spdPhoto'");
    target.spdPhoto = finder.castView(view, R.id.spdPhoto, "field 'spdPhoto'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDelect, "field 'tvDelect'");
    target.tvDelect = finder.castView(view, R.id.tvDelect, "field 'tvDelect'");
    view = finder.findRequiredView(source, R.id.tvEyes, "field 'tvEyes'");
    target.tvEyes = finder.castView(view, R.id.tvEyes, "field 'tvEyes'");
    view = finder.findRequiredView(source, R.id.tvRetweet, "field 'tvRetweet'");
    target.tvRetweet = finder.castView(view, R.id.tvRetweet, "field 'tvRetweet'");
    // clType1 and clType2 are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.clType1, "field 'clType1'");
    target.clType1 = view;
    view = finder.findRequiredView(source, R.id.clType2, "field 'clType2'");
    target.clType2 = view;
    view = finder.findRequiredView(source, R.id.spdArticle, "field 'spdArticle'");
    target.spdArticle = finder.castView(view, R.id.spdArticle, "field 'spdArticle'");
    view = finder.findRequiredView(source, R.id.tvArticleTitle, "field 'tvArticleTitle'");
    target.tvArticleTitle = finder.castView(view, R.id.tvArticleTitle, "field 'tvArticleTitle'");
    view = finder.findRequiredView(source, R.id.tvArticleTime, "field 'tvArticleTime'");
    target.tvArticleTime = finder.castView(view, R.id.tvArticleTime, "field 'tvArticleTime'");
    view = finder.findRequiredView(source, R.id.tvArticleDelect, "field 'tvArticleDelect'");
    target.tvArticleDelect = finder.castView(view, R.id.tvArticleDelect, "field 'tvArticleDelect'");
    view = finder.findRequiredView(source, R.id.tvArticleEyes, "field 'tvArticleEyes'");
    target.tvArticleEyes = finder.castView(view, R.id.tvArticleEyes, "field 'tvArticleEyes'");
    view = finder.findRequiredView(source, R.id.tvArticleRetweet, "field 'tvArticleRetweet'");
    target.tvArticleRetweet = finder.castView(view, R.id.tvArticleRetweet, "field 'tvArticleRetweet'");
    return unbinder;
  }

  /**
   * This hook is protected, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The target field also serves as the flag that records whether unbind has already run.
   */
  protected static class InnerUnbinder<T extends ReleaseAdpter.ReleaseViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned, including both container views, so the holder no longer
     * references the row's views.
     */
    protected void unbind(T target) {
      target.tvPicText = null;
      target.spdPhoto = null;
      target.tvTitle = null;
      target.tvDetail = null;
      target.tvTime = null;
      target.tvDelect = null;
      target.tvEyes = null;
      target.tvRetweet = null;
      target.clType1 = null;
      target.clType2 = null;
      target.spdArticle = null;
      target.tvArticleTitle = null;
      target.tvArticleTime = null;
      target.tvArticleDelect = null;
      target.tvArticleEyes = null;
      target.tvArticleRetweet = null;
    }
  }
}
