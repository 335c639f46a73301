/*
 * RecyclerView adapter that shows matched users as rows, each with a profile picture and a first
 * name from the given list. Tapping a row's picture reports the row's position to the
 * onMenuSelected callback. Each holder binds its two views through ButterKnife in its constructor.
 */
package com.lormetor.meetvit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lormetor.meetvit.Model.MatchedUsers.DataItem;
import com.lormetor.meetvit.R;

import java.util.List;

public class MatchedUserAdapter extends
        RecyclerView.Adapter<MatchedUserAdapter.MyViewHolder> {

    /**
     * The list is kept as passed in, not copied, and getItemCount reads its size. Changes to the
     * list appear only after the adapter is notified.
     */
    private List<DataItem> dataItems;
    private Context mContext;
    onMenuSelected onMenuSelected;

    public MatchedUserAdapter(Context mContext, List<DataItem> dataItems, onMenuSelected onMenuSelected) {
        this.mContext = mContext;
        this.dataItems = dataItems;
        this.onMenuSelected = onMenuSelected;
    }

    @Override
    public MatchedUserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_matches, parent, false);
        return new MatchedUserAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DataItem model = dataItems.get(position);
        // The blank portrait is set first so a recycled holder does not keep showing the previous
        // user's picture.
        holder.ivProfileImage.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
        // Picks the photo the same way as the feed cards: the first image in list order with a
        // vPhotoID between 1 and 6 is loaded. Other images load the blank square and the loop
        // continues, so ids [7, 2] end on the photo with id 2. A null or empty list shows the
        // blank square.
        if (model.getImages() != null && !model.getImages().isEmpty()) {
            for (int i = 0; i < model.getImages().size(); i++) {
                if (model.getImages().get(i).getVPhotoID() == 1) {
                    Glide.with(mContext)
                            .load(model.getImages().get(i).getVPhoto())
                            .into(holder.ivProfileImage);
                    break;
                } else if (model.getImages().get(i).getVPhotoID() == 2) {
                    Glide.with(mContext)
                            .load(model.getImages().get(i).getVPhoto())
                            .into(holder.ivProfileImage);
                    break;
                } else if (model.getImages().get(i).getVPhotoID() == 3) {
                    Glide.with(mContext)
                            .load(model.getImages().get(i).getVPhoto())
                            .into(holder.ivProfileImage);
                    break;
                } else if (model.getImages().get(i).getVPhotoID() == 4) {
                    Glide.with(mContext)
                            .load(model.getImages().get(i).getVPhoto())
                            .into(holder.ivProfileImage);
                    break;
                } else if (model.getImages().get(i).getVPhotoID() == 5) {
                    Glide.with(mContext)
                            .load(model.getImages().get(i).getVPhoto())
                            .into(holder.ivProfileImage);
                    break;
                } else if (model.getImages().get(i).getVPhotoID() == 6) {
                    Glide.with(mContext)
                            .load(model.getImages().get(i).getVPhoto())
                            .into(holder.ivProfileImage);
                    break;
                } else {
                    Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.ivProfileImage);
                }
            }
        } else {
            Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.ivProfileImage);
        }

        // Reports the position captured when this bind ran, which is the row's position at that
        // time.
        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMenuSelected.onItemSelected(position);
            }
        });


        // The name is set on every bind, so a recycled row always shows its current user.
        holder.tvName.setText(model.getFirst());

    }

    /**
     * Callback for picture taps; it receives the adapter position of the row.
     */
    public interface onMenuSelected {
        void onItemSelected(int position);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Holder for one row. ButterKnife fills ivProfileImage and tvName from the row view in the
     * constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_image)
        ImageView ivProfileImage;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
