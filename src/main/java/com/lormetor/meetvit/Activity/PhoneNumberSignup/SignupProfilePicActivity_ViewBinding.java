/*
 * Connects the views of the signup-picture layout to SignupProfilePicActivity's fields. Clicks on
 * the back icon, the image and the signup button are all routed to the activity's onViewClicked.
 * The constructor looks up each view under a root view and fails if one is missing; unbind clears
 * the fields and listeners so the activity's views are no longer held.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class SignupProfilePicActivity_ViewBinding implements Unbinder {
  private SignupProfilePicActivity target;

  private View ivPreviousView;

  private View ivImageView;

  private View btnSignupView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set. The activity
   * calls bind after setContentView for this reason.
   */
  public SignupProfilePicActivity_ViewBinding(SignupProfilePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignupProfilePicActivity_ViewBinding(final SignupProfilePicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    // A DebouncingOnClickListener ignores clicks that arrive too soon after one it has just
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llTop is only looked up and cast; it gets no click handler.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignupProfilePicActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrevious = null;
    target.llTop = null;
    target.ivImage = null;
    target.btnSignup = null;

    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
  }
}
