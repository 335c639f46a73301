/*
 * Connects SignupGenderActivity's layout views to its fields and forwards clicks on the back
 * arrow, both gender options and the signup button to its onViewClicked, where a switch on the
 * view id picks the action. The four views that carry listeners are remembered here. llTop is
 * bound as a field but gets no listener. unbind must be called at most once, and afterwards the
 * activity's bound fields are null.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class SignupGenderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks. unbind sets it to null to mark the binding as
   * released.
   */
  private SignupGenderActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View view7f090176;

  private View view7f090279;

  private View view7f090276;

  private View view7f0900a9;

  @UiThread
  public SignupGenderActivity_ViewBinding(SignupGenderActivity target) {
    // Searches the window's decor view, so setContentView must be called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupGenderActivity_ViewBinding(final SignupGenderActivity target, View source) {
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
    // Required view: a missing tv_male id, or a view at that id that is not a TextView, makes the
    // lookup throw IllegalStateException with the description text.
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    view7f090279 = view;
    // Debounced listener, so rapid taps on an option reach onViewClicked as one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    SignupGenderActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrevious = null;
    target.llTop = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.btnSignup = null;

    // Detaching the listeners drops the activity reference that each anonymous listener captured.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
