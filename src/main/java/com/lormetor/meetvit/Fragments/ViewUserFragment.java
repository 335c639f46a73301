/*
 * Shows another user's profile from a feed item passed in the fragment arguments. It fills the
 * name, age, distance, about, job, company and school views, hiding rows that have no value, puts
 * a header photo in place with Glide, and pages the item's images in a ViewPager with a dot
 * indicator. The like and dislike buttons post a like/dislike request and, on success, open the
 * match screen when matched and then go back; the report label posts a report request. onCreate
 * must fill dataItem before onCreateView reads it, and the ButterKnife binding lives from
 * onCreateView until onDestroyView.
 */
package com.lormetor.meetvit.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lormetor.meetvit.Activity.ItsMatchActivity;
import com.lormetor.meetvit.Fragments.intellicode.IntelliCodeFragment;
import com.lormetor.meetvit.Model.Feeds.DataItem;
import com.lormetor.meetvit.Model.Feeds.ImagesItem;
import com.lormetor.meetvit.Model.LikeDislike.LikeDislikeResponse;
import com.lormetor.meetvit.Model.ReportUser.ReportUserResponse;
import com.lormetor.meetvit.Model.ViewProfile.ViewProfileResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.Constants;
import com.lormetor.meetvit.Utils.HawkAppUtils;

import java.util.HashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewUserFragment extends IntelliCodeFragment {
    /**
     * Bundle keys for the two arguments: the first holds the viewed user's id as a string and the
     * second holds the serialized feed item.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private static final String TAG = ViewUserFragment.class.getSimpleName();
    private static final String ARG_PARAM2 = "ARG_PARAM2";
    @BindView(R.id.containe)
    ImageView containe;
    @BindView(R.id.iv_downaerrrow)
    ImageView ivDownaerrrow;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_age)
    TextView txtAge;
    @BindView(R.id.txt_jobtitle)
    TextView txtJobtitle;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.txt_thinks)
    TextView txtThinks;
    @BindView(R.id.txt_report)
    TextView txtReport;
    @BindView(R.id.btn_like)
    ImageView btnLike;
    @BindView(R.id.btn_dislike)
    ImageView btnDislike;

    @BindView(R.id.btn_superlike)
    ImageView btnSuperlike;
    @BindView(R.id.txt_about)
    TextView txtAbout;
    @BindView(R.id.ll_developer)
    LinearLayout llDeveloper;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;

    @BindView(R.id.btn_refresh)
    ImageView btnRefresh;
    @BindView(R.id.btn_boost)
    ImageView btnBoost;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    /**
     * Binding returned by ButterKnife.bind in onCreateView; onDestroyView releases it so the view
     * fields are cleared.
     */
    Unbinder unbinder;
    Map<String, Object> params;
    /**
     * Feed item read from the arguments in onCreate; view setup, likedislike and the pager adapter
     * all read it.
     */
    DataItem dataItem;
    SectionsPagerAdapter mSectionsPagerAdapter = null;
    private String user_id;
    private String mParam2;
    private Map<String, Object> request;

    /**
     * Stores both values in the arguments Bundle rather than in fields, so the framework can
     * restore them when it recreates the fragment. user_id is what report and setView send, while
     * likedislike sends dataItem.getId().
     */
    public static ViewUserFragment newInstance(String user_id, DataItem dataItem) {
        ViewUserFragment fragment = new ViewUserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, user_id);
        args.putSerializable(ARG_PARAM2, dataItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            user_id = getArguments().getString(ARG_USER_ID);
            // The item comes back through Serializable, so DataItem must stay Serializable for the
            // cast to work.
            dataItem = (DataItem) getArguments().getSerializable(ARG_PARAM2);

            Log.e(TAG, "onCreate: " + dataItem.getFirst());
        }
    }

    @Override
    public String getName() {
        // Derived from the class itself, so the returned name follows any rename.
        return ViewUserFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_view_user, container, false);

        // Binding must happen before any of the view fields below are touched, since they are null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);

        txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline taps return at once, so no progress indicator is left showing.
                if (!isConnectedToInternet()) return;
                showProgress();
                Map<String, Object> map = new HashMap<>();
                // String concatenation turns a null id into the text "null" instead of throwing.
                map.put("vUser_id", user_id + "");

                // Retrofit runs the call in the background and delivers the callbacks on the main
                // thread, so the callbacks may touch views and show toasts.
                RetrofitBuilder.getInstance().getRetrofit().reportUser(map).enqueue(new Callback<ReportUserResponse>() {
                    @Override
                    public void onResponse(Call<ReportUserResponse> call, Response<ReportUserResponse> response) {
                        hideProgress();
                        // Only a 2xx response shows the toast, and only while the screen is still
                        // open. Other statuses just hide the progress.
                        if (response.isSuccessful() && getActivity() != null) {
                            Log.e(TAG, "post submitted to API." + response.body().toString());

                            Toast.makeText(getActivity(), "Reported user.", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ReportUserResponse> call, Throwable t) {
                        // A network failure only logs the error; the user sees no message.
                        hideProgress();
                        Log.e(TAG, "Unable to submit post to API.");

                    }
                });
            }
        });


        // The server may send the literal text "null", so an empty value and "null" (in any case)
        // both count as missing; the name then keeps the layout's default text.
        if (!TextUtils.isEmpty(dataItem.getFirst()) && !dataItem.getFirst().equalsIgnoreCase("null"))
            txtName.setText(dataItem.getFirst());

        // Age shows only when it is positive and the user allows it, e.g. age 24 with "yes" gives
        // ", 24"; age 0 or a null flag hides the view.
        if (dataItem.getVAge() > 0 && (dataItem.getVShowMyAge() != null && dataItem.getVShowMyAge().equalsIgnoreCase("Yes")))
            txtAge.setText(", " + dataItem.getVAge());
        else txtAge.setVisibility(View.GONE);
        // Distance shows only when the invisible flag is "No" in any case, e.g. km 5 gives "5 km
        // away"; a null or any other flag hides the view.
        if (dataItem.getVDistanceInvisible() != null && dataItem.getVDistanceInvisible().equalsIgnoreCase("No")) {
            txtDistance.setText(dataItem.getKm() + " km away");
        } else txtDistance.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(dataItem.getFirst()) && !dataItem.getFirst().equalsIgnoreCase("null")) {
            txtShare.setText(" Share " + dataItem.getFirst() + " Profile");
            txtReport.setText(" REPORT " + dataItem.getFirst());
        }

        if (!TextUtils.isEmpty(dataItem.getVAbout()) && !dataItem.getVAbout().equalsIgnoreCase("null"))
            txtAbout.setText(dataItem.getVAbout());

        // For job, company and school a missing value hides the whole row, label included, not
        // just the text.
        if (!TextUtils.isEmpty(dataItem.getVJobTitle()) && !dataItem.getVJobTitle().equalsIgnoreCase("null"))
            txtJobtitle.setText(dataItem.getVJobTitle());
        else
            llDeveloper.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(dataItem.getVCompany()) && !dataItem.getVCompany().equalsIgnoreCase("null"))
            txtCompany.setText(dataItem.getVCompany());
        else
            llCompany.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(dataItem.getVSchool()) && !dataItem.getVSchool().equalsIgnoreCase("null"))
            txtSchool.setText(dataItem.getVSchool());
        else
            llSchool.setVisibility(View.GONE);


        // Show the first image whose photo id is 1..6, otherwise the blank placeholder
        if (dataItem.getImages() != null && !dataItem.getImages().isEmpty()) {
            // Each image whose id is not 1..6 loads the placeholder and the loop goes on; the
            // first image with id 1..6 then replaces it and ends the loop. For ids [0, 3], the
            // placeholder is requested first and then image 3 takes its place in the same view.
            for (int i = 0; i < dataItem.getImages().size(); i++) {
                if (dataItem.getImages().get(i).getVPhotoID() == 1) {
                    Glide.with(getActivity()).load(dataItem.getImages().get(i).getVPhoto()).into(containe);
                    break;
                } else if (dataItem.getImages().get(i).getVPhotoID() == 2) {
                    Glide.with(getActivity()).load(dataItem.getImages().get(i).getVPhoto()).into(containe);
                    break;
                } else if (dataItem.getImages().get(i).getVPhotoID() == 3) {
                    Glide.with(getActivity()).load(dataItem.getImages().get(i).getVPhoto()).into(containe);
                    break;
                } else if (dataItem.getImages().get(i).getVPhotoID() == 4) {
                    Glide.with(getActivity()).load(dataItem.getImages().get(i).getVPhoto()).into(containe);
                    break;
                } else if (dataItem.getImages().get(i).getVPhotoID() == 5) {
                    Glide.with(getActivity()).load(dataItem.getImages().get(i).getVPhoto()).into(containe);
                    break;
                } else if (dataItem.getImages().get(i).getVPhotoID() == 6) {
                    Glide.with(getActivity()).load(dataItem.getImages().get(i).getVPhoto()).into(containe);
                    break;
                } else {
                    Glide.with(getActivity()).load(R.drawable.com_facebook_profile_picture_blank_square).into(containe);
                }
            }
        } else
            Glide.with(getActivity()).load(R.drawable.com_facebook_profile_picture_blank_square).into(containe);

        // The adapter is built only once per fragment instance and set on every new view, also
        // after a return from the back stack. Pages live in the child fragment manager, so they
        // follow this fragment's lifecycle.
        if (mSectionsPagerAdapter == null)
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mSectionsPagerAdapter);
        // The indicator is attached after the adapter is set, so it draws one dot per page the
        // adapter reports.
        indicator.setViewPager(viewPager);
        // Forces the pager to ask getCount and its pages again for this new view.
        mSectionsPagerAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a request is sent each time the screen comes back to the front,
        // not only the first time.
        setView();
    }

    /**
     * Posts the logged-in user's id and the viewed user's id, both as strings, to the view-profile
     * endpoint. Both success and failure only hide the progress indicator.
     */
    public void setView() {
        if (!isConnectedToInternet()) return;
        showProgress();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId() + "");
        map.put("userFromViewId", user_id + "");


        RetrofitBuilder.getInstance().getRetrofit().viewProfile(map).enqueue(new Callback<ViewProfileResponse>() {
            @Override
            public void onResponse(Call<ViewProfileResponse> call, Response<ViewProfileResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    ViewProfileResponse viewProfileResponse = response.body();
                }
            }

            @Override
            public void onFailure(Call<ViewProfileResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }

    @Override
    public void attachEventListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Unlike setView, the ids and the enum status go into the map as objects rather than strings.
     * On a 2xx response, while the activity still exists, the screen always goes back, after first
     * opening the match screen when the server reports a match. A failure only hides the progress,
     * so the user stays on this screen.
     */
    public void likedislike(Constants.LIKEDISLIKE user_status) {
        if (!isConnectedToInternet()) return;
        showProgress();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
        map.put("userFrom", dataItem.getId());
        map.put("userStatus", user_status);


        RetrofitBuilder.getInstance().getRetrofit().setLikeDislike(map).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {
                hideProgress();
                // The user may have left the screen meanwhile: nothing is left to close then.
                if (response.isSuccessful() && getActivity() != null) {
                    LikeDislikeResponse likeDislikeResponse = response.body();
                    if (response.isSuccessful()) {
                        // The other user's id for the match screen comes from the response, while
                        // the name comes from the local item.
                        if (likeDislikeResponse.getIsMatched().equalsIgnoreCase("Yes")) {
                            ItsMatchActivity.startActivity(getActivity(), likeDislikeResponse.getUserLikes().getUserFrom(), dataItem.getFirst());
                            getActivity().onBackPressed();
                        } else {
                            getActivity().onBackPressed();
                        }
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            }

            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }

    @OnClick({R.id.btn_dislike, R.id.btn_like})
    public void onViewClicked(View view) {
        // Only these two ids are routed here by the binding; other ids fall through with no
        // effect.
        switch (view.getId()) {
            case R.id.btn_dislike:
                likedislike(Constants.LIKEDISLIKE.Dislike);

                break;

            case R.id.btn_like:
                likedislike(Constants.LIKEDISLIKE.Like);

                break;
        }
    }

    /**
     * Makes one page per image, each a ProfilePictureFragment given that image's URL. A null image
     * list gives one page with an empty URL, while an empty list gives zero pages, because
     * getCount returns 0 and getItem is never called.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (dataItem.getImages() != null
                    && !dataItem.getImages().isEmpty()) {
                // position always stays below getCount, which here is the list size, so the index
                // is in range.
                return ProfilePictureFragment.newInstance(dataItem.getImages().get(position).getVPhoto(), "");
            } else
                return ProfilePictureFragment.newInstance("", "");

        }

        @Override
        public int getCount() {
            return dataItem.getImages() != null
                    ? dataItem.getImages().size() : 1;
        }
    }
}
