/*
 * Wires the profile editing screen's views into ProfilePictureActivity fields and sends clicks
 * from the six image slots and their six cancel icons to one onViewClicked handler. The
 * constructor looks up every view under the given root and fails at once if one is missing or has
 * the wrong type. It keeps its own references to the twelve clickable views so that unbind can
 * later detach their listeners. unbind may run only once, and afterwards all of the activity's
 * bound fields are null.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class ProfilePictureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It becomes null after the first unbind, which
   * is how a second unbind call is detected.
   */
  private ProfilePictureActivity target;

  /**
   * These twelve View fields exist only so that unbind can clear the click listeners set in the
   * constructor. The activity's own typed fields are nulled separately.
   */
  private View img1View;

  private View ivCancel1View;

  private View img2View;

  private View ivCancel2View;

  private View img3View;

  private View ivCancel3View;

  private View img6View;

  private View ivCancel6View;

  private View img5View;

  private View ivCancel5View;

  private View img4View;

  private View ivCancel4View;

  /**
   * This constructor searches from the window's decor view, so it works only after the activity
   * has called setContentView.
   */
  @UiThread
  public ProfilePictureActivity_ViewBinding(ProfilePictureActivity target) {
    // Passing the decor view as the source makes every lookup below search the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfilePictureActivity_ViewBinding(final ProfilePictureActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view because each needs two things: a cast into the
    // activity field, and the raw View kept for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // Toolbar. The quoted description is what appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are separate steps here so the raw view can also be stored. The
    // description names both the field and the click method, so a missing view is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All twelve
    // listeners pass the clicked view to the same onViewClicked, so that method has to tell slots
    // and cancel icons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_1, "field 'ivCancel1' and method 'onViewClicked'");
    target.ivCancel1 = Utils.castView(view, R.id.iv_cancel_1, "field 'ivCancel1'", ImageView.class);
    ivCancel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_2, "field 'ivCancel2' and method 'onViewClicked'");
    target.ivCancel2 = Utils.castView(view, R.id.iv_cancel_2, "field 'ivCancel2'", ImageView.class);
    ivCancel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_3, "field 'ivCancel3' and method 'onViewClicked'");
    target.ivCancel3 = Utils.castView(view, R.id.iv_cancel_3, "field 'ivCancel3'", ImageView.class);
    ivCancel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The slots are bound in the order 1, 2, 3, 6, 5, 4. Each lookup is independent, so this order
    // has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.img_6, "field 'img6' and method 'onViewClicked'");
    target.img6 = Utils.castView(view, R.id.img_6, "field 'img6'", ImageView.class);
    img6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_6, "field 'ivCancel6' and method 'onViewClicked'");
    target.ivCancel6 = Utils.castView(view, R.id.iv_cancel_6, "field 'ivCancel6'", ImageView.class);
    ivCancel6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_5, "field 'img5' and method 'onViewClicked'");
    target.img5 = Utils.castView(view, R.id.img_5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_5, "field 'ivCancel5' and method 'onViewClicked'");
    target.ivCancel5 = Utils.castView(view, R.id.iv_cancel_5, "field 'ivCancel5'", ImageView.class);
    ivCancel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img_4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_4, "field 'ivCancel4' and method 'onViewClicked'");
    target.ivCancel4 = Utils.castView(view, R.id.iv_cancel_4, "field 'ivCancel4'", ImageView.class);
    ivCancel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are bound as fields only, with no listeners. Their text and checked
    // state are left for the activity code to read.
    target.evAbout = Utils.findRequiredViewAsType(source, R.id.ev_about, "field 'evAbout'", EditText.class);
    target.evJobTitle = Utils.findRequiredViewAsType(source, R.id.ev_job_title, "field 'evJobTitle'", EditText.class);
    target.evSchool = Utils.findRequiredViewAsType(source, R.id.ev_school, "field 'evSchool'", EditText.class);
    target.swMen = Utils.findRequiredViewAsType(source, R.id.sw_men, "field 'swMen'", RadioButton.class);
    target.swFemale = Utils.findRequiredViewAsType(source, R.id.sw_female, "field 'swFemale'", RadioButton.class);
    target.evCompany = Utils.findRequiredViewAsType(source, R.id.ev_company, "field 'evCompany'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.swDontShowAge = Utils.findRequiredViewAsType(source, R.id.sw_dont_show_age, "field 'swDontShowAge'", Switch.class);
    target.swMakeMyDistanceInvisible = Utils.findRequiredViewAsType(source, R.id.sw_make_my_distance_invisible, "field 'swMakeMyDistanceInvisible'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a repeated
    // call reaches the exception instead of clearing the fields twice.
    ProfilePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that touches a bound field sees null rather than a stale
    // view.
    target.toolbar = null;
    target.img1 = null;
    target.ivCancel1 = null;
    target.img2 = null;
    target.ivCancel2 = null;
    target.img3 = null;
    target.ivCancel3 = null;
    target.img6 = null;
    target.ivCancel6 = null;
    target.img5 = null;
    target.ivCancel5 = null;
    target.img4 = null;
    target.ivCancel4 = null;
    target.evAbout = null;
    target.evJobTitle = null;
    target.evSchool = null;
    target.swMen = null;
    target.swFemale = null;
    target.evCompany = null;
    target.scrollView = null;
    target.swDontShowAge = null;
    target.swMakeMyDistanceInvisible = null;

    // Removing each listener means the views no longer hold the anonymous listener objects, and
    // through them the activity. Each stored reference is then dropped.
    img1View.setOnClickListener(null);
    img1View = null;
    ivCancel1View.setOnClickListener(null);
    ivCancel1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    ivCancel2View.setOnClickListener(null);
    ivCancel2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    ivCancel3View.setOnClickListener(null);
    ivCancel3View = null;
    img6View.setOnClickListener(null);
    img6View = null;
    ivCancel6View.setOnClickListener(null);
    ivCancel6View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    ivCancel5View.setOnClickListener(null);
    ivCancel5View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    ivCancel4View.setOnClickListener(null);
    ivCancel4View = null;
  }
}
