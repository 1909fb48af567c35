/*
 * Connects RecommendDetailActivity's view fields to the views in its layout and sends clicks on
 * five views to onViewClicked, returning an unbinder that undoes all of this. bind looks up each
 * id with findRequiredView, casts the view into the matching field, and for clickable views
 * attaches a DebouncingOnClickListener and keeps the view in InnerUnbinder so the listener can be
 * removed later. Unbinding works only once: it nulls every bound field and removes the listeners,
 * and a second call throws.
 */
package com.jalverio.doctors.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;

public class RecommendDetailActivity$$ViewBinder<T extends com.jalverio.doctors.activity.RecommendDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tvParticipation, "field 'tvParticipation'");
    target.tvParticipation = finder.castView(view, R.id.tvParticipation, "field 'tvParticipation'");
    view = finder.findRequiredView(source, R.id.sflParticipation, "field 'sflParticipation'");
    target.sflParticipation = finder.castView(view, R.id.sflParticipation, "field 'sflParticipation'");
    view = finder.findRequiredView(source, R.id.clNoPeople, "field 'clNoPeople'");
    target.clNoPeople = finder.castView(view, R.id.clNoPeople, "field 'clNoPeople'");
    view = finder.findRequiredView(source, R.id.lsParticipation, "field 'lsParticipation'");
    target.lsParticipation = finder.castView(view, R.id.lsParticipation, "field 'lsParticipation'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // m_right_iv is both a field and a click target, so it is stored in the field and its listener
    // is also recorded for removal.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.view2131296837 = view;
    // The debouncing listener drops rapid repeat clicks and passes the view on, so onViewClicked
    // can pick the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.chanpin, "field 'chanpin'");
    target.chanpin = finder.castView(view, R.id.chanpin, "field 'chanpin'");
    view = finder.findRequiredView(source, R.id.baoming, "field 'baoming'");
    target.baoming = finder.castView(view, R.id.baoming, "field 'baoming'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitle'");
    target.goodsTitle = finder.castView(view, R.id.goods_title, "field 'goodsTitle'");
    view = finder.findRequiredView(source, R.id.goods_max_money, "field 'goodsMaxMoney'");
    target.goodsMaxMoney = finder.castView(view, R.id.goods_max_money, "field 'goodsMaxMoney'");
    view = finder.findRequiredView(source, R.id.goods_min_money, "field 'goodsMinMoney'");
    target.goodsMinMoney = finder.castView(view, R.id.goods_min_money, "field 'goodsMinMoney'");
    view = finder.findRequiredView(source, R.id.m_price_show, "field 'mPriceShow'");
    target.mPriceShow = finder.castView(view, R.id.m_price_show, "field 'mPriceShow'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    unbinder.view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_group, "field 'sexGroup'");
    target.sexGroup = finder.castView(view, R.id.sex_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.man_check, "field 'manCheck'");
    target.manCheck = finder.castView(view, R.id.man_check, "field 'manCheck'");
    view = finder.findRequiredView(source, R.id.woman_check, "field 'womanCheck'");
    target.womanCheck = finder.castView(view, R.id.woman_check, "field 'womanCheck'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.enroll_tv, "field 'enrollTv'");
    target.enrollTv = finder.castView(view, R.id.enroll_tv, "field 'enrollTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The back, buy and sure views have no field. They are kept only in the unbinder so their
    // listeners can be removed later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    unbinder.view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    unbinder.view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to undo the bindings, for example when the activity is destroyed.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity and every view that received a click listener. The listeners can only
   * be removed through these views once the activity's fields are nulled.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.RecommendDetailActivity> implements Unbinder {
    private T target;

    /**
     * Each of these fields holds one clickable view recorded during bind, used only to clear its
     * listener.
     */
    View view2131296837;

    View view2131296327;

    View view2131296614;

    View view2131296345;

    View view2131297190;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind throws instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks this unbinder as used and releases the activity.
      target = null;
    }

    /**
     * Nulls every field set in bind and removes each recorded listener; subclasses can override
     * this to clear more.
     */
    protected void unbind(T target) {
      target.show = null;
      target.scrollView = null;
      target.llTab = null;
      target.tvDetail = null;
      target.tvParticipation = null;
      target.sflParticipation = null;
      target.clNoPeople = null;
      target.lsParticipation = null;
      target.mTitleTv = null;
      // The listener is removed through the stored view because the mRightIv field is cleared
      // next.
      view2131296837.setOnClickListener(null);
      target.mRightIv = null;
      target.content = null;
      target.title = null;
      target.chanpin = null;
      target.baoming = null;
      target.goodsImage = null;
      target.goodsTitle = null;
      target.goodsMaxMoney = null;
      target.goodsMinMoney = null;
      target.mPriceShow = null;
      target.name = null;
      target.phone = null;
      view2131296327.setOnClickListener(null);
      target.birthday = null;
      target.sexGroup = null;
      target.manCheck = null;
      target.womanCheck = null;
      target.list = null;
      target.enrollTv = null;
      target.time = null;
      view2131296614.setOnClickListener(null);
      view2131296345.setOnClickListener(null);
      view2131297190.setOnClickListener(null);
    }
  }
}
