/*
 * Butter Knife binding for ProfileFragment. The constructor finds each required view, stores it on
 * the fragment, and gives five of them a debounced click listener that calls onViewClicked with
 * the clicked view. It keeps its own reference to each of those five so unbind can detach the
 * listeners after clearing the fragment's fields. A second unbind throws because target is already
 * null.
 */
package com.lormetor.meetvit.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the profile tab's views and sends clicks on the photo, edit, settings, check-out and Pro
 * views to onViewClicked. unbind reverses both.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * The five View fields mirror the clickable ones on the fragment and exist so unbind can remove
   * their listeners.
   */
  private View profileImageView;

  private View llEditView;

  private View llSettingsView;

  private View btnCheckInNowView;

  private View llProView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split because the same view also gets a listener. Each step fails with
    // an error naming the field if the id is absent or the type is wrong.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onViewClicked'");
    target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
    // The layout must hold an ImageButton, or a subclass of it, under ll_edit, or castView fails.
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", ImageButton.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'llSettings' and method 'onViewClicked'");
    target.llSettings = Utils.castView(view, R.id.ll_settings, "field 'llSettings'", ImageButton.class);
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewPager, indicator, temp1 and tvName are bound without listeners, so unbind only nulls
    // them.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.temp1 = Utils.findRequiredViewAsType(source, R.id.temp_1, "field 'temp1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_check_in_now, "field 'btnCheckInNow' and method 'onViewClicked'");
    target.btnCheckInNow = Utils.castView(view, R.id.btn_check_in_now, "field 'btnCheckInNow'", Button.class);
    btnCheckInNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPro, "field 'llPro' and method 'onViewClicked'");
    target.llPro = Utils.castView(view, R.id.llPro, "field 'llPro'", LinearLayout.class);
    llProView = view;
    // Every listener calls the same onViewClicked, which gets the view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // This check makes unbind one-shot: the first call nulls target, and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.llEdit = null;
    target.llSettings = null;
    target.viewPager = null;
    target.indicator = null;
    target.temp1 = null;
    target.btnCheckInNow = null;
    target.tvName = null;
    target.llPro = null;

    // Listener removal uses the binding's own references, since the fragment's fields were already
    // nulled above.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    btnCheckInNowView.setOnClickListener(null);
    btnCheckInNowView = null;
    llProView.setOnClickListener(null);
    llProView = null;
  }
}
