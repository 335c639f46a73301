/*
 * Connects PauseMyAccountActivity's annotated fields to views in its layout and routes clicks on
 * the pause button and the delete text to onViewClicked. The constructor fills the fields and
 * attaches the listeners. It keeps the two clickable views in their own fields so that unbind can
 * detach them later, and unbind then nulls everything and may run only once.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class PauseMyAccountActivity_ViewBinding implements Unbinder {
  private PauseMyAccountActivity target;

  private View view7f0900a7;

  private View view7f090270;

  public PauseMyAccountActivity_ViewBinding(PauseMyAccountActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public PauseMyAccountActivity_ViewBinding(final PauseMyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type, so a layout change shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvPauseAccount = Utils.findRequiredViewAsType(source, R.id.tv_pause_account, "field 'tvPauseAccount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pause_account, "field 'btnPauseAccount' and method 'onViewClicked'");
    target.btnPauseAccount = Utils.castView(view, R.id.btn_pause_account, "field 'btnPauseAccount'", Button.class);
    view7f0900a7 = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // a double tap does not open two confirmation alerts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_account, "field 'tvDeleteAccount' and method 'onViewClicked'");
    target.tvDeleteAccount = Utils.castView(view, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PauseMyAccountActivity target = this.target;
    // Clearing target first makes a second unbind call fail at once instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivImage = null;
    target.tvPauseAccount = null;
    target.tvDescription = null;
    target.btnPauseAccount = null;
    target.tvDeleteAccount = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
  }
}
