/*
 * Connects FriendListActivity's view fields and click handlers to its layout. bind looks up each
 * view by id, casts it into the matching field, and attaches listeners for the list item click,
 * the back view and the kefu view, which forward to OnItemClicked, onViewClick and onViewClicked.
 * The returned InnerUnbinder keeps the views that carry listeners so unbind can detach them and
 * null the fields.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The description names both the field and the method that depend on this view, for the error
    // raised when the view is missing.
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friendList' and method 'OnItemClicked'");
    target.friendList = finder.castView(view, R.id.friend_list, "field 'friendList'");
    // Stored so unbind can remove the item listener without reading the activity's friendList
    // field.
    unbinder.friendListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position (p2) is passed on; the row view and row id are ignored.
          target.OnItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClick'");
    // The back view has no field on the activity, so the unbinder holds the only reference used to
    // detach its listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
    unbinder.kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendListActivity> implements Unbinder {
    private T target;

    View backView;

    View friendListView;

    View kefuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws because target is set to null after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      ((AdapterView<?>) friendListView).setOnItemClickListener(null);
      target.friendList = null;
      target.icon = null;
      target.name = null;
      backView.setOnClickListener(null);
      kefuView.setOnClickListener(null);
    }
  }
}
