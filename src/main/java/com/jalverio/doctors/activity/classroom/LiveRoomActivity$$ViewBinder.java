/*
 * Binds each annotated view field of a LiveRoomActivity to the view with the matching id inside a
 * source object, and clears those fields again on unbind. bind looks up each required view through
 * the Finder and casts it to the field's type. It then returns an InnerUnbinder that holds the
 * target. That unbinder later sets the same eighteen fields back to null, exactly once.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.jalverio.doctors.R;

/**
 * Generic over T so that a subclass of LiveRoomActivity can reuse the same bindings.
 */
public class LiveRoomActivity$$ViewBinder<T extends LiveRoomActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id in source, failing with the quoted field
   * description if it is absent, then casts it to the declared field type. The unbinder is created
   * before any lookup, so a failed lookup leaves the target partly bound and returns nothing.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created through an overridable hook, so a subclass binder can return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The same view local is reused for every lookup; it only carries each found view into the
    // cast on the next line.
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.back_imageView, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.display_imageView, "field 'display_imageView'");
    target.display_imageView = finder.castView(view, R.id.display_imageView, "field 'display_imageView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'seriesName_textView'");
    target.seriesName_textView = finder.castView(view, R.id.seriesName_textView, "field 'seriesName_textView'");
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speaker_textView'");
    target.speaker_textView = finder.castView(view, R.id.speaker_textView, "field 'speaker_textView'");
    view = finder.findRequiredView(source, R.id.auto_checkBox, "field 'auto_checkBox'");
    target.auto_checkBox = finder.castView(view, R.id.auto_checkBox, "field 'auto_checkBox'");
    view = finder.findRequiredView(source, R.id.voiceLineView, "field 'voiceLineView'");
    target.voiceLineView = finder.castView(view, R.id.voiceLineView, "field 'voiceLineView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.middleTime_textView, "field 'middleTime_textView'");
    target.middleTime_textView = finder.castView(view, R.id.middleTime_textView, "field 'middleTime_textView'");
    view = finder.findRequiredView(source, R.id.endTime_textView, "field 'endTime_textView'");
    target.endTime_textView = finder.castView(view, R.id.endTime_textView, "field 'endTime_textView'");
    view = finder.findRequiredView(source, R.id.message_recyclerView, "field 'message_recyclerView'");
    target.message_recyclerView = finder.castView(view, R.id.message_recyclerView, "field 'message_recyclerView'");
    view = finder.findRequiredView(source, R.id.message_editTview, "field 'message_editTview'");
    target.message_editTview = finder.castView(view, R.id.message_editTview, "field 'message_editTview'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'send_imageView'");
    target.send_imageView = finder.castView(view, R.id.send_imageView, "field 'send_imageView'");
    view = finder.findRequiredView(source, R.id.over_imageView, "field 'over_imageView'");
    target.over_imageView = finder.castView(view, R.id.over_imageView, "field 'over_imageView'");
    view = finder.findRequiredView(source, R.id.icon_live, "field 'iconLive'");
    target.iconLive = finder.castView(view, R.id.icon_live, "field 'iconLive'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown, "field 'countdownView'");
    // The caller must keep this unbinder and call unbind to release the view references held by
    // the target.
    return unbinder;
  }

  /**
   * Protected factory so that subclasses can supply an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs, and then drops it.
   */
  protected static class InnerUnbinder<T extends LiveRoomActivity> implements Unbinder {
    /**
     * Null once unbind has completed; this null is how a second unbind call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard and the clearing order cannot be bypassed; subclasses change behaviour
     * only through unbind(T).
     */
    @Override public final void unbind() {
      // A second call throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing stops the unbinder from keeping the activity alive.
      target = null;
    }

    /**
     * Must null the same fields that bind assigned; a field added to bind but not here would keep
     * its view after unbinding.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.display_imageView = null;
      target.logo_imageView = null;
      target.seriesName_textView = null;
      target.speaker_textView = null;
      target.auto_checkBox = null;
      target.voiceLineView = null;
      target.time_textView = null;
      target.middleTime_textView = null;
      target.endTime_textView = null;
      target.message_recyclerView = null;
      target.message_editTview = null;
      target.checkBox = null;
      target.send_imageView = null;
      target.over_imageView = null;
      target.iconLive = null;
      target.countdownView = null;
    }
  }
}
