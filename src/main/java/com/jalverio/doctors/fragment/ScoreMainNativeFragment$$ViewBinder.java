/*
 * Connects each view the fragment uses to its matching field, looking it up by id in the inflated
 * layout and casting it to the field's type. The exchange button also gets a click listener that
 * calls the fragment's onViewClicked. bind returns an InnerUnbinder that keeps the target and the
 * button view. Its unbind later nulls every bound field and detaches that listener. The unbinder
 * can be used only once.
 */
package com.jalverio.doctors.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.ScoreInfosScroller.ScoreInfosRecyclerView;
import com.jalverio.doctors.utils.waterview.view.WaterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreMainNativeFragment$$ViewBinder<T extends com.jalverio.doctors.fragment.ScoreMainNativeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the exchange button's view can be stored on it for later
    // listener removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error; castView does the same for a type mismatch.
    view = finder.findRequiredView(source, R.id.wtvScoreBag, "field 'wtvScoreBag'");
    target.wtvScoreBag = finder.castView(view, R.id.wtvScoreBag, "field 'wtvScoreBag'");
    view = finder.findRequiredView(source, R.id.tvGetScore, "field 'tvGetScore'");
    target.tvGetScore = finder.castView(view, R.id.tvGetScore, "field 'tvGetScore'");
    view = finder.findRequiredView(source, R.id.rclGetScore, "field 'rclGetScore'");
    target.rclGetScore = finder.castView(view, R.id.rclGetScore, "field 'rclGetScore'");
    view = finder.findRequiredView(source, R.id.tvMoreScoreRanking, "field 'tvMoreScoreRanking'");
    target.tvMoreScoreRanking = finder.castView(view, R.id.tvMoreScoreRanking, "field 'tvMoreScoreRanking'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.tvMyScore, "field 'tvMyScore'");
    target.tvMyScore = finder.castView(view, R.id.tvMyScore, "field 'tvMyScore'");
    view = finder.findRequiredView(source, R.id.tvMyContributions, "field 'tvMyContributions'");
    target.tvMyContributions = finder.castView(view, R.id.tvMyContributions, "field 'tvMyContributions'");
    view = finder.findRequiredView(source, R.id.slvScore, "field 'slvScore'");
    target.slvScore = finder.castView(view, R.id.slvScore, "field 'slvScore'");
    view = finder.findRequiredView(source, R.id.vwYellow, "field 'vwYellow'");
    // The field is a plain View, so no cast is needed.
    target.vwYellow = view;
    view = finder.findRequiredView(source, R.id.tvYellow, "field 'tvYellow'");
    target.tvYellow = finder.castView(view, R.id.tvYellow, "field 'tvYellow'");
    // The description names both the field and the click method because this one view carries both
    // bindings.
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
    // Kept on the unbinder because the fragment field is nulled during unbind, and the listener
    // must still be detached from this view.
    unbinder.btnExchangeView = view;
    // A debouncing listener suppresses rapid repeated clicks, so onViewClicked runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.smtrfsh, "field 'smtrfsh'");
    target.smtrfsh = finder.castView(view, R.id.smtrfsh, "field 'smtrfsh'");
    view = finder.findRequiredView(source, R.id.rclRanks, "field 'rclRanks'");
    target.rclRanks = finder.castView(view, R.id.rclRanks, "field 'rclRanks'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder carrying extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind; target becomes null afterwards and marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.fragment.ScoreMainNativeFragment> implements Unbinder {
    private T target;

    View btnExchangeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently re-clearing, because target was nulled by the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the fragment's references to the old view tree. Clearing the
     * listener releases the anonymous listener that captures the fragment.
     */
    protected void unbind(T target) {
      target.wtvScoreBag = null;
      target.tvGetScore = null;
      target.rclGetScore = null;
      target.tvMoreScoreRanking = null;
      target.loadingImg = null;
      target.tvMyScore = null;
      target.tvMyContributions = null;
      target.slvScore = null;
      target.vwYellow = null;
      target.tvYellow = null;
      target.btnExchange = null;
      target.smtrfsh = null;
      target.rclRanks = null;

      btnExchangeView.setOnClickListener(null);
    }
  }
}
