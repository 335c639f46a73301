/*
 * Shows a match between the current user and another user, placing the other user's photo beside
 * the user's own; the other user's id and name arrive as intent extras. The user's own photo comes
 * from the cached profile, or from the stored login user when no profile is cached. The other
 * photo, and the dataItem that the Message button needs, come from an asynchronous profile request
 * started by setView. Until a successful response sets dataItem, Message does nothing, and it
 * stays that way when offline or after a failed call. The screen is opened for a result, and a
 * one-time tutorial analytics event is recorded on the first visit.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Model.Register.User;
import com.lormetor.meetvit.Model.UserData.UserData;
import com.lormetor.meetvit.Model.userProfile.DataItem;
import com.lormetor.meetvit.Model.userProfile.UserProfileResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.Constants;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.IntentShareHelper;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItsMatchActivity extends BaseAppCompatActivity {
    private static final String TAG = ItsMatchActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult; the caller's onActivityResult receives it
     * together with this screen's result.
     */
    public static int REQUEST_ITSMATCH = 100;
    @BindView(R.id.iv_opp)
    CircleImageView ivOpp;
    @BindView(R.id.iv_me)
    CircleImageView ivMe;
    @BindView(R.id.btn_message)
    TextView btnMessage;
    @BindView(R.id.btn_more)
    TextView btnMore;
    @BindView(R.id.txt_friends)
    TextView txtFriends;
    /**
     * Extra keys written by startActivity and read back in onCreate.
     */
    public static String FROM_ID = "FROM_ID";
    String id = "";
    public static String FROM_NAME = "FROM_NAME";
    String name = "";
    /**
     * Set only by a successful profile response and null until then; btn_message checks it.
     */
    DataItem dataItem;

    public static void startActivity(Activity context,String from, String fromName) {
        Intent intent = new Intent(context, ItsMatchActivity.class);
        intent.putExtra(FROM_ID, from);
        intent.putExtra(FROM_NAME, fromName);
        // Opened for a result. Message finishes without calling setResult, so the caller sees
        // RESULT_CANCELED, the default, just as it does after More.
        context.startActivityForResult(intent, REQUEST_ITSMATCH);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_its_match);

        // Fills ivMe and ivOpp, which the photo loads below and in setView use.
        ButterKnife.bind(this);

        // Requires the extras set by startActivity; with a bare intent, getExtras returns null.
        id = getIntent().getExtras().getString(FROM_ID);
        name = getIntent().getExtras().getString(FROM_NAME);

        Log.e(TAG, "onCreate:Users "+ id+" "+ HawkAppUtils.getInstance().getUSER().getUser().getId());
        // This only starts the request. Its callback runs after onCreate returns, by which time
        // the own-photo load below has already begun.
        setView();
        // The cached profile takes precedence; the stored login user is used only when no profile
        // is cached.
        if (Hawk.contains(OfflineConstants.PROFILE)) {
            UserData profile = Hawk.get(OfflineConstants.PROFILE);
            if (profile.getImages() != null && !profile.getImages().isEmpty()) {
                // All six branches load the same image, so the loop picks the first image whose
                // VPhotoID is 1 to 6. For ids [0, 4, 2] the image at index 1 is loaded. When no
                // image qualifies, ivMe keeps its layout image.
                for (int i = 0; i < profile.getImages().size(); i++) {
                    if (profile.getImages().get(i).getVPhotoID() == 1) {
                        // Glide ties each load to this activity's lifecycle, so pending loads stop
                        // when the activity is destroyed.
                        Glide.with(ItsMatchActivity.this).load(profile.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (profile.getImages().get(i).getVPhotoID() == 2) {
                        Glide.with(ItsMatchActivity.this).load(profile.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (profile.getImages().get(i).getVPhotoID() == 3) {
                        Glide.with(ItsMatchActivity.this).load(profile.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (profile.getImages().get(i).getVPhotoID() == 4) {
                        Glide.with(ItsMatchActivity.this).load(profile.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (profile.getImages().get(i).getVPhotoID() == 5) {
                        Glide.with(ItsMatchActivity.this).load(profile.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (profile.getImages().get(i).getVPhotoID() == 6) {
                        Glide.with(ItsMatchActivity.this).load(profile.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    }

                }
            }

        } else {
            // Same selection rule, applied to the login user's images; getUSER must hold a stored
            // user at this point.
            User user = HawkAppUtils.getInstance().getUSER().getUser();
            if (user.getImages() != null && !user.getImages().isEmpty()) {
                for (int i = 0; i < user.getImages().size(); i++) {
                    if (user.getImages().get(i).getVPhotoID() == 1) {
                        Glide.with(ItsMatchActivity.this).load(user.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (user.getImages().get(i).getVPhotoID() == 2) {
                        Glide.with(ItsMatchActivity.this).load(user.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (user.getImages().get(i).getVPhotoID() == 3) {
                        Glide.with(ItsMatchActivity.this).load(user.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (user.getImages().get(i).getVPhotoID() == 4) {
                        Glide.with(ItsMatchActivity.this).load(user.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (user.getImages().get(i).getVPhotoID() == 5) {
                        Glide.with(ItsMatchActivity.this).load(user.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    } else if (user.getImages().get(i).getVPhotoID() == 6) {
                        Glide.with(ItsMatchActivity.this).load(user.getImages().get(i).getVPhoto()).into(ivMe);
                        break;
                    }

                }
            }
        }
        // The flag is written after the event, so the event is sent once for as long as Hawk's
        // stored data survives.
        if (!Hawk.contains(Constants.TUTORIAL_MATCH)) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_content", "TUTORIAL_MATCH");
            AppsFlyerLib.getInstance().trackEvent(this, "af_tutorial_completion", eventValue);
            Hawk.put(Constants.TUTORIAL_MATCH, true);
        }

    }


    /**
     * A click whose id matches no case below does nothing.
     */
    @OnClick({R.id.iv_opp, R.id.iv_me, R.id.btn_more, R.id.btn_message, R.id.txt_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_message:
                // Before the profile response arrives, or after an offline start or a failed call,
                // dataItem is null and the tap is ignored.
                if (dataItem != null) {
                    // The first image serves as the chat avatar, or an empty string when the list is
                    // null or empty.
                    ChatActivity.startActivity(ItsMatchActivity.this, "" + dataItem.getId(), dataItem.getFirst(), dataItem.getLast(), dataItem.getImages() == null || dataItem.getImages().isEmpty() ? "" : dataItem.getImages().get(0).getVPhoto());

                    // Finishing here means Back from the chat does not return to the match screen.
                    finish();
                }
                break;
            case R.id.btn_more:
                // Reports RESULT_CANCELED to the caller that started this screen for a result.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.txt_friends:
                // Does not finish, so the match screen stays open after sharing.
                IntentShareHelper.shareOnAll(ItsMatchActivity.this, "One of the best and Free dating app .. in app store you never find the dating app which is totally free ... Download newly launched you will love it. \nLink : \nhttps://play.google.com/store/apps/details?id=com.lormetor.meetvit", null);
                break;
        }
    }

    /**
     * Fetches the other user's profile by id. On the callback, it stores the first entry in
     * dataItem and shows one of that user's photos in ivOpp.
     */
    public void setView() {
        // When offline nothing is requested, so dataItem stays null and ivOpp keeps its layout
        // image.
        if (!isConnectedToInternet()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // The id is sent as a string value in the request map.
        param.put("id", "" + id);
        RetrofitBuilder.getInstance().getRetrofit().getUserProfile(param).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // Progress is hidden first on both the success and failure paths.
                hideProgress();
                // Nothing is loaded once the screen is destroyed (More or Message finished it), or
                // when the user is not found (an empty list).
                if (response.isSuccessful() && !isDestroyed() && !response.body().getData().isEmpty()) {
                    UserProfileResponse userProfileResponse = response.body();
                    // Only the first entry of the returned list is used.
                    dataItem = userProfileResponse.getData().get(0);
                    if (dataItem.getImages() != null && !dataItem.getImages().isEmpty()) {
                        // Unlike the own-photo loop, an image outside 1 to 6 loads the blank
                        // placeholder and the loop continues, so a later qualifying image replaces
                        // it. For ids [9, 2], the placeholder is set first and then image 2
                        // replaces it. When no image qualifies, the placeholder stays.
                        for (int i = 0; i < dataItem.getImages().size(); i++) {
                            if (dataItem.getImages().get(i).getVPhotoID() == 1) {
                                Glide.with(ItsMatchActivity.this).load(dataItem.getImages().get(i).getVPhoto()).into(ivOpp);
                                break;
                            } else if (dataItem.getImages().get(i).getVPhotoID() == 2) {
                                Glide.with(ItsMatchActivity.this).load(dataItem.getImages().get(i).getVPhoto()).into(ivOpp);
                                break;
                            } else if (dataItem.getImages().get(i).getVPhotoID() == 3) {
                                Glide.with(ItsMatchActivity.this).load(dataItem.getImages().get(i).getVPhoto()).into(ivOpp);
                                break;
                            } else if (dataItem.getImages().get(i).getVPhotoID() == 4) {
                                Glide.with(ItsMatchActivity.this).load(dataItem.getImages().get(i).getVPhoto()).into(ivOpp);
                                break;
                            } else if (dataItem.getImages().get(i).getVPhotoID() == 5) {
                                Glide.with(ItsMatchActivity.this).load(dataItem.getImages().get(i).getVPhoto()).into(ivOpp);
                                break;
                            } else if (dataItem.getImages().get(i).getVPhotoID() == 6) {
                                Glide.with(ItsMatchActivity.this).load(dataItem.getImages().get(i).getVPhoto()).into(ivOpp);
                                break;
                            } else {
                                Glide.with(ItsMatchActivity.this).load(R.drawable.com_facebook_profile_picture_blank_square).into(ivOpp);
                            }
                        }
                    } else {
                        // A user with no images also gets the blank placeholder.
                        Glide.with(ItsMatchActivity.this).load(R.drawable.com_facebook_profile_picture_blank_square).into(ivOpp);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                // Failure leaves dataItem null, so Message keeps doing nothing.
                hideProgress();
            }
        });


    }
}
