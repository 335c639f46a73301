/*
 * Array adapter that draws each feed user as a card showing the name with an optional age, a
 * distance text, one profile photo and an info icon. The host supplies an OnClick callback, which
 * receives the card's position when the info icon is tapped. Card views are reused through a
 * ViewHolder kept in each view's tag.
 */
package com.lormetor.meetvit.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lormetor.meetvit.Model.Feeds.DataItem;
import com.lormetor.meetvit.R;

public class FeedsCardAdapter extends ArrayAdapter<DataItem> {

    /**
     * Receiver of info-icon taps, set once in the constructor.
     */
    OnClick onClick;
    public FeedsCardAdapter(Context context, OnClick onClick) {
        super(context, 0);
        mContext = context;
        this.onClick = onClick;
    }

    void loadData() {


    }
    Context mContext;
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        // A new card is inflated only when no reusable view is passed in. Otherwise its holder is
        // read back from the tag, which skips the findViewById lookups.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_tourist_spot_card, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        DataItem item = getItem(position);
        // The separate age view is always hidden; the age is shown inside the name text instead.
        holder.tvAge.setVisibility(View.GONE);

        // The age is appended only when vShowMyAge equals Yes, in any letter case. For age 25, for
        // example, the text is the first name followed by ", 25".
        if (item.getVShowMyAge().equalsIgnoreCase("Yes")) {
            holder.name.setText(item.getFirst() + ", " + item.getVAge());
        } else {
            holder.name.setText(item.getFirst());
        }

        // Distance is shown only when vDistanceInvisible equals No. A km value of 12 gives "12 km
        // away"; any other flag leaves the text empty.
        if (item.getVDistanceInvisible().equalsIgnoreCase("No")) {
            holder.tvDistance.setText(item.getKm() + " km away");
        } else {
            holder.tvDistance.setText("");
        }

        // Shows the first image in list order whose vPhotoID is between 1 and 6. An image with
        // another id loads the blank placeholder and the loop keeps going, so ids [0, 3] first
        // show the placeholder and then the photo with id 3. If no id matches, the placeholder
        // stays.
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            for (int i = 0; i < item.getImages().size(); i++) {
                if (item.getImages().get(i).getVPhotoID() == 1) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.image);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 2) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.image);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 3) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.image);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 4) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.image);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 5) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.image);
                    break;
                } else if (item.getImages().get(i).getVPhotoID() == 6) {
                    Glide.with(mContext).load(item.getImages().get(i).getVPhoto()).into(holder.image);
                    break;
                } else {
                    Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.image);
                }
            }
        } else {
            Glide.with(mContext).load(R.drawable.com_facebook_profile_picture_blank_square).into(holder.image);
        }

        // The position is stored on the icon and read back at click time, because the view may be
        // reused for another row. The listener is set again on every bind.
        holder.ivInfo.setTag(position);
        holder.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                onClick.onInfoClicked(position);
            }
        });

        return v;
    }

    /**
     * Callback for info-icon taps; it receives the adapter position of the card.
     */
    public interface OnClick{
        void onInfoClicked(int position);
    }
    private static class ViewHolder {
        public TextView name;
        public TextView tvDistance;
        public TextView tvAge;
        public ImageView image;
        public ImageView ivInfo;


        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_tourist_spot_card_name);
            tvAge = (TextView) view.findViewById(R.id.item_tourist_spot_card_city);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            image = (ImageView) view.findViewById(R.id.item_tourist_spot_card_image);
            ivInfo = (ImageView) view.findViewById(R.id.iv_info);
        }
    }
}
