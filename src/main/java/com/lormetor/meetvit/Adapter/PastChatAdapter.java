/*
 * Shows past chat conversations in a RecyclerView, one row per PAST_CHAT entry from the list
 * handed to the constructor. onCreateViewHolder inflates the row layout, and ViewHolder binds its
 * views by id. onBindViewHolder fills in the avatar, name, last message and time, colours the
 * message by its unread state, and routes taps on the name block or avatar to
 * OnItemClickListener.onOpenChat with the row index. The list is held by reference, so
 * getItemCount and binding follow whatever the caller's list contains.
 */
package com.lormetor.meetvit.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;
import com.lormetor.meetvit.R;
import com.nineoldandroids.animation.ObjectAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PastChatAdapter extends RecyclerView.Adapter<PastChatAdapter.ViewHolder> {

    /**
     * Implemented by the host to open a conversation; it receives the adapter position of the
     * tapped row.
     */
    public interface OnItemClickListener {
        void onOpenChat(int position);
    }

    OnItemClickListener onItemClickListener;
    Activity mContext;
    List<PAST_CHAT> dataItems;

    public PastChatAdapter(Activity context, List<PAST_CHAT> dataSet, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.dataItems = dataSet;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_past_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, final int position) {
        PAST_CHAT item = dataItems.get(position);

        // The blank portrait shows while the picture loads, and again if loading fails.
        Glide.with(mContext).load(item.getProfile_pic())
                .apply(new RequestOptions().placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                        .error(R.drawable.com_facebook_profile_picture_blank_portrait)).into(vh.ivUserProfile);

        vh.tvName.setText(item.getName());
        vh.tvMessage.setText(item.getMessage());

        vh.tvTime.setText(item.getUpdatedAt());

        // The position stored here is read back in the click handler, so that listener needs no
        // captured index.
        vh.llName.setTag(position);
        vh.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                onItemClickListener.onOpenChat(position);
            }
        });

        vh.ivUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which is the same value stored in the
                // name block's tag.
                onItemClickListener.onOpenChat(position);
            }
        });

        // Read rows get grey text and unread rows get green. The colour is set on every bind
        // because recycled views keep the previous row's colour.
        if (!item.getUnread()) {
            vh.tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.grey_600));
        } else {
            vh.tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.green_A700));
        }

    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUserProfile)
        CircleImageView ivUserProfile;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llName)
        LinearLayout llName;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Fades a view in: alpha starts at 0 and animates to 1 over 250 ms.
     */
    ViewPropertyTransition.Animator animationObject = new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
            view.setAlpha(0f);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(250);
            fadeAnim.start();
        }
    };
}
