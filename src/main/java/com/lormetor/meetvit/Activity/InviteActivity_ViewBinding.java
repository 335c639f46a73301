/*
 * Binds InviteActivity's toolbar, shadow, two buttons and code label from the given root view.
 * Taps on both buttons go to the activity's onViewClicked, where the view id picks the action. The
 * two button views are also kept here, so unbind can remove their listeners after it has cleared
 * the activity's fields; unbind works only once.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View btnInviteNowView;

  private View btnCheckMyPointsView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The shadow is bound as a plain View, so a view of any type with that id satisfies it.
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    view = Utils.findRequiredView(source, R.id.btnInviteNow, "field 'btnInviteNow' and method 'onViewClicked'");
    target.btnInviteNow = Utils.castView(view, R.id.btnInviteNow, "field 'btnInviteNow'", Button.class);
    btnInviteNowView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckMyPoints, "field 'btnCheckMyPoints' and method 'onViewClicked'");
    target.btnCheckMyPoints = Utils.castView(view, R.id.btnCheckMyPoints, "field 'btnCheckMyPoints'", Button.class);
    btnCheckMyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarShadow = null;
    target.btnInviteNow = null;
    target.btnCheckMyPoints = null;
    target.tvCode = null;

    // Only the two buttons had listeners set, so only they need clearing; the toolbar, shadow and
    // label never had one.
    btnInviteNowView.setOnClickListener(null);
    btnInviteNowView = null;
    btnCheckMyPointsView.setOnClickListener(null);
    btnCheckMyPointsView = null;
  }
}
