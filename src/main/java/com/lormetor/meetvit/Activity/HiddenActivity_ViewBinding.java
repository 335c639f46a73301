/*
 * Connects HiddenActivity's btn_enable button to its btnEnable field and to onViewClicked, using a
 * click listener that debounces rapid repeat taps. The view is kept in btnEnableView so that
 * unbind can detach the listener; unbind throws if the bindings were already cleared.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class HiddenActivity_ViewBinding implements Unbinder {
  private HiddenActivity target;

  private View btnEnableView;

  public HiddenActivity_ViewBinding(HiddenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenActivity_ViewBinding(final HiddenActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same reference serves the field cast, the listener
    // and the later unbinding.
    view = Utils.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'onViewClicked'");
    target.btnEnable = Utils.castView(view, R.id.btn_enable, "field 'btnEnable'", Button.class);
    btnEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HiddenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnable = null;

    btnEnableView.setOnClickListener(null);
    btnEnableView = null;
  }
}
