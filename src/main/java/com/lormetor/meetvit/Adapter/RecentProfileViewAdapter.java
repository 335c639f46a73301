/*
 * Lists profiles from a list of RecentProfileView DataItem entries, each row showing a name and
 * age, one photo and a tap target. onCreateViewHolder inflates item_recent_profile_views, and
 * ViewHolder binds its fields by id. onBindViewHolder fills them and tags the container with its
 * position. The click handler uses that tag to look the entry up again and opens
 * ViewProfileActivity for that profile's id with the flag set to true.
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
import com.lormetor.meetvit.Model.RecentProfileView.DataItem;
import com.lormetor.meetvit.R;

import java.util.ArrayList;

public class RecentProfileViewAdapter extends RecyclerView.Adapter<RecentProfileViewAdapter.ViewHolder> {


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
            ButterKnife.bind(this,itemView);
        }
    }
    public RecentProfileViewAdapter(Activity context, ArrayList<DataItem> results)
    {
        mContext=context;
        dataItems=results;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_profile_views, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataItem item=dataItems.get(position);
        // The label is the first name, a comma and the age, so first name "X" with age 24 reads
        // "X, 24".
        holder.tvViewProfileName.setText(item.getFirst()+", "+item.getVAge());
        if(item.getImages()!=null && !item.getImages().isEmpty()) {
            // Scans the images in order, loads the first one whose VPhotoID is between 1 and 6,
            // then stops. Any entry with another id loads the blank square and the scan goes on.
            // So ids [0, 4] show the blank first and then the photo for id 4, while ids [0, 9] end
            // on the blank.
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
                }  else {
                    Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.cIvrecent);
                }
            }
        }
        else {
            // A null or empty image list always shows the blank square.
            Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.cIvrecent);
        }
        holder.llMain.setTag(position);
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set at bind time, and the numeric id is
                // converted to text before being passed on.
                int pos=(int)v.getTag();
                ViewProfileActivity.startActivity(mContext,dataItems.get(pos).getId()+"", true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }
}
