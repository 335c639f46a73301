/*
 * Binds the profile fragment's annotated view fields to the inflated layout, as ButterKnife does.
 * The constructor looks up each view by id, casts it to the field's type and stores it in the
 * fragment. For the like and dislike buttons it also adds click listeners that forward to
 * onViewClicked. unbind undoes all of this, and it can run only once.
 */
package com.lormetor.meetvit.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

import me.relex.circleindicator.CircleIndicator;

public class ViewUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here as its marker that the bindings have already
   * been cleared.
   */
  private ViewUserFragment target;

  /**
   * The two button views are kept so that unbind can remove their listeners after the fragment's
   * own fields have been nulled.
   */
  private View dislikeView;
  private View likeView;

  public ViewUserFragment_ViewBinding(final ViewUserFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field from
    // the description string, rather than later at first use.
    target.containe = Utils.findRequiredViewAsType(source, R.id.containe, "field 'containe'", ImageView.class);
    target.ivDownaerrrow = Utils.findRequiredViewAsType(source, R.id.iv_downaerrrow, "field 'ivDownaerrrow'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
    target.txtJobtitle = Utils.findRequiredViewAsType(source, R.id.txt_jobtitle, "field 'txtJobtitle'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.txtThinks = Utils.findRequiredViewAsType(source, R.id.txt_thinks, "field 'txtThinks'", TextView.class);
    target.txtReport = Utils.findRequiredViewAsType(source, R.id.txt_report, "field 'txtReport'", TextView.class);
    // The lookup and the cast are separate steps because the raw View is also needed below to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_dislike, "field 'btnDislike' and method 'onViewClicked'");
    target.btnDislike = Utils.castView(view, R.id.btn_dislike, "field 'btnDislike'", ImageView.class);
    dislikeView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the current one is
    // handled, so a quick double tap on either button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnSuperlike = Utils.findRequiredViewAsType(source, R.id.btn_superlike, "field 'btnSuperlike'", ImageView.class);
    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txtAbout'", TextView.class);
    target.llDeveloper = Utils.findRequiredViewAsType(source, R.id.ll_developer, "field 'llDeveloper'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.txtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'txtSchool'", TextView.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", ImageView.class);
    target.btnBoost = Utils.findRequiredViewAsType(source, R.id.btn_boost, "field 'btnBoost'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewUserFragment target = this.target;
    // Guards against a second unbind, for example if onDestroyView ran twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.containe = null;
    target.ivDownaerrrow = null;
    target.txtName = null;
    target.txtAge = null;
    target.txtJobtitle = null;
    target.txtLocation = null;
    target.txtShare = null;
    target.txtThinks = null;
    target.txtReport = null;
    target.btnDislike = null;
    target.btnLike = null;
    target.btnSuperlike = null;
    target.txtAbout = null;
    target.llDeveloper = null;
    target.llLocation = null;
    target.txtCompany = null;
    target.llCompany = null;
    target.txtSchool = null;
    target.llSchool = null;
    target.btnRefresh = null;
    target.btnBoost = null;
    target.viewPager = null;
    target.indicator = null;
    target.txtDistance = null;

    // Removing the listeners ends the views' reference to the fragment through the anonymous
    // listener classes.
    dislikeView.setOnClickListener(null);
    dislikeView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
