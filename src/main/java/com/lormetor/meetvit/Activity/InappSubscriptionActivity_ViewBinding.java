/*
 * Connects InappSubscriptionActivity to its layout. The constructor looks up eight views in the
 * given root and stores seven of them in the activity's fields. It sends taps on six of them to
 * the activity's single onViewClicked handler, which tells them apart by the clicked view. Each
 * clickable view is also held in a private field here, so unbind can detach its listener after
 * clearing the activity's fields. unbind may run only once, and the root must already hold the
 * activity's layout when the constructor runs.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class InappSubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private InappSubscriptionActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after it has nulled those fields.
   */
  private View ll1MonthView;

  private View ll3MonthView;

  private View ll6MonthView;

  private View tvTermsView;

  private View tvPrivacyView;

  /**
   * tvCancel has no field in the activity, so this reference is the only way unbind can reach it
   * to detach its listener.
   */
  private View tvCancelView;

  public InappSubscriptionActivity_ViewBinding(InappSubscriptionActivity target) {
    // Searches from the window's decor view, so this form finds the views only after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public InappSubscriptionActivity_ViewBinding(final InappSubscriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field or method when the id
    // is absent from the layout. The typed forms also throw when the view is not of the given
    // class.
    target.tvview = Utils.findRequiredViewAsType(source, R.id.tvview, "field 'tvview'", TextView.class);
    target.tvLiked = Utils.findRequiredViewAsType(source, R.id.tvLiked, "field 'tvLiked'", TextView.class);
    // The view is fetched untyped first, so the same reference can be cast into the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll1Month, "field 'll1Month' and method 'onViewClicked'");
    target.ll1Month = Utils.castView(view, R.id.ll1Month, "field 'll1Month'", LinearLayout.class);
    ll1MonthView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3Month, "field 'll3Month' and method 'onViewClicked'");
    target.ll3Month = Utils.castView(view, R.id.ll3Month, "field 'll3Month'", LinearLayout.class);
    ll3MonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll6Month, "field 'll6Month' and method 'onViewClicked'");
    target.ll6Month = Utils.castView(view, R.id.ll6Month, "field 'll6Month'", LinearLayout.class);
    ll6MonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'onViewClicked'");
    target.tvTerms = Utils.castView(view, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InappSubscriptionActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvview = null;
    target.tvLiked = null;
    target.ll1Month = null;
    target.ll3Month = null;
    target.ll6Month = null;
    target.tvTerms = null;
    target.tvPrivacy = null;

    // Each anonymous listener captures the activity, so clearing them drops those references from
    // the views.
    ll1MonthView.setOnClickListener(null);
    ll1MonthView = null;
    ll3MonthView.setOnClickListener(null);
    ll3MonthView = null;
    ll6MonthView.setOnClickListener(null);
    ll6MonthView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
