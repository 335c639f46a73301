/*
 * Shows another user's profile, chosen by the user id passed in the intent extras, with a
 * like/dislike choice and a report action. In onCreate, setView fetches the profile and fills the
 * name, age, distance, about, job, company and school views, hiding rows whose values are missing.
 * It then builds a photo pager whose adapter reads the shared dataItem field. Every onResume posts
 * a profile-view record through setViewProfile. likedislike sends the choice, opens the match
 * screen when the server reports a match, and closes this screen.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meetvit.Fragments.ProfilePictureFragment;
import com.lormetor.meetvit.Model.LikeDislike.LikeDislikeResponse;
import com.lormetor.meetvit.Model.ReportUser.ReportUserResponse;
import com.lormetor.meetvit.Model.ViewProfile.ViewProfileResponse;
import com.lormetor.meetvit.Model.userProfile.DataItem;
import com.lormetor.meetvit.Model.userProfile.UserProfileResponse;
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

public class ViewProfileActivity extends BaseAppCompatActivity {
    private static final String TAG = ViewProfileActivity.class.getSimpleName();
    /**
     * Intent extra keys that startActivity writes and onCreate reads back.
     */
    private static final String FROM_ID = "FROM_ID";
    private static final String IS_SHOW_LIKE = "IS_SHOW_LIKE";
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
    @BindView(R.id.ll_developer)
    LinearLayout llDeveloper;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.txt_about)
    TextView txtAbout;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.txt_thinks)
    TextView txtThinks;
    @BindView(R.id.txt_report)
    TextView txtReport;
    @BindView(R.id.btn_dislike)
    ImageView btnDislike;
    @BindView(R.id.btn_like)
    ImageView btnLike;
    @BindView(R.id.btn_superlike)
    ImageView btnSuperlike;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.txt_school)
    TextView txtSchool;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_scroll)
    NestedScrollView llScroll;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.btn_refresh)
    ImageView btnRefresh;
    @BindView(R.id.btn_boost)
    ImageView btnBoost;

    /**
     * Id of the profile being shown, taken from FROM_ID. It is sent as "vUser_id", "id",
     * "userFrom" and "userFromViewId" in the four requests below.
     */
    String id = "";
    /**
     * Stays null until the first successful profile response. The pager adapter dereferences it,
     * so the adapter must not be created before it is set.
     */
    DataItem dataItem;
    /**
     * Null means the pager has not been set up yet. setView checks it so the adapter is attached
     * to the pager only once.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter = null;

    /**
     * Starts the screen for a result with ItsMatchActivity.REQUEST_ITSMATCH, so the caller
     * receives the result when this screen finishes after a like or dislike.
     */
    public static void startActivity(Activity activity, String userid, Boolean isshowlike) {
        Intent intent = new Intent(activity, ViewProfileActivity.class);
        intent.putExtra(FROM_ID, userid);
        intent.putExtra(IS_SHOW_LIKE, isshowlike);
        activity.startActivityForResult(intent, ItsMatchActivity.REQUEST_ITSMATCH);
    }

    /**
     * Overwritten in onCreate. Bundle.getBoolean returns false when the extra is absent, which
     * hides the action buttons.
     */
    Boolean isshowlike = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // Binding must happen before any view field is touched below, or they are still null.
        ButterKnife.bind(this);
        id = getIntent().getExtras().getString(FROM_ID);
        isshowlike = getIntent().getExtras().getBoolean(IS_SHOW_LIKE);
        // Report posts the viewed id and shows a toast only on an HTTP success. A failure just
        // logs, and progress is hidden in both callbacks.
        txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnectedToInternet()) return;
                showProgress();
                Map<String, Object> map = new HashMap<>();
                map.put("vUser_id", "" + id);
                RetrofitBuilder.getInstance().getRetrofit().reportUser(map).enqueue(new Callback<ReportUserResponse>() {
                    @Override
                    public void onResponse(Call<ReportUserResponse> call, Response<ReportUserResponse> response) {
                        hideProgress();
                        if (response.isSuccessful()) {
                            Log.e(TAG, "post submitted to API." + response.body().toString());
                            Toast.makeText(ViewProfileActivity.this, "Reported user.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportUserResponse> call, Throwable t) {
                        hideProgress();
                        Log.e(TAG, "Unable to submit post to API.");
                    }
                });
            }
        });
        // Hides all three action buttons when the caller asked for a view-only profile.
        if (!isshowlike) {
            btnLike.setVisibility(View.GONE);
            btnDislike.setVisibility(View.GONE);
            btnSuperlike.setVisibility(View.GONE);
        }
        // Both this request and the view record from onResume start when the screen first opens,
        // each with its own show/hide progress pair.
        setView();
    }

    /**
     * Wired to the two buttons by the binding class; each id maps to one LIKEDISLIKE value.
     */
    @OnClick({R.id.btn_dislike, R.id.btn_like})
    public void onViewClicked(View view) {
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
     * Requests the profile by id and fills the screen on success. With no connection it returns
     * before showing progress, so nothing is loaded.
     */
    public void setView() {
        if (!isConnectedToInternet()) return;
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("id", "" + id);
        RetrofitBuilder.getInstance().getRetrofit().getUserProfile(map).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                hideProgress();
                // An empty list (the user is not found) leaves the screen as it is on a failure.
                if (response.isSuccessful() && !response.body().getData().isEmpty()) {
                    llScroll.setVisibility(View.VISIBLE);
                    UserProfileResponse userProfileResponse = response.body();
                    // Only the first item is used.
                    dataItem = userProfileResponse.getData().get(0);
                    // The literal text "null" from the server is treated the same as an empty
                    // name.
                    if (!TextUtils.isEmpty(dataItem.getFirst()) && !dataItem.getFirst().equalsIgnoreCase("null")) {
                        txtName.setText(dataItem.getFirst());
                    }
                    setToolbar(toolbar, dataItem.getFirst(), true);
                    // Age is shown only when it is positive and the owner allows it. For example,
                    // age 25 with "Yes" shows ", 25" after the name; otherwise the view is hidden.
                    if (dataItem.getVAge() > 0 && dataItem.getVShowMyAge() != null && dataItem.getVShowMyAge().equalsIgnoreCase("Yes"))
                        txtAge.setText(", " + dataItem.getVAge());
                    else
                        txtAge.setVisibility(View.GONE);
                    // Distance is shown only when the flag is exactly "No" (ignoring case). For
                    // example, km 3 shows "3 km away"; a null flag hides it.
                    if (dataItem.getVDistanceInvisible() != null && dataItem.getVDistanceInvisible().equalsIgnoreCase("No"))
                        txtDistance.setText(dataItem.getKm() + " km away");
                    else
                        txtDistance.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(dataItem.getFirst()) && !dataItem.getFirst().equalsIgnoreCase("null")) {
                        txtShare.setText(" Share " + dataItem.getFirst() + " Profile");
                        txtReport.setText(" REPORT " + dataItem.getFirst());
                    }
                    // A missing "about" leaves the layout's own text in place rather than hiding
                    // the view.
                    if (!TextUtils.isEmpty(dataItem.getVAbout()) && !dataItem.getVAbout().equalsIgnoreCase("null"))
                        txtAbout.setText(dataItem.getVAbout());
                    // Job title, company and school each hide their whole row when the value is
                    // empty or "null".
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
                    // The page count is read from dataItem when the adapter is attached. For
                    // example, 3 images give 3 pages and 3 indicator dots.
                    if (mSectionsPagerAdapter == null) {
                        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(mSectionsPagerAdapter);
                        indicator.setViewPager(viewPager);
                        mSectionsPagerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Sends the signed-in user's id, the viewed id and the chosen status. On an HTTP success it
     * finishes this screen, first opening the match screen when getIsMatched is "Yes". A failure
     * only hides progress and keeps the screen open.
     */
    public void likedislike(Constants.LIKEDISLIKE likedislikes) {
        if (!isConnectedToInternet()) return;
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
        map.put("userFrom", id);
        map.put("userStatus", likedislikes);
        RetrofitBuilder.getInstance().getRetrofit().setLikeDislike(map).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    LikeDislikeResponse likeDislikeResponse = response.body();
                    if (response.isSuccessful()) {
                        if (likeDislikeResponse.getIsMatched().equalsIgnoreCase("Yes")) {
                            // Passes the matched user's id from the response and the name
                            // currently displayed, which is the layout text if no valid first name
                            // was set.
                            ItsMatchActivity.startActivity(ViewProfileActivity.this, likeDislikeResponse.getUserLikes().getUserFrom(), txtName.getText().toString());
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }


    /**
     * Runs on each return to the screen, so every resume posts another view record.
     */
    @Override
    public void onResume() {
        super.onResume();
        setViewProfile();
    }

    /**
     * Records that the signed-in user viewed this profile. The response body is read but not
     * otherwise used.
     */
    public void setViewProfile() {
        if (!isConnectedToInternet()) return;
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", "" + HawkAppUtils.getInstance().getUSER().getUser().getId());
        map.put("userFromViewId", "" + id);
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

    /**
     * Shows one ProfilePictureFragment per image of dataItem in the photo pager.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager mFragmentManager) {
            super(mFragmentManager);
        }

        @Override
        public Fragment getItem(final int position) {
            // With no images, returns a fragment given an empty photo string.
            if (dataItem.getImages() != null && !dataItem.getImages().isEmpty()) {
                return ProfilePictureFragment.newInstance(dataItem.getImages().get(position).getVPhoto(), "");
            } else {
                return ProfilePictureFragment.newInstance("", "");
            }
        }

        @Override
        public int getCount() {
            // A null image list gives one page, which getItem fills with an empty photo. An empty
            // list gives zero pages.
            return dataItem.getImages() != null ? dataItem.getImages().size() : 1;
        }
    }

}
