/*
 * Binds SignupBirthdayActivity's views to its fields and sends taps on the back arrow and the
 * continue button to onViewClicked, then undoes all of it in unbind. Views are looked up from the
 * supplied root and fail at once if missing or of the wrong type. The two clickable views are also
 * kept here so their listeners can be removed later.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class SignupBirthdayActivity_ViewBinding implements Unbinder {
  private SignupBirthdayActivity target;

  private View ivPreviousClickView;

  private View btnBirthdateClickView;

  public SignupBirthdayActivity_ViewBinding(SignupBirthdayActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignupBirthdayActivity_ViewBinding(final SignupBirthdayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    ivPreviousClickView = view;
    // The debouncing listener ignores repeat taps delivered before the first is handled, so finish
    // or the next screen runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks need only a typed lookup assigned to the field.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.tvPublicAge = Utils.findRequiredViewAsType(source, R.id.tv_public_age, "field 'tvPublicAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_birthdate, "field 'btnBirthdate' and method 'onViewClicked'");
    target.btnBirthdate = Utils.castView(view, R.id.btn_birthdate, "field 'btnBirthdate'", Button.class);
    btnBirthdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignupBirthdayActivity target = this.target;
    // Throws on a second unbind, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrevious = null;
    target.llTop = null;
    target.etBirthday = null;
    target.tvPublicAge = null;
    target.btnBirthdate = null;

    // Detaching the listeners drops their references to the activity.
    ivPreviousClickView.setOnClickListener(null);
    ivPreviousClickView = null;
    btnBirthdateClickView.setOnClickListener(null);
    btnBirthdateClickView = null;
  }
}
