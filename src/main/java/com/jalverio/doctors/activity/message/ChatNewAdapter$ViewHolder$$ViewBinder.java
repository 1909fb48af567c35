/*
 * Attaches each view field of ChatNewAdapter.ViewHolder to the view with the matching resource id
 * inside the given source, and later clears those fields again. bind looks up every id with
 * findRequiredView, casts the result to the field's declared type, stores it on the target, and
 * returns an InnerUnbinder that holds the target. That unbinder's unbind nulls the same set of
 * fields exactly once. The ids and fields here must stay in step with the @BindView fields of
 * ViewHolder and with InnerUnbinder.unbind, or a lookup fails or a reference outlives the row.
 */
package com.jalverio.doctors.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * Binder for the chat row holder; the type bound allows any subclass of ViewHolder as target.
 */
public class ChatNewAdapter$ViewHolder$$ViewBinder<T extends ChatNewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it wraps the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; it only carries each found view into the cast on the
    // following line.
    View view;
    // findRequiredView throws when the id is absent from source; the quoted description names the
    // field in that error so the broken binding can be located.
    view = finder.findRequiredView(source, R.id.chat_left_ll, "field 'chatLeftLl'");
    // castView converts to the field's declared type, here LinearLayout; a view of another type
    // fails with the same id and field description in the message.
    target.chatLeftLl = finder.castView(view, R.id.chat_left_ll, "field 'chatLeftLl'");
    view = finder.findRequiredView(source, R.id.chat_right_ll, "field 'chatRightLl'");
    target.chatRightLl = finder.castView(view, R.id.chat_right_ll, "field 'chatRightLl'");
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_share, "field 'leftShare'");
    target.leftShare = finder.castView(view, R.id.left_share, "field 'leftShare'");
    view = finder.findRequiredView(source, R.id.share_left_title, "field 'shareLeftTitle'");
    target.shareLeftTitle = finder.castView(view, R.id.share_left_title, "field 'shareLeftTitle'");
    view = finder.findRequiredView(source, R.id.share_left_desc, "field 'shareLeftDesc'");
    target.shareLeftDesc = finder.castView(view, R.id.share_left_desc, "field 'shareLeftDesc'");
    view = finder.findRequiredView(source, R.id.share_left_image, "field 'shareLeftImage'");
    target.shareLeftImage = finder.castView(view, R.id.share_left_image, "field 'shareLeftImage'");
    view = finder.findRequiredView(source, R.id.receiver_voice, "field 'receiverVoice'");
    target.receiverVoice = finder.castView(view, R.id.receiver_voice, "field 'receiverVoice'");
    view = finder.findRequiredView(source, R.id.receiver_voice_iv, "field 'receiverVoiceIv'");
    target.receiverVoiceIv = finder.castView(view, R.id.receiver_voice_iv, "field 'receiverVoiceIv'");
    view = finder.findRequiredView(source, R.id.receiver_duration, "field 'receiverDuration'");
    target.receiverDuration = finder.castView(view, R.id.receiver_duration, "field 'receiverDuration'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.my_icon, "field 'myIcon'");
    target.myIcon = finder.castView(view, R.id.my_icon, "field 'myIcon'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.right_share, "field 'rightShare'");
    target.rightShare = finder.castView(view, R.id.right_share, "field 'rightShare'");
    view = finder.findRequiredView(source, R.id.share_right_title, "field 'shareRightTitle'");
    target.shareRightTitle = finder.castView(view, R.id.share_right_title, "field 'shareRightTitle'");
    view = finder.findRequiredView(source, R.id.share_right_desc, "field 'shareRightDesc'");
    target.shareRightDesc = finder.castView(view, R.id.share_right_desc, "field 'shareRightDesc'");
    view = finder.findRequiredView(source, R.id.share_right_image, "field 'shareRightImage'");
    target.shareRightImage = finder.castView(view, R.id.share_right_image, "field 'shareRightImage'");
    view = finder.findRequiredView(source, R.id.send_voice, "field 'sendVoice'");
    target.sendVoice = finder.castView(view, R.id.send_voice, "field 'sendVoice'");
    view = finder.findRequiredView(source, R.id.send_voice_iv, "field 'sendVoiceIv'");
    target.sendVoiceIv = finder.castView(view, R.id.send_voice_iv, "field 'sendVoiceIv'");
    view = finder.findRequiredView(source, R.id.send_duration, "field 'sendDuration'");
    target.sendDuration = finder.castView(view, R.id.send_duration, "field 'sendDuration'");
    // The caller keeps this unbinder and calls unbind when the holder's views should be released.
    return unbinder;
  }

  /**
   * Kept as a protected hook so a subclass binder can return its own InnerUnbinder subtype that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind clears its view fields.
   */
  protected static class InnerUnbinder<T extends ChatNewAdapter.ViewHolder> implements Unbinder {
    /**
     * Doubles as the "already unbound" flag: it is non-null only between construction and the
     * first unbind.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and makes any later unbind call fail
      // at the check above.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; a subclass can override this to clear more,
     * calling super for these.
     */
    protected void unbind(T target) {
      target.chatLeftLl = null;
      target.chatRightLl = null;
      target.leftTv = null;
      target.leftIv = null;
      target.leftName = null;
      target.leftIcon = null;
      target.leftShare = null;
      target.shareLeftTitle = null;
      target.shareLeftDesc = null;
      target.shareLeftImage = null;
      target.receiverVoice = null;
      target.receiverVoiceIv = null;
      target.receiverDuration = null;
      target.rightTv = null;
      target.rightIv = null;
      target.myIcon = null;
      target.time = null;
      target.tips = null;
      target.rightShare = null;
      target.shareRightTitle = null;
      target.shareRightDesc = null;
      target.shareRightImage = null;
      target.sendVoice = null;
      target.sendVoiceIv = null;
      target.sendDuration = null;
    }
  }
}
