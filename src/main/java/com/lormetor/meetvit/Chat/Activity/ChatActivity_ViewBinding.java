/*
 * Binds the chat screen's views into fields of a ChatActivity and sends clicks on the send, back,
 * profile image, name and menu views to its single onViewClicked method. The constructor looks up
 * each view by id and throws if one is absent or of the wrong type, so the layout must already be
 * set on the target. unbind reverses this once: it clears the fields, detaches the five listeners
 * and drops the target, and a second call throws.
 */
package com.lormetor.meetvit.Chat.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as spent.
     */
    private ChatActivity target;

    /**
     * Kept so unbind can remove the listener again; each listener holds the target, so leaving it
     * attached would keep the activity reachable from the view.
     */
    private View sendClickView;
    private View backClickView;
    private View profileClickView;
    private View nameClickView;
    private View menuClickView;

    /**
     * Uses the window's decor view as the search root, so it must run after the content view is
     * set or the required lookups throw.
     */
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
        target.rvchat = Utils.findRequiredViewAsType(source, R.id.rvchat, "field 'rvchat'", RecyclerView.class);
        target.etmessage = Utils.findRequiredViewAsType(source, R.id.etmessage, "field 'etmessage'", EditText.class);
        View view;
        // The description string names both the field and the method and appears in the exception
        // message if R.id.ivsend is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ivsend, "field 'ivsend' and method 'onViewClicked'");
        target.ivsend = Utils.castView(view, R.id.ivsend, "field 'ivsend'", ImageView.class);
        sendClickView = view;
        // The debouncing listener filters rapid repeat clicks; all five views share onViewClicked,
        // which has to tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onViewClicked'");
        target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        profileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onViewClicked'");
        target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        menuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // Guards against a second unbind, since the click view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarShadow = null;
        target.rvchat = null;
        target.etmessage = null;
        target.ivsend = null;
        target.ivBack = null;
        target.profileImage = null;
        target.tvName = null;
        target.ivMenu = null;

        // Listeners are removed before the references are dropped, because the views may outlive
        // this binding.
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        profileClickView.setOnClickListener(null);
        profileClickView = null;
        nameClickView.setOnClickListener(null);
        nameClickView = null;
        menuClickView.setOnClickListener(null);
        menuClickView = null;
    }
}
