/*
 * Connects the activity's layout to its fields and click handling, then lets them be released.
 * bind finds each required view by id and casts it into the matching field. The nine clickable ids
 * get a debouncing listener that forwards to onViewClicked, and those views are stored in the
 * unbinder. unbind may run only once: it removes the listeners and nulls the fields.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ScoreGoodsDetailsActivity$$ViewBinder<T extends ScoreGoodsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    target.mOldPriceTv = finder.castView(view, R.id.m_old_price_tv, "field 'mOldPriceTv'");
    view = finder.findRequiredView(source, R.id.m_choose_tv, "field 'mChooseTv'");
    target.mChooseTv = finder.castView(view, R.id.m_choose_tv, "field 'mChooseTv'");
    // This id is both a field and a click target, so the view is cast into mTicketLl and also kept
    // for unbinding.
    view = finder.findRequiredView(source, R.id.m_ticket_ll, "field 'mTicketLl' and method 'onViewClicked'");
    target.mTicketLl = finder.castView(view, R.id.m_ticket_ll, "field 'mTicketLl'");
    unbinder.ticketLlView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_ticket_tv, "field 'mTicketTv'");
    target.mTicketTv = finder.castView(view, R.id.m_ticket_tv, "field 'mTicketTv'");
    view = finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    view = finder.findRequiredView(source, R.id.m_collection_iv, "field 'mCollectionIv' and method 'onViewClicked'");
    target.mCollectionIv = finder.castView(view, R.id.m_collection_iv, "field 'mCollectionIv'");
    unbinder.collectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_income_tv, "field 'mIncomeTv'");
    target.mIncomeTv = finder.castView(view, R.id.m_income_tv, "field 'mIncomeTv'");
    view = finder.findRequiredView(source, R.id.m_cart_tv, "field 'mCartTv' and method 'onViewClicked'");
    target.mCartTv = finder.castView(view, R.id.m_cart_tv, "field 'mCartTv'");
    unbinder.cartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buy button is both stored in m_buy_tv, whose label the activity rewrites, and wired to
    // the click handler.
    view = finder.findRequiredView(source, R.id.m_buy_tv, "field 'm_buy_tv' and method 'onViewClicked'");
    target.m_buy_tv = finder.castView(view, R.id.m_buy_tv, "field 'm_buy_tv'");
    unbinder.buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_ll, "field 'goodsLl'");
    target.goodsLl = finder.castView(view, R.id.goods_ll, "field 'goodsLl'");
    view = finder.findRequiredView(source, R.id.m_score_tv, "field 'mScoreTv'");
    target.mScoreTv = finder.castView(view, R.id.m_score_tv, "field 'mScoreTv'");
    view = finder.findRequiredView(source, R.id.m_score_price_tv, "field 'mScorePriceTv'");
    target.mScorePriceTv = finder.castView(view, R.id.m_score_price_tv, "field 'mScorePriceTv'");
    view = finder.findRequiredView(source, R.id.score_ll, "field 'scoreLl'");
    target.scoreLl = finder.castView(view, R.id.score_ll, "field 'scoreLl'");
    // From here the ids are click targets only: no field is set, and the unbinder holds the sole
    // reference.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_shopcar_iv, "method 'onViewClicked'");
    unbinder.shopcarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_share_ll, "method 'onViewClicked'");
    unbinder.shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_choose_ll, "method 'onViewClicked'");
    unbinder.chooseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_foot_iv, "method 'onViewClicked'");
    unbinder.footIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to release the bindings later.
    return unbinder;
  }

  /**
   * Overridable hook that returns the unbinder; bind uses it for all stored views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the nine clickable views, so listeners can be removed even after the
   * fields are nulled.
   */
  protected static class InnerUnbinder<T extends ScoreGoodsDetailsActivity> implements Unbinder {
    private T target;

    View ticketLlView;

    View collectionIvView;

    View cartTvView;

    View buyTvView;

    View backIvView;

    View shopcarIvView;

    View shareLlView;

    View chooseLlView;

    View footIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks this unbinder as used.
      target = null;
    }

    /**
     * Each listener is removed from its stored view, and every field the binder set is reset to
     * null.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mOldPriceTv = null;
      target.mChooseTv = null;
      ticketLlView.setOnClickListener(null);
      target.mTicketLl = null;
      target.mTicketTv = null;
      target.mPicLl = null;
      collectionIvView.setOnClickListener(null);
      target.mCollectionIv = null;
      target.mIncomeTv = null;
      cartTvView.setOnClickListener(null);
      target.mCartTv = null;
      buyTvView.setOnClickListener(null);
      target.m_buy_tv = null;
      target.goodsLl = null;
      target.mScoreTv = null;
      target.mScorePriceTv = null;
      target.scoreLl = null;
      backIvView.setOnClickListener(null);
      shopcarIvView.setOnClickListener(null);
      shareLlView.setOnClickListener(null);
      chooseLlView.setOnClickListener(null);
      footIvView.setOnClickListener(null);
    }
  }
}
