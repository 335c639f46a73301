/*
 * Attaches SignupFirstNameActivity's four bound fields to views in its layout and sends clicks on
 * the back arrow and signup button to its onViewClicked. The constructor must run after
 * setContentView. unbind clears the fields and listeners and throws if called a second time.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class SignupFirstNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind checks it for null to guard against a double release.
   */
  private SignupFirstNameActivity target;

  /**
   * Stored views exist only so unbind can detach the click listeners set in the constructor.
   */
  private View view7f090176;

  private View view7f0900a9;

  @UiThread
  public SignupFirstNameActivity_ViewBinding(SignupFirstNameActivity target) {
    // Uses the decor view as the lookup root, which covers everything setContentView inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupFirstNameActivity_ViewBinding(final SignupFirstNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view7f090176 = view;
    // Debounced, so a quick double tap on back or signup triggers one onViewClicked, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The name field is found by id ev_email and must be an EditText, otherwise
    // findRequiredViewAsType throws IllegalStateException.
    target.evFirstName = Utils.findRequiredViewAsType(source, R.id.ev_email, "field 'evFirstName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupFirstNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrevious = null;
    target.llTop = null;
    target.evFirstName = null;
    target.btnSignup = null;

    // Removing the listeners releases the anonymous listeners, which each capture the activity.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
