/*
 * Assigns WhoLikeMeActivity's five view fields from the layout and clears them in unbind; no click
 * handlers are bound here.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class WhoLikeMeActivity_ViewBinding implements Unbinder {
  private WhoLikeMeActivity target;

  public WhoLikeMeActivity_ViewBinding(WhoLikeMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhoLikeMeActivity_ViewBinding(WhoLikeMeActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // There is no type check here because the field is a plain View.
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    target.rvRecentProfileListing = Utils.findRequiredViewAsType(source, R.id.rv_recent_profile_listing, "field 'rvRecentProfileListing'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
  }

  @Override
  public void unbind() {
    WhoLikeMeActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarShadow = null;
    target.rvRecentProfileListing = null;
    target.emptyText = null;
    target.tvNumbers = null;
  }
}
