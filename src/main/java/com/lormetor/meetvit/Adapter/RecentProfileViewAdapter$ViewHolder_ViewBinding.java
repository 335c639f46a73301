/*
 * Connects a RecentProfileViewAdapter.ViewHolder's image, name text and container fields to the
 * views with the matching ids under a source view, and unbind clears them again. Each lookup
 * throws if its view is missing or has another type. unbind throws on a second call because it
 * nulls the stored target first.
 */
package com.lormetor.meetvit.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class RecentProfileViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentProfileViewAdapter.ViewHolder target;

  @UiThread
  public RecentProfileViewAdapter$ViewHolder_ViewBinding(RecentProfileViewAdapter.ViewHolder target,
          View source) {
    this.target = target;

    target.cIvrecent = Utils.findRequiredViewAsType(source, R.id.cIvrecent, "field 'cIvrecent'", ImageView.class);
    target.tvViewProfileName = Utils.findRequiredViewAsType(source, R.id.tv_view_profile_name, "field 'tvViewProfileName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentProfileViewAdapter.ViewHolder target = this.target;
    // Reaching here with null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cIvrecent = null;
    target.tvViewProfileName = null;
    target.llMain = null;
  }
}
