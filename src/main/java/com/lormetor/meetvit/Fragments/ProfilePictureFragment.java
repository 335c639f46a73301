/*
 * Shows a single photo in its own fragment. newInstance stores the URL and a second string in the
 * argument Bundle, onCreate reads them back, and onCreateView loads the photo into the layout's
 * image view with Glide.
 */
package com.lormetor.meetvit.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lormetor.meetvit.R;

/**
 * One page of a profile's photo pager. An empty photo shows the blank picture.
 */
public class ProfilePictureFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mPhotoUrl;
    private String mParam2;

    public ProfilePictureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor. Arguments kept in the Bundle are restored when the
     * fragment is recreated, while plain fields would not be.
     */
    public static ProfilePictureFragment newInstance(String photoUrl, String param2) {
        ProfilePictureFragment fragment = new ProfilePictureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, photoUrl);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            mPhotoUrl = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_picture, container, false);
        ImageView ivPicture = view.findViewById(R.id.iv_picture);
        // TextUtils.isEmpty is true for a null or zero-length URL, so both fall back to the blank
        // drawable.
        if (TextUtils.isEmpty(mPhotoUrl))
            Glide.with(getActivity()).load(R.drawable.com_facebook_profile_picture_blank_square).into(ivPicture);
        else
            Glide.with(getActivity()).load(mPhotoUrl).into(ivPicture);
        return view;
    }
}
