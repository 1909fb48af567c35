/*
 * Binds the take-photo, album and cancel Buttons of a ChooseImageDialog from a source view,
 * casting each found view to Button. It returns an unbinder that clears those three fields. Every
 * lookup is required, so each of the three ids must be present in the source.
 */
package com.jalverio.doctors.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ChooseImageDialog$$ViewBinder<T extends ChooseImageDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button'");
    target.take_photo_button = finder.castView(view, R.id.take_photo_button, "field 'take_photo_button'");
    view = finder.findRequiredView(source, R.id.choose_from_album_button, "field 'choose_from_album_button'");
    target.choose_from_album_button = finder.castView(view, R.id.choose_from_album_button, "field 'choose_from_album_button'");
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancel_button'");
    target.cancel_button = finder.castView(view, R.id.cancel_button, "field 'cancel_button'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseImageDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind a second time throws, because the first call releases the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the order they were bound; a subclass can override this method to clear
     * more.
     */
    protected void unbind(T target) {
      target.take_photo_button = null;
      target.choose_from_album_button = null;
      target.cancel_button = null;
    }
  }
}
