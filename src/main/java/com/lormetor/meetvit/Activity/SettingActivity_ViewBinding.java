/*
 * Connects a SettingActivity to its views under a root view. The constructor finds each view by
 * id, assigns the typed ones to the activity's fields, and gives ten of them a debounced click
 * listener that forwards to onViewClicked; unbind clears those fields and listeners again. Views
 * that only need a field, such as the switches, sliders, toolbar and ad view, are looked up with
 * findRequiredViewAsType and get no listener. Every lookup is required, so the activity's layout
 * must hold all these ids. The ten clickable views are also kept in private fields, used only by
 * unbind.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lormetor.meetvit.R;

import io.apptik.widget.MultiSlider;

/**
 * Binds the settings screen's views and sends clicks on the invite, points, account, link and
 * share rows to onViewClicked. tvInvite and tvPoints get only a listener, no field.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * Each of the ten View fields below exists only so that unbind can remove that view's click
   * listener.
   */
  private View tvDeleteAccountView;

  private View tvLogoutView;

  private View tvRateThisAppView;

  private View tvShareWithFriendsView;

  private View tvSendFeedBackView;

  private View tvPrivacyPolicyView;

  private View tvTermsOfServicesView;

  private View tvLicenceView;

  private View tvInviteView;

  private View tvPointsView;

  /**
   * Looks up views under the window's decor view, so the activity must set its content view first
   * or the required lookups throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the given class, and
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarShadow is stored as a plain View, so any view type with this id fits.
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    target.swMen = Utils.findRequiredViewAsType(source, R.id.sw_men, "field 'swMen'", Switch.class);
    target.swFemale = Utils.findRequiredViewAsType(source, R.id.sw_female, "field 'swFemale'", Switch.class);
    target.tvAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'tvAgeRange'", TextView.class);
    target.swNewMatches = Utils.findRequiredViewAsType(source, R.id.sw_new_matches, "field 'swNewMatches'", Switch.class);
    target.swMessage = Utils.findRequiredViewAsType(source, R.id.sw_message, "field 'swMessage'", Switch.class);
    target.swMessageLike = Utils.findRequiredViewAsType(source, R.id.sw_message_like, "field 'swMessageLike'", Switch.class);
    target.swSuperlikes = Utils.findRequiredViewAsType(source, R.id.sw_superlikes, "field 'swSuperlikes'", Switch.class);
    // Each clickable view is found first as a plain View and then cast, so one reference serves
    // both the activity's field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_account, "field 'tvDeleteAccount' and method 'onViewClicked'");
    target.tvDeleteAccount = Utils.castView(view, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
    tvDeleteAccountView = view;
    // All ten listeners call the same onViewClicked, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate_this_app, "field 'tvRateThisApp' and method 'onViewClicked'");
    target.tvRateThisApp = Utils.castView(view, R.id.tv_rate_this_app, "field 'tvRateThisApp'", TextView.class);
    tvRateThisAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_with_friends, "field 'tvShareWithFriends' and method 'onViewClicked'");
    target.tvShareWithFriends = Utils.castView(view, R.id.tv_share_with_friends, "field 'tvShareWithFriends'", TextView.class);
    tvShareWithFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_feed_back, "field 'tvSendFeedBack' and method 'onViewClicked'");
    target.tvSendFeedBack = Utils.castView(view, R.id.tv_send_feed_back, "field 'tvSendFeedBack'", TextView.class);
    tvSendFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_services, "field 'tvTermsOfServices' and method 'onViewClicked'");
    target.tvTermsOfServices = Utils.castView(view, R.id.tv_terms_of_services, "field 'tvTermsOfServices'", TextView.class);
    tvTermsOfServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_licence, "field 'tvLicence' and method 'onViewClicked'");
    target.tvLicence = Utils.castView(view, R.id.tv_licence, "field 'tvLicence'", TextView.class);
    tvLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rangeSlider5 = Utils.findRequiredViewAsType(source, R.id.range_slider5, "field 'rangeSlider5'", MultiSlider.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.swEmail = Utils.findRequiredViewAsType(source, R.id.sw_email, "field 'swEmail'", Switch.class);
    target.swShowMe = Utils.findRequiredViewAsType(source, R.id.sw_show_me, "field 'swShowMe'", Switch.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The error text for tvInvite and tvPoints names only the method, because the activity keeps
    // no field for them and no cast is done.
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onViewClicked'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPoints, "method 'onViewClicked'");
    tvPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here instead of running on the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that uses these fields after unbind finds null.
    target.toolbar = null;
    target.toolbarShadow = null;
    target.swMen = null;
    target.swFemale = null;
    target.tvAgeRange = null;
    target.swNewMatches = null;
    target.swMessage = null;
    target.swMessageLike = null;
    target.swSuperlikes = null;
    target.tvDeleteAccount = null;
    target.tvLogout = null;
    target.tvRateThisApp = null;
    target.tvShareWithFriends = null;
    target.tvSendFeedBack = null;
    target.tvPrivacyPolicy = null;
    target.tvTermsOfServices = null;
    target.tvLicence = null;
    target.rangeSlider5 = null;
    target.sbDistance = null;
    target.tvDistance = null;
    target.tvVersion = null;
    target.swEmail = null;
    target.swShowMe = null;
    target.scrollView = null;
    target.adView = null;

    // The listeners come off after the fields are cleared; the private View references keep the
    // views reachable for this step.
    tvDeleteAccountView.setOnClickListener(null);
    tvDeleteAccountView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvRateThisAppView.setOnClickListener(null);
    tvRateThisAppView = null;
    tvShareWithFriendsView.setOnClickListener(null);
    tvShareWithFriendsView = null;
    tvSendFeedBackView.setOnClickListener(null);
    tvSendFeedBackView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvTermsOfServicesView.setOnClickListener(null);
    tvTermsOfServicesView = null;
    tvLicenceView.setOnClickListener(null);
    tvLicenceView = null;
    // tvInvite and tvPoints had no activity field to clear, so removing their listeners is their
    // only cleanup.
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvPointsView.setOnClickListener(null);
    tvPointsView = null;
  }
}
