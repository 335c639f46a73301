/*
 * Connects a WhoLikedAdapter.ViewHolder's image, name text and container fields to views found by
 * id under a source view, and clears them on unbind. A missing or wrongly typed view makes the
 * constructor throw, with the quoted field name in the message.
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

public class WhoLikedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WhoLikedAdapter.ViewHolder target;

  @UiThread
  public WhoLikedAdapter$ViewHolder_ViewBinding(WhoLikedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cIvrecent = Utils.findRequiredViewAsType(source, R.id.cIvrecent, "field 'cIvrecent'", ImageView.class);
    target.tvViewProfileName = Utils.findRequiredViewAsType(source, R.id.tv_view_profile_name, "field 'tvViewProfileName'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoLikedAdapter.ViewHolder target = this.target;
    // unbind nulls the stored target before the fields, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cIvrecent = null;
    target.tvViewProfileName = null;
    target.llMain = null;
  }
}
