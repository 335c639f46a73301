/*
 * Shows the user's point balance and lets them spend points to unlock seeing likes and profile
 * views, or share an invitation code. onCreate draws the screen from the FeatureResponse cached
 * under OfflineConstants.FEATURES. onResume refreshes that cache and the balance through
 * getFeature. An unlock tap calls unLockFeature, which greys out the row on success and then calls
 * getFeature again. featureResponse and invitationcode are the shared state that getFeature
 * replaces and the click handlers read.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.lormetor.meetvit.Model.Feature.FeatureResponse;
import com.lormetor.meetvit.Model.UnLockFeatureResponse.UnLockFeatureResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;
    @BindView(R.id.tvViews)
    TextView tvViews;
    @BindView(R.id.btnUnlockViews)
    Button btnUnlockViews;
    @BindView(R.id.tvLikes)
    TextView tvLikes;
    @BindView(R.id.btnUnlockLike)
    Button btnUnlockLike;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.btnInvite)
    Button btnInvite;
    @BindView(R.id.tvGetDaily)
    TextView tvGetDaily;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvPoints)
    TextView tvPoints;

    private String invitationcode = "";
    /**
     * Holds the latest feature flags. The unlock buttons act only when it is non-null and the
     * matching flag is "No".
     */
    FeatureResponse featureResponse = null;

    /**
     * Type tags passed to unLockFeature so that its callback knows which row to grey out and which
     * event to log.
     */
    int VIEWS = 0, LIKES = 1;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PointsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        ButterKnife.bind(this);

        setToolbar(toolbar, "My Points", true);

        // With nothing cached, featureResponse stays null, the invite code stays empty, both rows
        // show as disabled, and unlock taps and the code wait until getFeature succeeds.
        if (Hawk.contains(OfflineConstants.FEATURES)) {
            featureResponse = Hawk.get(OfflineConstants.FEATURES);
            invitationcode = featureResponse.getData().getInviteCode();
            tvPoints.setText("" + featureResponse.getData().getUserPoints());
        }

        ForegroundColorSpan platinumSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAccent));
        SpannableString likesText = new SpannableString("Unlock likes using 500 points");
        SpannableString viewsText = new SpannableString("Unlock views using 500 points");
        SpannableString inviteText = new SpannableString("Invite your friends & get");
        SpannableString dailyPointsText = new SpannableString("Get 5 points every day");

        // A flag of "No" means the feature is still locked, so the word is highlighted in the
        // accent colour and the button keeps its enabled look. Any other value greys out the row.
        if (featureResponse != null && featureResponse.getData().getIsViewLike().equalsIgnoreCase("No")) {
            // Characters 7 to 11 are "likes" in "Unlock likes using 500 points". The end index 12
            // is exclusive. viewsText uses the same range for "views".
            likesText.setSpan(platinumSpan, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            tvLikes.setTextColor(ContextCompat.getColor(mContext, R.color.grey_400));
            btnUnlockLike.setBackgroundResource(R.drawable.selectable_button_disable);
        }

        if (featureResponse != null && featureResponse.getData().getIsViewProfile().equalsIgnoreCase("No")) {
            viewsText.setSpan(platinumSpan, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            tvViews.setTextColor(ContextCompat.getColor(mContext, R.color.grey_400));
            btnUnlockViews.setBackgroundResource(R.drawable.selectable_button_disable);
        }

        // 0 to 6 covers "Invite". In dailyPointsText, 3 to 12 covers " 5 points", including its
        // leading space.
        inviteText.setSpan(platinumSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dailyPointsText.setSpan(platinumSpan, 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvLikes.setText(likesText);
        tvViews.setText(viewsText);
        tvInvite.setText(inviteText);
        tvGetDaily.setText(dailyPointsText);
    }

    @OnClick({R.id.btnUnlockLike, R.id.btnUnlockViews, R.id.btnInvite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnInvite:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Invite friends");
                // Any app that handles plain-text ACTION_SEND can be chosen. The invite event
                // below is logged as soon as the chooser opens, whether or not anything is sent.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Your invitation code is\n\n" + invitationcode + "\n\nCheck this app MeetVit - Find people nearby who interested to talk and meet.\n\nhttps://play.google.com/store/apps/details?id=com.lormetor.meetvit");
                startActivity(Intent.createChooser(shareIntent, "Share with friends"));

                HashMap<String, Object> eventValue = new HashMap<>();
                AppsFlyerLib.getInstance().trackEvent(this, AFInAppEventType.INVITE, eventValue);

                break;
            case R.id.btnUnlockLike:

                // The same check as in onCreate runs again on the current featureResponse. Once a
                // success or getFeature has set the flag to "Yes", later taps send nothing.
                if (featureResponse != null && featureResponse.getData().getIsViewLike().equalsIgnoreCase("No")) {
                    HashMap<String, Object> params = new HashMap();
                    params.put("isViewLike", "Yes");
                    unLockFeature(params, LIKES);
                }
                break;
            case R.id.btnUnlockViews:
                if (featureResponse != null && featureResponse.getData().getIsViewProfile().equalsIgnoreCase("No")) {
                    HashMap<String, Object> params = new HashMap();
                    params.put("isViewProfile", "Yes");
                    unLockFeature(params, VIEWS);
                }
                break;
        }
    }


    public void unLockFeature(HashMap<String, Object> params, final int type) {
        // With no connection the tap returns silently, without showing progress or sending a
        // request.
        if (!isConnectedToInternet()) {
            return;
        }
        showProgress();
        RetrofitBuilder.getInstance().getRetrofit().unlockfeature(params).enqueue(new Callback<UnLockFeatureResponse>() {
            @Override
            public void onResponse(Call<UnLockFeatureResponse> call, Response<UnLockFeatureResponse> response) {
                hideProgress();

                if (response.isSuccessful()) {

                    // A 2xx response whose isSuccess is false is treated as a refusal for lack of
                    // points. An unsuccessful HTTP status only hides the progress indicator.
                    if (response.body().isSuccess()) {
                        if (type == LIKES) {
                            tvLikes.setTextColor(ContextCompat.getColor(mContext, R.color.grey_400));
                            btnUnlockLike.setBackgroundResource(R.drawable.selectable_button_disable);
                            // The in-memory flag changes to "Yes" at once, so a repeated tap is
                            // ignored even before getFeature brings fresh data.
                            if (featureResponse != null)
                                featureResponse.getData().setIsViewLike("Yes");

                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put(AFInAppEventParameterName.DESCRIPTION, "UNLOCK_LIKE_LIKES");
                            AppsFlyerLib.getInstance().trackEvent(PointsActivity.this, AFInAppEventType.ACHIEVEMENT_UNLOCKED, eventValue);
                        }

                        if (type == VIEWS) {
                            tvViews.setTextColor(ContextCompat.getColor(mContext, R.color.grey_400));
                            btnUnlockViews.setBackgroundResource(R.drawable.selectable_button_disable);
                            if (featureResponse != null)
                                featureResponse.getData().setIsViewProfile("Yes");
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put(AFInAppEventParameterName.DESCRIPTION, "UNLOCK_LIKE_VIEWS");
                            AppsFlyerLib.getInstance().trackEvent(PointsActivity.this, AFInAppEventType.ACHIEVEMENT_UNLOCKED, eventValue);
                        }
                        // Reloads the balance that the unlock has just reduced, together with the
                        // cache that the next onCreate reads.
                        getFeature();
                    } else {
                        showOKAlert("You don't have sufficient points to unlock this feature.", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<UnLockFeatureResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate, so the
        // cached values drawn there are replaced by server data when the request succeeds.
        getFeature();
    }

    public void getFeature() {
        if (!isConnectedToInternet()) {
            return;
        }

        // No progress indicator is shown for this refresh. When offline it returns early and the
        // cached values stay.
        RetrofitBuilder.getInstance().getRetrofit().getFeatures().enqueue(new Callback<FeatureResponse>() {
            @Override
            public void onResponse(Call<FeatureResponse> call, Response<FeatureResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // This refresh updates only the balance, the invite code and the cached flags.
                    // Row colours are set only in onCreate and after an unlock.
                    tvPoints.setText("" + response.body().getData().getUserPoints());
                    invitationcode = response.body().getData().getInviteCode();
                    // The cache and featureResponse are replaced together, so the next onCreate
                    // and the click checks here see the same flags.
                    Hawk.put(OfflineConstants.FEATURES, response.body());
                    featureResponse = response.body();
                }
            }

            @Override
            public void onFailure(Call<FeatureResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }
}
