/*
 * Shows the user's profile header and a three-page carousel whose button opens the who-viewed and
 * who-liked lists or a points screen. Those lists are unlocked by a subscription, a server feature
 * flag, or five rewarded ads plus a share. Profile and feature data are read from the Hawk cache
 * first, then refreshed through Retrofit calls that write their results back to the cache. The
 * unlock state lives in Hawk keys: a counter, a share flag and a date for each list, and
 * onActivityCreated clears the counters after more than a week. openPopup builds a dialog driven
 * by those keys, and the rewarded-ad listener raises the counter each time an ad closes.
 */
package com.lormetor.meetvit.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lormetor.meetvit.Activity.InappSubscriptionActivity;
import com.lormetor.meetvit.Activity.LoginActivity;
import com.lormetor.meetvit.Activity.PointsActivity;
import com.lormetor.meetvit.Activity.ProfilePictureActivity;
import com.lormetor.meetvit.Activity.RecentProfileViewActivity;
import com.lormetor.meetvit.Activity.SettingActivity;
import com.lormetor.meetvit.Activity.WhoLikeMeActivity;
import com.lormetor.meetvit.Fragments.CheckItOut.CheckFragment_1;
import com.lormetor.meetvit.Fragments.CheckItOut.CheckFragment_2;
import com.lormetor.meetvit.Fragments.CheckItOut.CheckFragment_3;
import com.lormetor.meetvit.Fragments.intellicode.IntelliCodeFragment;
import com.lormetor.meetvit.Model.Feature.FeatureResponse;
import com.lormetor.meetvit.Model.UserData.UserData;
import com.lormetor.meetvit.Model.UserData.UserDataResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.Constants;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.IntentShareHelper;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cached profile details and the feature map are read from Hawk and refreshed over the network.
 * The rewarded ad is created in onCreateView and then paused, resumed and destroyed with this
 * fragment's lifecycle.
 */
public class ProfileFragment extends IntelliCodeFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.ll_edit)
    ImageButton llEdit;
    @BindView(R.id.ll_settings)
    ImageButton llSettings;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.temp_1)
    LinearLayout temp1;
    @BindView(R.id.btn_check_in_now)
    Button btnCheckInNow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.llPro)
    LinearLayout llPro;

    /**
     * Created once in onActivityCreated; the null check there keeps a second adapter from
     * replacing the first when the activity is recreated around this instance.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    Dialog dialog;

    Button declineButton;
    Button btn_first_go;
    TextView tv_2, tv_2_1, tv_1, tv_1_1, tv_3, tv_3_1, tv_counter;
    ImageView iv_twitter, iv_facebook, iv_insta;
    Button btn_open;

    ViewFlipper viewFlipper;

    /**
     * Stays null until onCreateView loads it from the cache or getFeature receives it; every
     * unlock check tests for null before reading it.
     */
    FeatureResponse featureResponse = null;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Holds the inflated layout across view recreation, so onCreateView inflates, binds and loads
     * ads only the first time for this instance.
     */
    View view = null;

    /**
     * Progress row inside the unlock dialog; it and declineButton are swapped by the ad listener
     * so only one shows at a time.
     */
    LinearLayout linearLayout_progress;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public String getName() {
        return ProfileFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // Binding must run right after inflation, because the profile and ad code below uses
            // the bound views.
            view = inflater.inflate(R.layout.fragment_profile, container, false);
            ButterKnife.bind(this, view);
            // A cached profile is drawn at once with no network call; only the first run, with
            // nothing cached, fetches it from the server.
            if (!Hawk.contains(OfflineConstants.PROFILE))
                getProfileData();
            else setProfilePicture(Hawk.get(OfflineConstants.PROFILE));
            // The listener is attached before the first load so the dialog can react to
            // onRewardedVideoAdLoaded even if the ad arrives later.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
            mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
            AdView adView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            loadRewardedVideoAd();

            // Seeds the feature map from the cache so unlock checks work before getFeature,
            // started from onResume, answers or when offline.
            if (Hawk.contains(OfflineConstants.FEATURES))
                featureResponse = Hawk.get(OfflineConstants.FEATURES);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 2 is the points page, which the click handler sends to PointsActivity,
                    // so the label changes there; pages 0 and 1 share the other label.
                    if (position == 2)
                        btnCheckInNow.setText("Unlock Pro");
                    else btnCheckInNow.setText("Checkout now");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return view;
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.add_mon_video),
                new AdRequest.Builder().build());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void attachEventListeners() {

    }

    @Override
    public void setupActionBar() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mSectionsPagerAdapter == null) {
            // The child fragment manager keeps the carousel pages owned by this fragment rather
            // than by the host activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(mSectionsPagerAdapter);
            indicator.setViewPager(viewPager);
            mSectionsPagerAdapter.notifyDataSetChanged();
        }

        // Reset the unlock counters once more than a week has passed
        long elapsedDays = Calendar.getInstance().getTimeInMillis() - Hawk.get(Constants.WHO_VIEWED_COUNT_DATE, Calendar.getInstance().getTimeInMillis());
        if (TimeUnit.MILLISECONDS.toDays(elapsedDays) > 7) {
            Hawk.put(Constants.WHO_VIEWED_COUNT, 0);
        }

        // Same rule for the liked counter, using its own date key so the two lists expire
        // separately.
        long elapsedDays1 = Calendar.getInstance().getTimeInMillis() - Hawk.get(Constants.WHO_LIKED_COUNT_DATE, Calendar.getInstance().getTimeInMillis());
        if (TimeUnit.MILLISECONDS.toDays(elapsedDays1) > 7) {
            Hawk.put(Constants.WHO_LIKED_COUNT, 0);
        }
    }


    /**
     * The profile image and the edit button share one target; the check button's action depends on
     * the carousel page shown.
     */
    @OnClick({R.id.profile_image, R.id.ll_edit, R.id.ll_settings, R.id.btn_check_in_now, R.id.llPro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profile_image:
            case R.id.ll_edit:
                ProfilePictureActivity.startActivity(getActivity());
                break;
            case R.id.ll_settings:
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.btn_check_in_now:

                // Checks run in this order: subscription, then the server flag, then five ads plus
                // a share. The dialog opens only when all three fail. For example, with no
                // subscription, the flag set to "No", a count of 5 and the share flag false, the
                // popup opens.
                if (viewPager.getCurrentItem() == 0) {
                    if (Hawk.get(Constants.INAPP_SUBSCRIBED, false)) {
                        RecentProfileViewActivity.startActivity(getActivity());
                    } else {
                        if (featureResponse != null && featureResponse.getData().getIsViewProfile().equalsIgnoreCase("Yes")) {
                            RecentProfileViewActivity.startActivity(getActivity());
                        } else if (Hawk.get(Constants.WHO_VIEWED_COUNT, 0) >= 5 && Hawk.get(Constants.WHO_VIEWED_SHARE, false)) {
                            RecentProfileViewActivity.startActivity(getActivity());
                        } else
                            openPopup();
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    if (Hawk.get(Constants.INAPP_SUBSCRIBED, false)) {
                        WhoLikeMeActivity.startActivity(getActivity());
                    } else {
                        if (featureResponse != null && featureResponse.getData().getIsViewLike().equalsIgnoreCase("Yes")) {
                            WhoLikeMeActivity.startActivity(getActivity());
                        } else if (Hawk.get(Constants.WHO_LIKED_COUNT, 0) >= 5 && Hawk.get(Constants.WHO_LIKED_SHARE, false)) {
                            WhoLikeMeActivity.startActivity(getActivity());
                        } else
                            openPopup();
                    }
                } else {
                    PointsActivity.startActivity(getActivity());
                }
                break;

            case R.id.llPro:
                InappSubscriptionActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A logout from settings finishes the host activity and then starts the login screen,
        // using getActivity() after finish() has been called.
        if (resultCode == Activity.RESULT_OK && requestCode == SettingActivity.LOGOUT_REQUEST) {
            getActivity().finish();
            LoginActivity.startActivity(getActivity());
        }
    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(getActivity());
        getFeature();
        // The pro banner is only ever hidden here; nothing in this class shows it again if the
        // subscription flag turns false.
        if (Hawk.get(Constants.INAPP_SUBSCRIBED, false)) {
            llPro.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(getActivity());
        super.onDestroy();
    }

    /**
     * Builds all three pages up front; their order, viewed, liked and then points, is the order
     * the click handler and openPopup expect from getCurrentItem.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentList = new ArrayList<>();
            fragmentList.add(CheckFragment_1.newInstance());
            fragmentList.add(CheckFragment_2.newInstance());
            fragmentList.add(CheckFragment_3.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    /**
     * Session-only share flags for this instance; btn_open checks them instead of the stored Hawk
     * flags, so a share must happen while the fragment is alive.
     */
    Boolean is_viewed_share = false, is_liked_share = false;

    /**
     * The dialog fields are assigned on each call and read later by the ad listener, which checks
     * that the dialog is showing before touching them.
     */
    void openPopup() {
        dialog = new Dialog(getActivity(), R.style.TransparentProgressDialog);
        dialog.setContentView(R.layout.dialog_unlock_views);
        dialog.show();
        declineButton = dialog.findViewById(R.id.btn_go);

        btn_first_go = dialog.findViewById(R.id.btn_first_go);

        tv_1 = dialog.findViewById(R.id.tv_1);
        tv_2 = dialog.findViewById(R.id.tv_2);
        tv_3 = dialog.findViewById(R.id.tv_3);

        tv_1_1 = dialog.findViewById(R.id.tv_1_1);
        tv_2_1 = dialog.findViewById(R.id.tv_2_1);
        tv_3_1 = dialog.findViewById(R.id.tv_3_1);

        tv_counter = dialog.findViewById(R.id.tv_counter);
        viewFlipper = dialog.findViewById(R.id.popup_unlock);
        btn_open = dialog.findViewById(R.id.btn_open);
        linearLayout_progress = dialog.findViewById(R.id.ll_progress);
        // If an ad is already loaded, the progress row is hidden and the ad button shown at once;
        // otherwise onRewardedVideoAdLoaded does this when the ad arrives.
        if (mRewardedVideoAd.isLoaded()) {
            linearLayout_progress.setVisibility(View.GONE);
            declineButton.setVisibility(View.VISIBLE);
        }

        iv_facebook = dialog.findViewById(R.id.iv_facebook);
        iv_insta = dialog.findViewById(R.id.iv_instagram);
        iv_twitter = dialog.findViewById(R.id.iv_twitter);


        // Flipper page 2 shows when the quota is reached but nothing has been shared, page 1 once
        // at least one ad has been watched, and page 0 otherwise. With a count of 3 the dialog
        // opens on page 1 showing "3/5".
        if (viewPager.getCurrentItem() == 0) {
            tv_2.setText("viewed");
            tv_2_1.setText("viewed");
            tv_counter.setText(String.valueOf(Hawk.get(Constants.WHO_VIEWED_COUNT, 0)) + "/5");
            if (Hawk.get(Constants.WHO_VIEWED_COUNT, 0) >= 5 && !Hawk.get(Constants.WHO_VIEWED_SHARE, false))
                viewFlipper.setDisplayedChild(2);
            else if (Hawk.get(Constants.WHO_VIEWED_COUNT, 0) > 0)
                viewFlipper.setDisplayedChild(1);
            else viewFlipper.setDisplayedChild(0);
        } else {
            tv_2.setText("liked");
            tv_2_1.setText("liked");
            tv_counter.setText(String.valueOf(Hawk.get(Constants.WHO_LIKED_COUNT, 0)) + "/5");
            if (Hawk.get(Constants.WHO_LIKED_COUNT, 0) >= 5 && !Hawk.get(Constants.WHO_LIKED_SHARE, false))
                viewFlipper.setDisplayedChild(2);
            else if (Hawk.get(Constants.WHO_LIKED_COUNT, 0) > 0)
                viewFlipper.setDisplayedChild(1);
            else viewFlipper.setDisplayedChild(0);
        }

        // At exactly five ads the button only closes the dialog; below that it plays the ad if one
        // is loaded and does nothing otherwise, and the count rises only when the ad closes.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() == 0 && Hawk.get(Constants.WHO_VIEWED_COUNT, 0) == 5) {
                    dialog.dismiss();
                } else if (viewPager.getCurrentItem() == 1 && Hawk.get(Constants.WHO_LIKED_COUNT, 0) == 5) {
                    dialog.dismiss();
                } else if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });

        // Moves from the intro page to the counter page without changing any stored state.
        btn_first_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.setDisplayedChild(1);
            }
        });

        // Opens the list only when the counter is exactly 5 and a share button was tapped in this
        // session; otherwise the tap is ignored and the dialog stays open.
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewPager.getCurrentItem() == 0 && Hawk.get(Constants.WHO_VIEWED_COUNT, 0) == 5) {
                    if (is_viewed_share) {
                        RecentProfileViewActivity.startActivity(getActivity());
                        dialog.dismiss();
                    }
                } else if (viewPager.getCurrentItem() == 1 && Hawk.get(Constants.WHO_LIKED_COUNT, 0) == 5) {
                    if (is_liked_share) {
                        WhoLikeMeActivity.startActivity(getActivity());
                        dialog.dismiss();
                    }
                }

            }
        });

        // Tapping a share icon counts as the share at once, before the share helper is called: the
        // Hawk flag and the session flag are set and btn_open is restyled.
        iv_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_open.setBackgroundResource(R.drawable.selectable_button);
                if (viewPager.getCurrentItem() == 0) {
                    is_viewed_share = true;
                    Hawk.put(Constants.WHO_VIEWED_SHARE, true);
                } else {
                    Hawk.put(Constants.WHO_LIKED_SHARE, true);
                    is_liked_share = true;
                }
                IntentShareHelper.shareOnFacebook(getActivity(), "One of the best and Free dating app .. in app store you never find the dating app which is totally free ... Download newly launched you will love it. \nLink : \nhttps://play.google.com/store/apps/details?id=com.lormetor.meetvit", null);
            }
        });

        // Same share handling as the icon above, with a different share helper.
        iv_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_open.setBackgroundResource(R.drawable.selectable_button);

                if (viewPager.getCurrentItem() == 0) {
                    Hawk.put(Constants.WHO_VIEWED_SHARE, true);
                    is_viewed_share = true;
                } else {
                    Hawk.put(Constants.WHO_LIKED_SHARE, true);
                    is_liked_share = true;
                }

                IntentShareHelper.shareOnTwitter(getActivity(), "One of the best and Free dating app .. in app store you never find the dating app which is totally free ... Download newly launched you will love it. \nLink : \nhttps://play.google.com/store/apps/details?id=com.lormetor.meetvit", null);
            }
        });

        // Here the flags are set before btn_open is restyled; the order makes no difference, since
        // both happen before the share helper is called.
        iv_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewPager.getCurrentItem() == 0) {
                    Hawk.put(Constants.WHO_VIEWED_SHARE, true);
                    is_viewed_share = true;
                } else {
                    Hawk.put(Constants.WHO_LIKED_SHARE, true);
                    is_liked_share = true;
                }

                btn_open.setBackgroundResource(R.drawable.selectable_button);
                IntentShareHelper.shareOnWhatsapp(getActivity(), "One of the best and Free dating app .. in app store you never find the dating app which is totally free ... Download newly launched you will love it. \nLink : \nhttps://play.google.com/store/apps/details?id=com.lormetor.meetvit", null);
            }
        });

    }

    // Api for getting Profile Data...
    public void getProfileData() {
        // When offline, the request is skipped and the cached profile, if any, stays on screen.
        if (!isConnectedToInternet())
            return;
        RetrofitBuilder.getInstance().getRetrofit().getProfileData().enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    UserDataResponse userDataResponse = response.body();
                    // The response is cached before it is drawn, so later openings of the screen
                    // use it through the Hawk check in onCreateView.
                    Hawk.put(OfflineConstants.PROFILE, userDataResponse.getUserData());
                    UserData mUserData = userDataResponse.getUserData();
                    // Shown only while the fragment is still attached; the cache serves the next view.
                    if (isAdded())
                        setProfilePicture(mUserData);
                }
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {
                // A failed request only ends the progress indicator; the header keeps whatever it
                // showed.
                hideProgress();
            }
        });
    }

    /**
     * The name comes from the cached login user and the age from the given profile data. Any
     * exception while building it is swallowed, leaving the previous text on screen.
     */
    void setProfilePicture(UserData mUserData) {
        try {
            tvName.setText(HawkAppUtils.getInstance().getUSER().getUser().getFirst() + ", " + mUserData.getVAge());
        } catch (Exception e) {

        }
        // A null or empty image list leaves the current avatar in place.
        if (mUserData.getImages() != null && !mUserData.getImages().isEmpty()) {
            // Images are walked in list order and the first one with a photo id from 1 to 6 is
            // loaded, then the method returns. For ids [0, 3, 1] the id 3 image at index 1 is
            // shown; other ids are skipped.
            for (int i = 0; i < mUserData.getImages().size(); i++) {

                if (mUserData.getImages().get(i).getVPhotoID() == 1) {

                    Glide.with(getActivity()).load(mUserData.getImages().get(i).getVPhoto()).into(profileImage);
                    return;
                } else if (mUserData.getImages().get(i).getVPhotoID() == 2) {

                    Glide.with(getActivity()).load(mUserData.getImages().get(i).getVPhoto()).into(profileImage);
                    return;
                } else if (mUserData.getImages().get(i).getVPhotoID() == 3) {

                    Glide.with(getActivity()).load(mUserData.getImages().get(i).getVPhoto()).into(profileImage);
                    return;
                } else if (mUserData.getImages().get(i).getVPhotoID() == 4) {

                    Glide.with(getActivity()).load(mUserData.getImages().get(i).getVPhoto()).into(profileImage);
                    return;
                } else if (mUserData.getImages().get(i).getVPhotoID() == 5) {

                    Glide.with(getActivity()).load(mUserData.getImages().get(i).getVPhoto()).into(profileImage);
                    return;
                } else if (mUserData.getImages().get(i).getVPhotoID() == 6) {

                    Glide.with(getActivity()).load(mUserData.getImages().get(i).getVPhoto()).into(profileImage);
                    return;
                }
            }
        } else return;
    }

    /**
     * Drives the dialog's progress and button views and owns the counter updates; the reward
     * callback itself is empty.
     */
    RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Shows the ad button only while the dialog is open, since the dialog views are
            // unassigned before openPopup first runs.
            if (dialog != null && dialog.isShowing()) {
                linearLayout_progress.setVisibility(View.GONE);
                declineButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            // While an ad plays, the button is hidden so a second ad cannot be started before the
            // next one loads.
            if (dialog != null && dialog.isShowing()) {
                linearLayout_progress.setVisibility(View.VISIBLE);
                declineButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // A new ad is requested first so the button can reappear through
            // onRewardedVideoAdLoaded.
            loadRewardedVideoAd();
            // The counter is raised whether or not the dialog is showing. With a count of 4, it
            // becomes 5, fails the below-5 test, stores today as the quota date and flips to the
            // share page; the date is stored only when the dialog is showing.
            if (viewPager.getCurrentItem() == 0) {
                int count = Hawk.get(Constants.WHO_VIEWED_COUNT, 0);
                count++;
                Hawk.put(Constants.WHO_VIEWED_COUNT, count);
                if (dialog != null && dialog.isShowing() && count < 5) {
                    tv_counter.setText(count + "/5");
                } else if (dialog != null && dialog.isShowing()) {
                    Hawk.put(Constants.WHO_VIEWED_COUNT_DATE, Calendar.getInstance().getTimeInMillis());
                    viewFlipper.setDisplayedChild(2);
                }
            } else {
                // Same step for the liked list, using its own counter and date keys.
                int count = Hawk.get(Constants.WHO_LIKED_COUNT, 0);
                count++;
                Hawk.put(Constants.WHO_LIKED_COUNT, count);
                if (dialog != null && dialog.isShowing() && count < 5) {
                    tv_counter.setText(count + "/5");
                } else if (dialog != null && dialog.isShowing()) {
                    Hawk.put(Constants.WHO_LIKED_COUNT_DATE, Calendar.getInstance().getTimeInMillis());
                    viewFlipper.setDisplayedChild(2);
                }
            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {

        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

        }

        @Override
        public void onRewardedVideoCompleted() {

        }
    };

    // Api for getAccessible Features...
    public void getFeature() {
        // Offline, the cached or earlier feature map is kept as it is.
        if (!isConnectedToInternet())
            return;
        RetrofitBuilder.getInstance().getRetrofit().getFeatures().enqueue(new Callback<FeatureResponse>() {
            @Override
            public void onResponse(Call<FeatureResponse> call, Response<FeatureResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // Updates the in-memory map used by the unlock checks and the cache read by
                    // onCreateView, so a later screen starts with these flags.
                    featureResponse = response.body();
                    Hawk.put(OfflineConstants.FEATURES, response.body());
                }
            }

            @Override
            public void onFailure(Call<FeatureResponse> call, Throwable t) {
                // Failure leaves featureResponse unchanged, so earlier or cached flags keep
                // deciding access.
                hideProgress();
            }
        });
    }
}
