/*
 * Binds SignupPasswordActivity's back arrow, header layout, password input and signup button, and
 * routes back and signup clicks to onViewClicked. Views with listeners are kept in fields so
 * unbind can detach them. unbind also nulls the activity's bound fields and throws if the binding
 * was already released.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lormetor.meetvit.R;

public class SignupPasswordActivity_ViewBinding implements Unbinder {
  private SignupPasswordActivity target;

  private View view7f090176;

  private View view7f0900a9;

  @UiThread
  public SignupPasswordActivity_ViewBinding(SignupPasswordActivity target) {
    // The decor view is the lookup root, so this needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupPasswordActivity_ViewBinding(final SignupPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The password field must be a TextInputEditText at id ev_email, or findRequiredViewAsType
    // throws IllegalStateException.
    target.evPassword = Utils.findRequiredViewAsType(source, R.id.ev_email, "field 'evPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    view7f0900a9 = view;
    // Debounced listener, so a rapid double tap on signup validates and launches the next step
    // only once.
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
    SignupPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail on the check above.
    this.target = null;

    target.ivPrevious = null;
    target.llTop = null;
    target.evPassword = null;
    target.btnSignup = null;

    // Removing the listeners releases the anonymous listeners that hold the activity.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
