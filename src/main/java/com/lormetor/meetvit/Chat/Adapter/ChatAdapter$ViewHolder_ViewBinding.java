/*
 * Fills the seven views of one chat row into a ChatAdapter.ViewHolder and clears them again on
 * unbind. Each lookup requires the id to exist under the row's root view with the given type,
 * otherwise it throws with the field name in the message; the row holds both the left and right
 * message layouts, so all seven must be present.
 */
package com.lormetor.meetvit.Chat.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.meetvit.R;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.ViewHolder target;

    /**
     * The source is the row's inflated item view, not the whole screen.
     */
    public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tvLeftName, "field 'tvLeftName'", TextView.class);
        target.tvLeftMessage = Utils.findRequiredViewAsType(source, R.id.tvLeftMessage, "field 'tvLeftMessage'", TextView.class);
        target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tvLeftTime, "field 'tvLeftTime'", TextView.class);
        target.llleft = Utils.findRequiredViewAsType(source, R.id.llleft, "field 'llleft'", LinearLayout.class);
        target.tvRightMessage = Utils.findRequiredViewAsType(source, R.id.tvRightMessage, "field 'tvRightMessage'", TextView.class);
        target.tvRightTime = Utils.findRequiredViewAsType(source, R.id.tvRightTime, "field 'tvRightTime'", TextView.class);
        target.llright = Utils.findRequiredViewAsType(source, R.id.llright, "field 'llright'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftName = null;
        target.tvLeftMessage = null;
        target.tvLeftTime = null;
        target.llleft = null;
        target.tvRightMessage = null;
        target.tvRightTime = null;
        target.llright = null;
    }
}
