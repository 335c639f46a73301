/*
 * Binds PhoneNumberActivity's fields to its layout views and sends clicks on the back arrow, the
 * sign-up button and the skip text to onViewClicked. The constructor looks up each view and stores
 * each of the three clickable views in its own field. unbind later detaches those listeners and
 * clears the activity's fields, and it may run only once.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.lormetor.meetvit.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  private PhoneNumberActivity target;

  private View view7f090176;

  private View view7f0900a9;

  private View view7f09023d;

  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target) {
    // Searches from the window's decor view, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberActivity_ViewBinding(final PhoneNumberActivity target, View source) {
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
    // The EditText stored as evPhoneNumber comes from the layout id ev_email.
    target.evPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ev_email, "field 'evPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    // The skip text has no field of its own and is only a click target, so it is kept in
    // view7f09023d only so that unbind can detach it.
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
  public void unbind() {
    PhoneNumberActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrevious = null;
    target.llTop = null;
    target.evPhoneNumber = null;
    target.btnSignup = null;
    target.ccp = null;

    // Each of the three stored views loses its listener, which breaks the chain of references back
    // to the activity.
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f09023d.setOnClickListener(null);
    view7f09023d = null;
  }
}
