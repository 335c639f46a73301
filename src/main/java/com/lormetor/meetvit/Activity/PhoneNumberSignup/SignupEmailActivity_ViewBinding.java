/*
 * Wires the views of a SignupEmailActivity layout into that activity's fields and sends clicks on
 * the back arrow, signup button and skip text to its single onViewClicked method. The constructor
 * looks up every view and keeps the clickable ones in its own fields. unbind reverses that work
 * and may run only once per binding.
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

public class SignupEmailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private SignupEmailActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners. The text_skip view is held
   * as well, though the activity has no field for it.
   */
  private View view7f090176;

  private View view7f0900a9;

  private View view7f09023d;

  @UiThread
  public SignupEmailActivity_ViewBinding(SignupEmailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupEmailActivity_ViewBinding(final SignupEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if the id is
    // absent from the layout. castView throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view7f090176 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
    // double tap sends one onViewClicked. Each listener passes the clicked view through so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.evEmail = Utils.findRequiredViewAsType(source, R.id.ev_email, "field 'evEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_skip gets only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.text_skip, "method 'onViewClicked'");
    view7f09023d = view;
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
    SignupEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a repeat call hits the check above instead of
    // running again.
    this.target = null;

    target.ivPrevious = null;
    target.llTop = null;
    target.evEmail = null;
    target.btnSignup = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
