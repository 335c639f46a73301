/*
 * Connects an ItsMatchActivity to five views under a root view. The constructor looks each one up
 * by id, stores it in the activity's field, and gives it a debounced click listener that calls
 * onViewClicked. Each view is also kept in a private field so that unbind can detach its listener
 * after the activity's fields are cleared. unbind works once per binding and throws on any later
 * call.
 */
package com.lormetor.meetvit.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the two photos, the two buttons and the share label, and sends clicks on all five to
 * onViewClicked.
 */
public class ItsMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null is what marks the binding as cleared.
   */
  private ItsMatchActivity target;

  /**
   * This and the other four View fields exist only so that unbind can remove each view's click
   * listener.
   */
  private View ivOppView;

  private View ivMeView;

  private View btnMessageView;

  private View btnMoreView;

  private View txtFriendsView;

  /**
   * Looks up views under the window's decor view, so the activity must set its content view before
   * this runs or every lookup fails.
   */
  public ItsMatchActivity_ViewBinding(ItsMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ItsMatchActivity_ViewBinding(final ItsMatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the quoted text names the field
    // and method in that error; castView throws when the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_opp, "field 'ivOpp' and method 'onViewClicked'");
    target.ivOpp = Utils.castView(view, R.id.iv_opp, "field 'ivOpp'", CircleImageView.class);
    ivOppView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same method receives all five views, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me, "field 'ivMe' and method 'onViewClicked'");
    target.ivMe = Utils.castView(view, R.id.iv_me, "field 'ivMe'", CircleImageView.class);
    ivMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", TextView.class);
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", TextView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_friends, "field 'txtFriends' and method 'onViewClicked'");
    target.txtFriends = Utils.castView(view, R.id.txt_friends, "field 'txtFriends'", TextView.class);
    txtFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ItsMatchActivity target = this.target;
    // A second unbind fails here instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them after
    // unbind gets a NullPointerException.
    target.ivOpp = null;
    target.ivMe = null;
    target.btnMessage = null;
    target.btnMore = null;
    target.txtFriends = null;

    // Removing the listeners stops clicks on these views from reaching the unbound activity.
    ivOppView.setOnClickListener(null);
    ivOppView = null;
    ivMeView.setOnClickListener(null);
    ivMeView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    txtFriendsView.setOnClickListener(null);
    txtFriendsView = null;
  }
}
