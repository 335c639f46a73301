/*
 * Wires the invitation screen's views and click handlers into InvitationCodeActivity and releases
 * them again in unbind. The constructor looks up each required view from the given root, assigns
 * the activity's fields and routes both taps to onViewClicked. unbind reverses all of this and may
 * run only once.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  private View btnValidateClickView;

  private View tvSkipClickView;

  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.evInvitationcode = Utils.findRequiredViewAsType(source, R.id.ev_invitationcode, "field 'evInvitationcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnValidate, "field 'btnValidate' and method 'onViewClicked'");
    target.btnValidate = Utils.castView(view, R.id.btnValidate, "field 'btnValidate'", Button.class);
    btnValidateClickView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The skip text has no field; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
    tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind throws here instead of running again on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.evInvitationcode = null;
    target.btnValidate = null;

    btnValidateClickView.setOnClickListener(null);
    btnValidateClickView = null;
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;
  }
}
