/*
 * Lists the profiles in a list of WhoLiked DataItem entries, reusing the item_recent_profile_views
 * row layout. onBindViewHolder writes "first, age" into the name text, picks one photo for the
 * image view and tags the container with its row position. A tap reads that tag, fetches the entry
 * at that position and opens ViewProfileActivity for its id with the flag set to false.
 * getItemCount reports the live size of the list passed to the constructor, which is held by
 * reference.
 */
package com.lormetor.meetvit.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lormetor.meetvit.Activity.ViewProfileActivity;
import com.lormetor.meetvit.Model.WhoLiked.DataItem;
import com.lormetor.meetvit.R;

import java.util.ArrayList;

public class WhoLikedAdapter extends RecyclerView.Adapter<WhoLikedAdapter.ViewHolder> {

    Activity mContext;
    ArrayList<DataItem> dataItems;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_view_profile_name)
        TextView tvViewProfileName;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.cIvrecent)
        ImageView cIvrecent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public WhoLikedAdapter(Activity context, ArrayList<DataItem> dataSet) {
        this.mContext = context;
        this.dataItems = dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_profile_views, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataItem item = dataItems.get(position);
        holder.tvViewProfileName.setText(item.getFirst() + ", " + item.getVAge());
        // Walks the image list and stops at the first entry with a VPhotoID of 1 to 6, loading its
        // photo. Entries with any other id load the blank square without stopping. For example,
        // ids [7, 2] load the blank and then photo 2, and ids [7, 8] leave the blank shown.
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            for (int i = 0; i < item.getImages().size(); i++) {
                if (item.getImages().get(i).getVPhotoID() == 1) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.cIvrecent);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 2) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.cIvrecent);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 3) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.cIvrecent);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 4) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.cIvrecent);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 5) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.cIvrecent);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 6) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.cIvrecent);
                    break;
                } else {
                    Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.cIvrecent);
                }
            }
        } else {
            // No image list, or an empty one, gives the blank square directly.
            Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.cIvrecent);

        }
        // Stored so the click handler can recover which row was tapped.
        holder.llMain.setTag(position);
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Differs from RecentProfileViewAdapter only in passing false as the last
                // argument.
                ViewProfileActivity.startActivity(mContext, dataItems.get(pos).getId() + "", false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }
}
