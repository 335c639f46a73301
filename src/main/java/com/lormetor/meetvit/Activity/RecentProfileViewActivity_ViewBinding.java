/*
 * Fills RecentProfileViewActivity's view fields from its layout and clears them again on unbind.
 * No listeners are attached; it only looks up and casts views, and a missing view or one of the
 * wrong type fails the constructor.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class RecentProfileViewActivity_ViewBinding implements Unbinder {
  private RecentProfileViewActivity target;

  @UiThread
  public RecentProfileViewActivity_ViewBinding(RecentProfileViewActivity target) {
    // The window's decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentProfileViewActivity_ViewBinding(RecentProfileViewActivity target, View source) {
    this.target = target;

    target.rvRecentProfileListing = Utils.findRequiredViewAsType(source, R.id.rv_recent_profile_listing, "field 'rvRecentProfileListing'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarShadow uses findRequiredView without a type, because the field is declared as a plain
    // View.
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentProfileViewActivity target = this.target;
    // A second unbind finds target already null and throws, since the field is cleared before the
    // views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecentProfileListing = null;
    target.toolbar = null;
    target.toolbarShadow = null;
    target.emptyText = null;
    target.tvNumbers = null;
  }
}
