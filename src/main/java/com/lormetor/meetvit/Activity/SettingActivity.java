/*
 * Shows and edits the signed-in user's discovery and notification settings, keeping them in step
 * with the server through Retrofit and a Hawk cache. On creation it applies any cached settings,
 * attaches the change listeners, then fetches fresh settings. Only after that response does it
 * fetch push settings, caching and applying each result. Each user change is sent at once as a
 * small map: discovery fields through setSettings with the user id, notification flags through
 * setPushSettings. The screen also opens other screens and actions, and closes itself with
 * RESULT_OK after a successful logout or account deletion so the activity that started it gets
 * that result.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lormetor.meetvit.Model.LikeDislike.LikeDislikeResponse;
import com.lormetor.meetvit.Model.PushSetting.PushSettingResponse;
import com.lormetor.meetvit.Model.Settings.DataItem;
import com.lormetor.meetvit.Model.Settings.SettingsResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import io.apptik.widget.MultiSlider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseAppCompatActivity {

    private static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult, so the RESULT_OK set on logout reaches the
     * starting activity under this code.
     */
    public static int LOGOUT_REQUEST = 123;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;
    @BindView(R.id.sw_men)
    Switch swMen;
    @BindView(R.id.sw_female)
    Switch swFemale;
    @BindView(R.id.tv_age_range)
    TextView tvAgeRange;
    @BindView(R.id.sw_new_matches)
    Switch swNewMatches;
    @BindView(R.id.sw_message)
    Switch swMessage;
    @BindView(R.id.sw_message_like)
    Switch swMessageLike;
    @BindView(R.id.sw_superlikes)
    Switch swSuperlikes;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_rate_this_app)
    TextView tvRateThisApp;
    @BindView(R.id.tv_share_with_friends)
    TextView tvShareWithFriends;
    @BindView(R.id.tv_send_feed_back)
    TextView tvSendFeedBack;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_terms_of_services)
    TextView tvTermsOfServices;
    @BindView(R.id.tv_licence)
    TextView tvLicence;
    @BindView(R.id.range_slider5)
    MultiSlider rangeSlider5;
    @BindView(R.id.sb_distance)
    AppCompatSeekBar sbDistance;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.sw_email)
    Switch swEmail;
    @BindView(R.id.sw_show_me)
    Switch swShowMe;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Opens the screen for a result rather than plainly, because both logout and account deletion
     * finish it with RESULT_OK for the caller to act on.
     */
    public static void startActivity(Activity activity) {

        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent, LOGOUT_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        scrollView.setVisibility(View.GONE);
        setToolbar(toolbar, "Settings", true);


        // Age range is limited to 18–55, with 22–40 shown until cached or fetched settings replace
        // it. The label is set by hand because the value listener is attached only afterwards.
        rangeSlider5.setMin(18);
        rangeSlider5.setMax(55);
        rangeSlider5.getThumb(0).setValue(22);
        rangeSlider5.getThumb(1).setValue(40);
        tvAgeRange.setText("22 - 40");
        rangeSlider5.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                Log.e(TAG, "onValueChanged: " + thumb.getValue());

                // The label is rebuilt from both thumbs on every move, so it also follows the
                // programmatic thumb changes made in settingdata.
                tvAgeRange.setText(multiSlider.getThumb(0).getValue() + " - " + multiSlider.getThumb(1).getValue());
            }
        });

        rangeSlider5.setOnTrackingChangeListener(new MultiSlider.OnTrackingChangeListener() {
            @Override
            public void onStartTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex) {

            }

            @Override
            public void onStopTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex) {
                // Saving waits until the finger lifts, so one drag sends one request carrying both
                // bounds as strings. For example, thumbs at 25 and 38 send vAge_min "25" and
                // vAge_max "38".
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("vAge_min", "" + multiSlider.getThumb(0).getValue());
                hashMap.put("vAge_max", "" + multiSlider.getThumb(1).getValue());
                hashMap.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
                setSettings(hashMap);
            }

        });

        tvDistance.setText("10 Km.");
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Above 150 the label gets a plus sign: 151 shows "151+ Km." while 150 shows "150
                // Km.". This also runs when settingdata changes the progress in code.
                if (progress > 150) {
                    tvDistance.setText(progress + "+ Km.");
                } else {
                    tvDistance.setText(progress + " Km.");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Like the age slider, the distance is saved only when tracking stops, so dragging
                // sends a single request with the final progress.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("vRange_max", "" + seekBar.getProgress());
                hashMap.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
                setSettings(hashMap);
            }
        });


        // Applied before the listeners below are attached, so restoring the cache sends nothing back.
        manageCache();

        // Attached here too, so gender choices are saved even when no settings were loaded.
        swMen.setOnCheckedChangeListener(onCheckedChangeListener_male);
        swFemale.setOnCheckedChangeListener(onCheckedChangeListener_female);

        swShowMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Visibility is sent as "Public" when the switch is on and "Private" when it is
                // off. It reads buttonView.isChecked, which here equals isChecked.
                if (buttonView.isChecked()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("vIsPublic", "Public");
                    hashMap.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
                    setSettings(hashMap);

                } else {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("vIsPublic", "Private");
                    hashMap.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
                    setSettings(hashMap);


                }

            }
        });

        // Notification switches go through setPushSettings and send only their own "Yes"/"No"
        // flag, with no user id, unlike the discovery settings above.
        swNewMatches.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isNewMatches", "Yes");

                    setPushSettings(hashMap);
                } else {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isNewMatches", "No");

                    setPushSettings(hashMap);
                }
            }
        });

        swMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isMessages", "Yes");
                    setPushSettings(hashMap);
                } else {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isMessages", "No");
                    setPushSettings(hashMap);
                }
            }
        });
        swMessageLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isMessagesLike", "Yes");

                    setPushSettings(hashMap);
                } else {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isMessagesLike", "No");

                    setPushSettings(hashMap);
                }
            }
        });
        swSuperlikes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isSuperLikes", "Yes");
                    setPushSettings(hashMap);
                } else {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("isSuperLikes", "No");
                    setPushSettings(hashMap);
                }
            }
        });

        // Loads a banner ad with a default request; the settings screen does not depend on whether
        // it loads.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        scrollView.setVisibility(View.VISIBLE);

        // The fetch starts after all listeners are attached, so its result is applied through
        // settingdata and settingPushdata while the switches are live.
        getSetting();

        tvVersion.setText("Version " + "1.0.36");
    }

    /**
     * Restores each cached part only when its key is present; with an empty cache the defaults set
     * in onCreate stay. The casts match the DataItem types that the fetch callbacks store under
     * these keys.
     */
    void manageCache() {

        if (Hawk.contains(OfflineConstants.SETTINGS)) {
            DataItem item = (DataItem) Hawk.get(OfflineConstants.SETTINGS);

            settingdata(item);
        }

        if (Hawk.contains(OfflineConstants.SETTINGS_PUSH)) {
            com.lormetor.meetvit.Model.PushSetting.DataItem item = (com.lormetor.meetvit.Model.PushSetting.DataItem) Hawk.get(OfflineConstants.SETTINGS_PUSH);

            settingPushdata(item);
        }

    }

    /**
     * Sends a discovery-settings change and ignores the outcome. When offline, the change is
     * dropped without retry, and neither the response body nor a failure changes the UI, so
     * switches are never rolled back.
     */
    public void setSettings(Map<String, Object> hashMap) {

        if (!isConnectedToInternet())
            return;


        RetrofitBuilder.getInstance().getRetrofit().saveSettings(hashMap).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(@NonNull Call<LikeDislikeResponse> call, @NonNull Response<LikeDislikeResponse> response) {
                if (response.isSuccessful()) {

                    LikeDislikeResponse saveUserResponse = response.body();

                }

            }

            @Override
            public void onFailure(@NonNull Call<LikeDislikeResponse> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Same pattern as setSettings but for notification flags. An offline change is dropped, and
     * the response and failures are ignored.
     */
    public void setPushSettings(Map<String, Object> hashMap) {

        if (!isConnectedToInternet())
            return;


        RetrofitBuilder.getInstance().getRetrofit().savePushSettings(hashMap).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(@NonNull Call<LikeDislikeResponse> call, @NonNull Response<LikeDislikeResponse> response) {
                if (response.isSuccessful()) {

                    LikeDislikeResponse saveUserResponse = response.body();

                }

            }

            @Override
            public void onFailure(@NonNull Call<LikeDislikeResponse> call, @NonNull Throwable t) {

            }
        });
    }

    public void getSetting() {

        if (!isConnectedToInternet())
            return;

        // The progress indicator appears only on first load, when nothing is cached; otherwise the
        // restored values are already on screen while the request runs.
        if (!Hawk.contains(OfflineConstants.SETTINGS))
            showProgress();

        RetrofitBuilder.getInstance().getRetrofit().getSettings().enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(@NonNull Call<SettingsResponse> call, @NonNull Response<SettingsResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    SettingsResponse settingsResponse = response.body();
                    // Only the first item of the data list is used. A missing or empty list leaves
                    // both the screen and the cache unchanged.
                    if (settingsResponse.getData() != null && !settingsResponse.getData().isEmpty()) {

                        // The item is cached before it is applied, so the next open restores it
                        // through manageCache even when offline.
                        Hawk.put(OfflineConstants.SETTINGS, settingsResponse.getData().get(0));

                        DataItem item = settingsResponse.getData().get(0);

                        settingdata(item);
                    }

                }

                // Push settings are fetched only from here, after any HTTP response including
                // unsuccessful ones, so the two requests run in sequence. A network failure in
                // onFailure skips the push fetch.
                getPushSetting();

            }

            @Override
            public void onFailure(@NonNull Call<SettingsResponse> call, @NonNull Throwable t) {
                hideProgress();

            }
        });
    }

    /**
     * Applies stored discovery settings to the controls. The gender listeners are detached while
     * their switches are set, so restoring values neither posts vShow_me back nor triggers the
     * at-least-one rule; they are reattached at the end.
     */
    void settingdata(DataItem item) {

        rangeSlider5.getThumb(0).setValue(item.getVAgeMin());
        rangeSlider5.getThumb(1).setValue(item.getVAgeMax());
        swMen.setOnCheckedChangeListener(null);
        swFemale.setOnCheckedChangeListener(null);
        tvAgeRange.setText(item.getVAgeMin() + " - " + item.getVAgeMax());
        // A comma means both genders, for example "Male,Female" turns both switches on. A value
        // matching none of the three branches leaves both switches as they were.
        if (item.getVShowMe().contains(",")) {
            swFemale.setChecked(true);
            swMen.setChecked(true);
        } else if (item.getVShowMe().equalsIgnoreCase("Male")) {
            swMen.setChecked(true);
            swFemale.setChecked(false);
        } else if (item.getVShowMe().equalsIgnoreCase("Female")) {
            swFemale.setChecked(true);
            swMen.setChecked(false);
        }

        // The label is written without the plus sign, but setProgress then reruns the seek bar
        // listener when the progress actually changes, which may rewrite it.
        tvDistance.setText(item.getVRangeMax() + " Km.");
        sbDistance.setProgress(item.getVRangeMax());

        // Any value other than a case-insensitive "Public" turns visibility off.
        if (item.getVIsPublic().equalsIgnoreCase("Public")) {
            swShowMe.setChecked(true);
        } else {
            swShowMe.setChecked(false);
        }

        swMen.setOnCheckedChangeListener(onCheckedChangeListener_male);
        swFemale.setOnCheckedChangeListener(onCheckedChangeListener_female);
    }

    /**
     * Each flag turns its switch on only for a case-insensitive "Yes"; any other value turns it
     * off.
     */
    void settingPushdata(com.lormetor.meetvit.Model.PushSetting.DataItem item) {
        if (item.getIsMessages().equalsIgnoreCase("Yes")) {
            swMessage.setChecked(true);
        } else {
            swMessage.setChecked(false);
        }

        if (item.getIsMessagesLike().equalsIgnoreCase("Yes")) {
            swMessageLike.setChecked(true);
        } else {
            swMessageLike.setChecked(false);
        }

        if (item.getIsNewMatches().equalsIgnoreCase("Yes")) {
            swNewMatches.setChecked(true);
        } else {
            swNewMatches.setChecked(false);
        }

        if (item.getIsSuperLikes().equalsIgnoreCase("Yes")) {
            swSuperlikes.setChecked(true);
        } else {
            swSuperlikes.setChecked(false);
        }
    }

    /**
     * Called from getSetting's response, so it hides the progress indicator that getSetting may
     * have shown.
     */
    public void getPushSetting() {


        if (!isConnectedToInternet())
            return;


        RetrofitBuilder.getInstance().getRetrofit().getPushSettings().enqueue(new Callback<PushSettingResponse>() {
            @Override
            public void onResponse(@NonNull Call<PushSettingResponse> call, @NonNull Response<PushSettingResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    PushSettingResponse pushSettingResponse = response.body();
                    // As with discovery settings, only the first item is used; it is cached, then
                    // applied to the four notification switches.
                    if (pushSettingResponse.getData() != null && !pushSettingResponse.getData().isEmpty()) {
                        com.lormetor.meetvit.Model.PushSetting.DataItem dataItem = pushSettingResponse.getData().get(0);
                        Hawk.put(OfflineConstants.SETTINGS_PUSH, dataItem);
                        settingPushdata(pushSettingResponse.getData().get(0));
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<PushSettingResponse> call, @NonNull Throwable t) {
                hideProgress();

            }
        });
    }

    /**
     * Keeps at least one gender switch on. For example, with Female on and Male off, turning
     * Female off switches Male on; that runs the male listener's own save, and this listener then
     * saves "Male" too. Because of the guard, strShowme never stays empty.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener_female = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!buttonView.isChecked() && !swMen.isChecked()) {
                swMen.setChecked(true);
            }
            String strShowme = "";
            if (buttonView.isChecked() && !swMen.isChecked()) {
                strShowme = "Female";
            } else if (!buttonView.isChecked() && swMen.isChecked()) {
                strShowme = "Male";
            } else if (buttonView.isChecked() && swMen.isChecked()) {
                strShowme = "Male,Female";
            }

            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("vShow_me", strShowme);
            hashMap.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
            setSettings(hashMap);

        }
    };
    /**
     * Mirror of the female listener. Turning Male off while Female is off switches Female on
     * first, so the saved value is "Female", "Male" or "Male,Female".
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener_male = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!buttonView.isChecked() && !swFemale.isChecked()) {
                swFemale.setChecked(true);
            }
            String strShowme = "";
            if (buttonView.isChecked() && !swFemale.isChecked()) {
                strShowme = "Male";
            } else if (!buttonView.isChecked() && swFemale.isChecked()) {
                strShowme = "Female";
            } else if (buttonView.isChecked() && swFemale.isChecked()) {
                strShowme = "Male,Female";
            }

            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("vShow_me", strShowme);
            hashMap.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId());
            setSettings(hashMap);
        }
    };

    /**
     * Logs out on the server; local state is cleared only after a successful response, and an
     * offline call or failure leaves the user signed in on this screen.
     */
    public void setLogout() {

        if (!isConnectedToInternet())
            return;


        RetrofitBuilder.getInstance().getRetrofit().setLogout().enqueue(new Callback<PushSettingResponse>() {
            @Override
            public void onResponse(@NonNull Call<PushSettingResponse> call, @NonNull Response<PushSettingResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {

                    // The Firebase instance id is deleted on a background thread because
                    // deleteInstanceId is a blocking call. Clearing and finishing below do not
                    // wait for it.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                FirebaseInstanceId.getInstance().deleteInstanceId();
                            } catch (IOException e) {
                                e.printStackTrace();

                            }
                            return null;
                        }
                    }.execute();

                    HawkAppUtils.getInstance().clear();

                    // RESULT_OK reaches the starting activity under LOGOUT_REQUEST, after which
                    // this screen closes.
                    SettingActivity.this.setResult(RESULT_OK);
                    SettingActivity.this.finish();

                }

            }

            @Override
            public void onFailure(@NonNull Call<PushSettingResponse> call, @NonNull Throwable t) {
                hideProgress();

            }
        });
    }

    /**
     * One handler serves all listed ids; tvInvite and tvPoints are bound here by id only, with no
     * matching view fields.
     */
    @OnClick({R.id.tvInvite, R.id.tvPoints, R.id.tv_delete_account, R.id.tv_logout, R.id.tv_rate_this_app, R.id.tv_share_with_friends, R.id.tv_send_feed_back, R.id.tv_privacy_policy, R.id.tv_terms_of_services, R.id.tv_licence})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tvPoints:
                PointsActivity.startActivity(this);
                break;
            case R.id.tvInvite:
                InviteActivity.startActivity(this);
                break;
            case R.id.tv_delete_account:
                PauseMyAccountActivity.startActivity(this);
                break;
            case R.id.tv_logout:
                // Logout runs only after the user confirms; choosing no does nothing.
                showPositiveNegativeAlert(R.string.are_you_sure_logout, R.string.str_yes, R.string.str_no, new onDialogClickListener() {
                    @Override
                    public void onPositive() {
                        setLogout();
                    }

                    @Override
                    public void onNegative() {

                    }
                });

                break;

            case R.id.tv_rate_this_app:
                // Tries the store app first and falls back to the store web page when no app
                // handles the market scheme.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lormetor.meetvit")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lormetor.meetvit")));
                }
                break;
            case R.id.tv_share_with_friends:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share with friends");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check this app MeetVit - Find people nearby who interested to talk and meet.\n\nhttps://play.google.com/store/apps/details?id=com.lormetor.meetvit");
                startActivity(Intent.createChooser(sendIntent, "Share with friends"));

                // The share event is logged with empty parameters as soon as the chooser opens,
                // whether or not the user completes a share.
                HashMap<String, Object> afInAppEvent = new HashMap<String, Object>();
                AppsFlyerLib.getInstance().trackEvent(this, "af_share", afInAppEvent);

                break;
            case R.id.tv_send_feed_back:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The rfc822 type limits the chooser to mail apps. When no app can handle it, a
                // toast is shown instead of failing.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Android app");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_privacy_policy:
                // The three legal pages share ContentActivity, with a constant selecting which
                // content to show.
                ContentActivity.startActivity(SettingActivity.this, ContentActivity.PrivacyPolicy);
                break;
            case R.id.tv_terms_of_services:

                ContentActivity.startActivity(SettingActivity.this, ContentActivity.TermsofServices);
                break;
            case R.id.tv_licence:

                ContentActivity.startActivity(SettingActivity.this, ContentActivity.Licences);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Mirrors logout: when the account screen returns RESULT_OK for the DELETE_ACCOUNT
        // request, this screen passes RESULT_OK up and closes. The starting activity therefore
        // gets the same result code as after logout.
        if (resultCode == RESULT_OK && PauseMyAccountActivity.DELETE_ACCOUNT == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }


}
