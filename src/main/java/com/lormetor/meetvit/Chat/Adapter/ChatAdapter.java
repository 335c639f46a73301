/*
 * Shows a list of Chat entries in a RecyclerView, one chat_item row per entry. Each row holds a
 * left bubble for messages from the opponent and a right bubble for the user's own, and binding
 * shows one and hides the other. The adapter reads the list it was given directly, so callers that
 * change it must notify the adapter; the name on left bubbles comes from setName.
 */
package com.lormetor.meetvit.Chat.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.meetvit.Chat.Chat.Chat;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.R;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = ChatAdapter.class.getSimpleName();

    OnItemClickListener onItemClickListener;
    Activity mContext;
    ArrayList<Chat> dataItems;
    String name;

    public ChatAdapter(Activity mContext, ArrayList<Chat> dataItems, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.dataItems = dataItems;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is ignored; every row uses the same layout and its side is decided at bind
        // time.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Chat dataitem = dataItems.get(position);
        // Example: a message whose from_me equals the opponent value fills the left bubble with
        // the text, the stored name and the raw datetime string; any other value uses the right
        // bubble, which has no name. Both visibilities are set on every bind because holders are
        // recycled, so a row reused from the other side would otherwise show both bubbles.
        if (dataitem.getChat().getFrom_me() == CHAT.FROM.OPPONENT.toInt()) {
            ((ViewHolder) holder).llleft.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).llright.setVisibility(View.GONE);
            ((ViewHolder) holder).tvLeftMessage.setText(dataitem.getChat().getMessage());
            ((ViewHolder) holder).tvLeftName.setText(name);
            ((ViewHolder) holder).tvLeftTime.setText(dataitem.getChat().getDatetime());
        } else {
            ((ViewHolder) holder).llleft.setVisibility(View.GONE);
            ((ViewHolder) holder).llright.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tvRightMessage.setText(dataitem.getChat().getMessage());
            ((ViewHolder) holder).tvRightTime.setText(dataitem.getChat().getDatetime());
        }
    }

    @Override
    public int getItemCount() {
        return this.dataItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLeftName)
        TextView tvLeftName;
        @BindView(R.id.tvLeftMessage)
        TextView tvLeftMessage;
        @BindView(R.id.tvLeftTime)
        TextView tvLeftTime;
        @BindView(R.id.llleft)
        LinearLayout llleft;
        @BindView(R.id.tvRightMessage)
        TextView tvRightMessage;
        @BindView(R.id.tvRightTime)
        TextView tvRightTime;
        @BindView(R.id.llright)
        LinearLayout llright;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onSelect(int position);

        void onDetail(int position);
    }

    /**
     * Does not refresh rows already on screen; they show the new name only when bound again.
     */
    public void setName(String name) {
        this.name = name;
    }
}
