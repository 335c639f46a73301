/*
 * Butter Knife binding for ChatFragment. The constructor finds each required view in the inflated
 * layout and stores it on the fragment, then gives the two tab labels debounced click listeners
 * and keeps those two views itself. unbind nulls the fragment's fields and detaches the listeners.
 * It works once, since it nulls target first and a second call throws.
 */
package com.lormetor.meetvit.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lormetor.meetvit.R;

/**
 * Binds the chat list's views and sends clicks on the Messages and Feeds labels to onViewClicked.
 * unbind reverses both.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * The two View fields hold the clickable labels so unbind can still reach them after the
   * fragment's own fields are nulled.
   */
  private View tvFeedsView;

  private View tvMessagesView;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from source or the view is of another type.
    target.rvpastchat = Utils.findRequiredViewAsType(source, R.id.rvpastchat, "field 'rvpastchat'", RecyclerView.class);
    // The label is found and cast in two steps because the same view is also kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_feeds, "field 'tvFeeds' and method 'onViewClicked'");
    target.tvFeeds = Utils.castView(view, R.id.tv_feeds, "field 'tvFeeds'", TextView.class);
    tvFeedsView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession. Both labels call the
    // one onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFeeds = Utils.findRequiredViewAsType(source, R.id.ll_feeds, "field 'llFeeds'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_messages, "field 'tvMessages' and method 'onViewClicked'");
    target.tvMessages = Utils.castView(view, R.id.tv_messages, "field 'tvMessages'", TextView.class);
    tvMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcMatches = Utils.findRequiredViewAsType(source, R.id.rc_matches, "field 'rcMatches'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llMatch = Utils.findRequiredViewAsType(source, R.id.llMatch, "field 'llMatch'", LinearLayout.class);
    target.llMessages = Utils.findRequiredViewAsType(source, R.id.ll_messages, "field 'llMessages'", LinearLayout.class);
    target.layoutChatEmpty = Utils.findRequiredViewAsType(source, R.id.layout_chat_empty, "field 'layoutChatEmpty'", LinearLayout.class);
    target.viewfilper = Utils.findRequiredViewAsType(source, R.id.viewfilper, "field 'viewfilper'", ViewFlipper.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind throw rather than run twice.
    this.target = null;

    target.rvpastchat = null;
    target.tvFeeds = null;
    target.llFeeds = null;
    target.tvMessages = null;
    target.rcMatches = null;
    target.tvEmpty = null;
    target.llMatch = null;
    target.llMessages = null;
    target.layoutChatEmpty = null;
    target.viewfilper = null;
    target.adView = null;

    tvFeedsView.setOnClickListener(null);
    tvFeedsView = null;
    tvMessagesView.setOnClickListener(null);
    tvMessagesView = null;
  }
}
