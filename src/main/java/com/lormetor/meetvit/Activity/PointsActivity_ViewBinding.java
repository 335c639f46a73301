/*
 * Connects PointsActivity's view fields to the views under a given root and sends clicks on its
 * three buttons to target.onViewClicked through debounced listeners. The constructor has to run
 * after the activity's content view is set, because each required lookup fails when its id is
 * missing. unbind then clears the fields and detaches the listeners, and it may run only once per
 * binding.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class PointsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private PointsActivity target;

  /**
   * The three button views are kept here so unbind can still detach their listeners after the
   * target's fields have been cleared.
   */
  private View btnUnlockLikeView;
  private View btnUnlockViewsView;
  private View btnInviteView;

  public PointsActivity_ViewBinding(PointsActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PointsActivity_ViewBinding(final PointsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.btnUnlockLike, "field 'btnUnlockLike' and method 'onViewClicked'");
    target.btnUnlockLike = Utils.castView(view, R.id.btnUnlockLike, "field 'btnUnlockLike'", Button.class);
    btnUnlockLikeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons share this handler, and the activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUnlockViews, "field 'btnUnlockViews' and method 'onViewClicked'");
    target.btnUnlockViews = Utils.castView(view, R.id.btnUnlockViews, "field 'btnUnlockViews'", Button.class);
    btnUnlockViewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btnInvite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGetDaily = Utils.findRequiredViewAsType(source, R.id.tvGetDaily, "field 'tvGetDaily'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    PointsActivity target = this.target;
    // Guards against unbinding twice, since the target reference is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarShadow = null;
    target.llMain = null;
    target.tvLikes = null;
    target.btnUnlockLike = null;
    target.tvViews = null;
    target.btnUnlockViews = null;
    target.tvInvite = null;
    target.btnInvite = null;
    target.tvGetDaily = null;
    target.tvPoints = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    btnUnlockLikeView.setOnClickListener(null);
    btnUnlockLikeView = null;
    btnUnlockViewsView.setOnClickListener(null);
    btnUnlockViewsView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
