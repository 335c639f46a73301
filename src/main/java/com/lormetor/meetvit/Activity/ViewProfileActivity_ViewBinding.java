/*
 * Connects each view field of ViewProfileActivity to the layout view with the matching id and
 * routes dislike and like clicks to onViewClicked. unbind reverses this by nulling the fields and
 * detaching the two click listeners. A second unbind throws.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

import me.relex.circleindicator.CircleIndicator;

public class ViewProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ViewProfileActivity target;

  /**
   * The dislike and like views are kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View viewDislike;

  private View viewLike;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public ViewProfileActivity_ViewBinding(ViewProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewProfileActivity_ViewBinding(final ViewProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.containe = Utils.findRequiredViewAsType(source, R.id.containe, "field 'containe'", ImageView.class);
    target.ivDownaerrrow = Utils.findRequiredViewAsType(source, R.id.iv_downaerrrow, "field 'ivDownaerrrow'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    target.txtJobtitle = Utils.findRequiredViewAsType(source, R.id.txt_jobtitle, "field 'txtJobtitle'", TextView.class);
    target.llDeveloper = Utils.findRequiredViewAsType(source, R.id.ll_developer, "field 'llDeveloper'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txtAbout'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.txtThinks = Utils.findRequiredViewAsType(source, R.id.txt_thinks, "field 'txtThinks'", TextView.class);
    target.txtReport = Utils.findRequiredViewAsType(source, R.id.txt_report, "field 'txtReport'", TextView.class);
    // Lookup and cast are split for the clickable buttons because the same view is also kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_dislike, "field 'btnDislike' and method 'onViewClicked'");
    target.btnDislike = Utils.castView(view, R.id.btn_dislike, "field 'btnDislike'", ImageView.class);
    viewDislike = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked, which
    // limits duplicate like or dislike requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", ImageView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Superlike is bound only as a field, with no click handler.
    target.btnSuperlike = Utils.findRequiredViewAsType(source, R.id.btn_superlike, "field 'btnSuperlike'", ImageView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.txtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'txtSchool'", TextView.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", ImageView.class);
    target.btnBoost = Utils.findRequiredViewAsType(source, R.id.btn_boost, "field 'btnBoost'", ImageView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views, then clears the listeners.
   */
  @Override
  public void unbind() {
    ViewProfileActivity target = this.target;
    // A second call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containe = null;
    target.ivDownaerrrow = null;
    target.txtName = null;
    target.txtAge = null;
    target.txtJobtitle = null;
    target.llDeveloper = null;
    target.txtLocation = null;
    target.llLocation = null;
    target.txtAbout = null;
    target.txtShare = null;
    target.txtThinks = null;
    target.txtReport = null;
    target.btnDislike = null;
    target.btnLike = null;
    target.btnSuperlike = null;
    target.txtCompany = null;
    target.llCompany = null;
    target.txtSchool = null;
    target.llSchool = null;
    target.toolbar = null;
    target.llScroll = null;
    target.viewPager = null;
    target.indicator = null;
    target.txtDistance = null;
    target.btnRefresh = null;
    target.btnBoost = null;

    // The listeners are cleared through the kept references because btnDislike and btnLike on the
    // target are already null.
    viewDislike.setOnClickListener(null);
    viewDislike = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
  }
}
