/*
 * Final step of phone-number signup: the user picks one profile picture, then the account is
 * registered and the profile data and picture are sent to the server. Signup values come from the
 * PhoneNumberSignup singleton. Pressing signup starts a chain of asynchronous calls, each started
 * from the previous call's callback: registeruser, then update_profile, then updateProfile, then
 * getSelectedImage, which uploads the picture. The activity returns RESULT_OK after a successful
 * upload, and also when either profile-update call fails on the network.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.Model.Register.RegisterResponse;
import com.lormetor.meetvit.Model.UpdateProdile.UpdateProfileResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupProfilePicActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.btn_signup)
    Button btnSignup;


    /**
     * The picked image. It is set only in onActivityResult and read by getSelectedImage for its
     * file path.
     */
    Image image;
    /**
     * Becomes true once a picture has been loaded into ivImage. Signup requires both this flag and
     * a non-null image.
     */
    Boolean isImageSelected = false;

    /**
     * Launches this screen with SignupEmailActivity.PHONE_SIGNUP as the request code, so the
     * caller gets RESULT_OK in its onActivityResult when signup completes.
     */
    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SignupProfilePicActivity.class), SignupEmailActivity.PHONE_SIGNUP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_profile_pic);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_previous, R.id.iv_image, R.id.btn_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                break;
            case R.id.iv_image:
                openGallary(1);
                break;
            case R.id.btn_signup:
                // Registration starts only after a picture has been picked, because the chain ends
                // by uploading that picture.
                if (image != null && isImageSelected) {
                    registeruser();
                } else {
                    showToast("Please set picture.");
                }
                break;
        }
    }

    /**
     * Opens the picker for exactly one image, with folder browsing and a camera option. The code
     * becomes the request code that onActivityResult checks; the iv_image click passes 1.
     */
    public void openGallary(final int code) {

        ImagePicker.create(this)
                .folderMode(true)
                .single()
                .showCamera(true)
                .enableLog(false)
                .limit(1)
                .returnMode(ReturnMode.ALL)
                .start(code);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code below 7 that comes back with RESULT_OK is treated as a picker result.
        // The first returned image is kept, since the picker is limited to one.
        if (requestCode < 7 && resultCode == RESULT_OK) {
            image = ImagePicker.getImages(data).get(0);

            // Shows the picked file as a preview in the image view.
            Glide.with(this).load(Uri.fromFile(new File(image.getPath()))).into(ivImage);
            isImageSelected = true;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Last step of the chain, reached from updateProfile's response callback. It uploads the
     * picked file as a multipart part named profileImage, using the file's own name.
     */
    void getSelectedImage() {
        File imgFile = new File(image.getPath());

        // When offline the chain stops here: progress is hidden, no result is set, and the user
        // stays on this screen.
        if (!isConnectedToInternet()) {
            hideProgress();
            return;
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("profileImage", imgFile.getName(), requestFile);
        RetrofitBuilder.getInstance().getRetrofit()
                .postImage("1", body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgress();
                        // Only a successful upload completes signup. The registration event is
                        // tracked with method Facebook when a Facebook id is present, otherwise
                        // PhoneNumber; then the user-data flag is stored and RESULT_OK is
                        // returned. A non-success response only hides progress.
                        if (response.isSuccessful()) {
                            Map<String, Object> eventValue = new HashMap<String, Object>();

                            if (PhoneNumberSignup.getInstance().getFbid() != null && !PhoneNumberSignup.getInstance().getFbid().isEmpty()) {
                                eventValue.put("af_registration_method", "Facebook");
                            } else {
                                eventValue.put("af_registration_method", "PhoneNumber");
                            }
                            AppsFlyerLib.getInstance().trackEvent(SignupProfilePicActivity.this, "af_complete_registration", eventValue);

                            HawkAppUtils.getInstance().setIsUSERDATA(true);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgress();
                    }
                });
    }

    /**
     * First step of the chain: builds the registration fields from the signup singleton and posts
     * them. Email is included only when it is non-empty, phone and country code only when a phone
     * number exists, and fb_id only when a Facebook id exists.
     */
    public void registeruser() {
        if (!isConnectedToInternet()) {
            return;
        }


        // The progress shown here stays visible through the later steps. It is hidden by whichever
        // callback ends the chain.
        showProgress();
        Map<String, Object> map = new HashMap<>();
        if (PhoneNumberSignup.getInstance().getEmail() != null && !TextUtils.isEmpty(PhoneNumberSignup.getInstance().getEmail()))
            map.put("email", PhoneNumberSignup.getInstance().getEmail());

        map.put("password", PhoneNumberSignup.getInstance().getPassword());
        map.put("first", PhoneNumberSignup.getInstance().getName());


        if (PhoneNumberSignup.getInstance().getPhone() != null && !PhoneNumberSignup.getInstance().getPhone().isEmpty()) {
            map.put("phone", PhoneNumberSignup.getInstance().getPhone());
            map.put("country_code", PhoneNumberSignup.getInstance().getCountrycode());
        }

        // The current push token and the device type are sent along with the registration.
        map.put("vPushToken", FirebaseInstanceId.getInstance().getToken());
        map.put("eDeviceType", "Android");

        if (PhoneNumberSignup.getInstance().getFbid() != null && !PhoneNumberSignup.getInstance().getFbid().isEmpty()) {
            map.put("fb_id", PhoneNumberSignup.getInstance().getFbid());
        }


        Call<RegisterResponse> call = RetrofitBuilder.getInstance().getRetrofit().Register(map);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // On success, the login flag and the returned user are stored before the next step
                // starts.
                if (response.isSuccessful()) {
                    HawkAppUtils.getInstance().setIsLogin(true);
                    HawkAppUtils.getInstance().setUSER(response.body());
                    update_profile();
                } else {
                    // On an error response, the server's status message is shown and the chain
                    // stops here.
                    showToast(response.message());
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                hideProgress();
            }
        });

    }


    /**
     * Third step: sends default profile values, which are single-space text fields, vShowMyAge and
     * vDistanceInvisible both set to Yes, and the gender. Any response, success or error, moves on
     * to the image upload. A network failure ends the activity with RESULT_OK without uploading.
     */
    public void updateProfile() {
        if (!isConnectedToInternet()) {
            hideProgress();
            return;
        }

        Map<String, Object> map = new HashMap<>();

        map.put("vAbout", " ");
        map.put("vJobTitle", " ");
        map.put("vCompany", " ");
        map.put("vSchool", " ");
        map.put("vShowMyAge", "Yes");
        map.put("vDistanceInvisible", "Yes");
        map.put("vGender", PhoneNumberSignup.getInstance().getGender());
        Log.e("TAG", "updateProfile vGender: " + PhoneNumberSignup.getInstance().getGender());


        Call<UpdateProfileResponse> call = RetrofitBuilder.getInstance().getRetrofit().updateProfile(map);
        call.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                getSelectedImage();
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Second step: sends the age, the gender and default discovery settings (radius 100, age range
     * 18 to 50) as strings. Any response continues to updateProfile. A network failure hides
     * progress and ends the activity with RESULT_OK.
     */
    public void update_profile() {
        if (!isConnectedToInternet()) {
            hideProgress();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("vAge", PhoneNumberSignup.getInstance().getYears());
        Log.e("TAG", "update_profile vGender: " + PhoneNumberSignup.getInstance().getGender());

        map.put("vGender", PhoneNumberSignup.getInstance().getGender());
        map.put("vRadius", "100");
        map.put("vAge_min", "18");
        map.put("vAge_max", "50");

        Call<RegisterResponse> call = RetrofitBuilder.getInstance().getRetrofit().update_user_profile(map);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                updateProfile();
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                hideProgress();
                setResult(RESULT_OK);
                finish();
            }
        });

    }

}
