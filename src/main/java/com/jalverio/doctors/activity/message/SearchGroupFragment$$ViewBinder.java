/*
 * Connects SearchGroupFragment's views and handlers for ButterKnife. It finds each required view
 * by id, casts it into the target's field, and forwards send-image taps to onViewClicked and list
 * row clicks to onItemClicked. The views carrying listeners are kept on the returned InnerUnbinder
 * so that unbind can remove those listeners and clear the fields afterwards.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGroupFragment$$ViewBinder<T extends com.jalverio.doctors.activity.message.SearchGroupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from the layout, findRequiredView raises an error that includes this
    // description text.
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = (EditText) finder.castView(view, R.id.keyword, "field 'keyword'");
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'sendView' and method 'onViewClicked'");
    target.sendView = (ImageView) finder.castView(view, R.id.send_imageView, "field 'sendView'");
    unbinder.sendImageView = view;
    // The debouncing listener filters out rapid repeat taps, so one double tap gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_list, "field 'newList' and method 'onItemClicked'");
    target.newList = (ListView) finder.castView(view, R.id.new_list, "field 'newList'");
    unbinder.newListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The row index is the only argument passed on, and the click's view and id are ignored.
        target.onItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (ImageView) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps its own references to the send image and the list, because unbind clears the target
   * fields that point at them.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.message.SearchGroupFragment> implements Unbinder {
    private T target;

    View sendImageView;

    View newListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.keyword = null;
      // Listeners are removed through the saved views, then the matching target fields are set to
      // null.
      sendImageView.setOnClickListener(null);
      target.sendView = null;
      ((AdapterView<?>) newListView).setOnItemClickListener(null);
      target.newList = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
