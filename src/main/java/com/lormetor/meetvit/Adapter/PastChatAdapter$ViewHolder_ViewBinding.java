/*
 * Connects a PastChatAdapter.ViewHolder's five view fields to the matching views under a source
 * view, and later clears them. The constructor resolves each id with Utils.findRequiredViewAsType,
 * which throws when the view is absent or is not of the requested type. unbind drops its own
 * reference before nulling the fields.
 */
package com.lormetor.meetvit.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PastChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PastChatAdapter.ViewHolder target;

  @UiThread
  public PastChatAdapter$ViewHolder_ViewBinding(PastChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised for a missing or mistyped view.
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastChatAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserProfile = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.llName = null;
  }
}
