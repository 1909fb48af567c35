/*
 * Binds LiveRoomVideo's view fields for ButterKnife. bind looks up each id in source, casts the
 * view to the field's type and stores it on the target. It then returns an unbinder that later
 * nulls the same eight fields. The quoted field names are text for the finder's error messages
 * when a view is absent or has the wrong type.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.jalverio.doctors.R;

public class LiveRoomVideo$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.LiveRoomVideo> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null, so a layout missing any of these ids stops
    // bind part way.
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_textView, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logoIv'");
    target.logoIv = finder.castView(view, R.id.logo_imageView, "field 'logoIv'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.seriesName_textView, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speakerTv'");
    target.speakerTv = finder.castView(view, R.id.speaker_textView, "field 'speakerTv'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTimeTv'");
    target.totalTimeTv = finder.castView(view, R.id.total_time, "field 'totalTimeTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.voiceLineView, "field 'voiceLineView'");
    target.voiceLineView = finder.castView(view, R.id.voiceLineView, "field 'voiceLineView'");
    view = finder.findRequiredView(source, R.id.video_list, "field 'videoList'");
    target.videoList = finder.castView(view, R.id.video_list, "field 'videoList'");
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.LiveRoomVideo> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws rather than clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, releasing the activity's references to its views.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      target.logoIv = null;
      target.courseName = null;
      target.speakerTv = null;
      target.totalTimeTv = null;
      target.timeTv = null;
      target.voiceLineView = null;
      target.videoList = null;
    }
  }
}
