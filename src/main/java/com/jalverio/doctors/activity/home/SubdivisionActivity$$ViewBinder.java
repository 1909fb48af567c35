/*
 * Connects SubdivisionActivity's view fields to their ids and wires its click handlers. The back
 * icon, city label and search icon all call onViewClicked, while list and grid item taps call
 * OnTypeItems and OnSubTypeItems with the tapped position. Every view that gets a listener is also
 * kept in the unbinder so that unbind can remove the listener later.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class SubdivisionActivity$$ViewBinder<T extends SubdivisionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener drops a second click delivered before the first click's reset has
    // been posted back to the main thread, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnTypeItems'");
    target.mTypeLv = finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    unbinder.typeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; it indexes the activity's items list.
        target.OnTypeItems(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sub_type_gv, "field 'mSubTypeGv' and method 'OnSubTypeItems'");
    target.mSubTypeGv = finder.castView(view, R.id.m_sub_type_gv, "field 'mSubTypeGv'");
    unbinder.subTypeGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The position indexes subItems in the activity.
        target.OnSubTypeItems(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_message_iv, "field 'mMessageIv' and method 'onViewClicked'");
    target.mMessageIv = finder.castView(view, R.id.m_message_iv, "field 'mMessageIv'");
    unbinder.messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mSearchEt and mTopLl get no listener, so they are not kept in the unbinder.
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.m_status_ll, "field 'mTopLl'");
    // The search icon has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.m_search_iv, "method 'onViewClicked'");
    unbinder.searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that has a listener until unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SubdivisionActivity> implements Unbinder {
    private T target;

    View backIvView;

    View typeLvView;

    View subTypeGvView;

    View messageIvView;

    View searchIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared before the fields are nulled, so these views can no longer call back
     * into a released activity; the search icon only has its listener removed.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      ((AdapterView<?>) typeLvView).setOnItemClickListener(null);
      target.mTypeLv = null;
      ((AdapterView<?>) subTypeGvView).setOnItemClickListener(null);
      target.mSubTypeGv = null;
      messageIvView.setOnClickListener(null);
      target.mMessageIv = null;
      target.mSearchEt = null;
      target.mTopLl = null;
      searchIvView.setOnClickListener(null);
    }
  }
}
