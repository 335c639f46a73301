/*
 * Edits the user's profile: six photo slots, four text fields, a gender choice and two privacy
 * switches. onCreate fills the form from the profile cached in Hawk, every onResume fetches the
 * profile from the server, shows it and caches it again, and every onPause sends the form back as
 * an update. Tapping a slot opens a single-image picker whose request code is the slot number, and
 * the picked file is shown in that slot and uploaded with the slot number as its photo id. A
 * slot's cancel icon deletes that photo on the server, blanks the slot on success and reloads the
 * profile.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lormetor.meetvit.Model.DeleteImage.DeleteImageResponse;
import com.lormetor.meetvit.Model.UpdateProdile.UpdateProfileResponse;
import com.lormetor.meetvit.Model.UserData.ImagesItem;
import com.lormetor.meetvit.Model.UserData.UserData;
import com.lormetor.meetvit.Model.UserData.UserDataResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePictureActivity extends BaseAppCompatActivity {
    /**
     * Tag for the log line written when an image is picked.
     */
    private static final String TAG = ProfilePictureActivity.class.getSimpleName();
    /**
     * Each img_n has a matching iv_cancel_n, which is made visible when the slot gets a photo and
     * hidden again once that photo is deleted.
     */
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.iv_cancel_1)
    ImageView ivCancel1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.iv_cancel_2)
    ImageView ivCancel2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.iv_cancel_3)
    ImageView ivCancel3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.iv_cancel_4)
    ImageView ivCancel4;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.iv_cancel_5)
    ImageView ivCancel5;
    @BindView(R.id.img_6)
    ImageView img6;
    @BindView(R.id.iv_cancel_6)
    ImageView ivCancel6;
    @BindView(R.id.ev_about)
    EditText evAbout;
    @BindView(R.id.ev_job_title)
    EditText evJobTitle;
    @BindView(R.id.ev_company)
    EditText evCompany;
    @BindView(R.id.ev_school)
    EditText evSchool;
    /**
     * setData checks one of these two, but updateProfile reads only swMen, so any state in which
     * swMen is unchecked is sent as Female.
     */
    @BindView(R.id.sw_men)
    RadioButton swMen;
    @BindView(R.id.sw_female)
    RadioButton swFemale;
    @BindView(R.id.sw_make_my_distance_invisible)
    Switch swMakeMyDistanceInvisible;
    /**
     * Inverted against the server field: checked means vShowMyAge is "No".
     */
    @BindView(R.id.sw_dont_show_age)
    Switch swDontShowAge;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Opens this screen from any activity with a plain intent that carries no extras.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ProfilePictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture);
        ButterKnife.bind(this);
        scrollView.setVisibility(View.GONE);
        setToolbar(toolbar, "Edit Profile", true);
        scrollView.setVisibility(View.VISIBLE);
        // A banner ad is requested with a default request each time the activity is created.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The cached copy fills the form at once, and the network refresh in onResume overwrites
        // it afterwards.
        manageCache();
    }


    void manageCache() {
        // The contains check keeps setData from receiving null when nothing has been cached yet.
        if (Hawk.contains(OfflineConstants.PROFILE)) {
            setData(Hawk.get(OfflineConstants.PROFILE));
        }
    }


    /**
     * Slot n opens the picker with request code n, and its cancel icon deletes photo id "n"; both
     * numbers match the server's vPhotoID.
     */
    @OnClick({R.id.img_1, R.id.iv_cancel_1, R.id.img_2, R.id.iv_cancel_2, R.id.img_3, R.id.iv_cancel_3, R.id.img_4, R.id.iv_cancel_4, R.id.img_5, R.id.iv_cancel_5, R.id.img_6, R.id.iv_cancel_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_1:
                openGallary(1);
                break;
            case R.id.iv_cancel_1:
                deleteImage("1");
                break;
            case R.id.img_2:
                openGallary(2);
                break;
            case R.id.iv_cancel_2:
                deleteImage("2");
                break;
            case R.id.img_3:
                openGallary(3);
                break;
            case R.id.iv_cancel_3:
                deleteImage("3");
                break;
            case R.id.img_4:
                openGallary(4);
                break;
            case R.id.iv_cancel_4:
                deleteImage("4");
                break;
            case R.id.img_5:
                openGallary(5);
                break;
            case R.id.iv_cancel_5:
                deleteImage("5");
                break;
            case R.id.img_6:
                openGallary(6);
                break;
            case R.id.iv_cancel_6:
                deleteImage("6");
                break;
        }
    }

    // The request code is the photo slot (1-6) the picked image goes into
    public void openGallary(int requestCode) {
        // Single mode means one image per pick, which is why onActivityResult reads only index 0;
        // start(requestCode) sends the result back with the slot number as its request code.
        ImagePicker.create(this)
                .folderMode(true)
                .single() // single mode
                .showCamera(true)
                .enableLog(false) // disabling log
                .start(requestCode)
        ;
    }

    /**
     * Slot number of the most recent successful pick.
     */
    int request_code = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes below 7 are the slot numbers 1-6 from openGallary: a pick for slot 3 comes back
        // with requestCode 3 and reaches getSelectedImage(3, image).
        if (requestCode < 7) {
            if (resultCode == RESULT_OK) {
                // The dialog is shown before the upload starts; uploadProfilePicture hides it when
                // the upload finishes or when the device is offline.
                mProgressDialog.show();
                List<Image> images = ImagePicker.getImages(data);
                // Relies on single mode returning at least one image whenever the result is
                // RESULT_OK.
                getSelectedImage(requestCode, images.get(0));
                request_code = requestCode;
            }
        }
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Image image = new Image(1, "", "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * position chooses the slot and values outside 1-6 do nothing. The slot shows the local file
     * at once, before the upload runs, so the preview does not wait on the network.
     */
    void getSelectedImage(int position, Image image) {

        Log.e(TAG, "getSelectedImage: " + image.getPath());
        if (position == 1) {
            img1.setImageURI(Uri.fromFile(new File(image.getPath())));
            ivCancel1.setVisibility(View.VISIBLE);
            // The photo id sent is the slot number as a string, the same id deleteImage later
            // uses.
            uploadProfilePicture("1", new File(image.getPath()));
        } else if (position == 2) {
            img2.setImageURI(Uri.fromFile(new File(image.getPath())));
            ivCancel2.setVisibility(View.VISIBLE);

            uploadProfilePicture("2", new File(image.getPath()));
        } else if (position == 3) {
            img3.setImageURI(Uri.fromFile(new File(image.getPath())));
            ivCancel3.setVisibility(View.VISIBLE);
            uploadProfilePicture("3", new File(image.getPath()));
        } else if (position == 4) {
            img4.setImageURI(Uri.fromFile(new File(image.getPath())));
            ivCancel4.setVisibility(View.VISIBLE);
            uploadProfilePicture("4", new File(image.getPath()));
        } else if (position == 5) {
            img5.setImageURI(Uri.fromFile(new File(image.getPath())));
            ivCancel5.setVisibility(View.VISIBLE);
            uploadProfilePicture("5", new File(image.getPath()));
        } else if (position == 6) {
            img6.setImageURI(Uri.fromFile(new File(image.getPath())));
            ivCancel6.setVisibility(View.VISIBLE);
            uploadProfilePicture("6", new File(image.getPath()));
        }
    }


    public void uploadProfilePicture(String photoId, File imageFile) {

        if (isConnectedToInternet()) {
            showProgress();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profileImage", imageFile.getName(), requestBody);
            RetrofitBuilder.getInstance().getRetrofit().postImage(photoId, fileToUpload).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideProgress();
                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideProgress();
                }
            });
        } else {
            // The progress onActivityResult showed for the pick goes away.
            hideProgress();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Opening the image picker also pauses this activity, so the form is sent before each pick
        // as well as when the user leaves the screen.
        updateProfile();
    }

    /**
     * Runs only while connected; offline edits are neither sent nor queued. The map keys are the
     * server's field names, and the reply does not change the UI.
     */
    public void updateProfile() {
        if (isConnectedToInternet()) {
            Map<String, Object> request = new HashMap<>();
            request.put("vAbout", evAbout.getText().toString());
            request.put("vJobTitle", evJobTitle.getText().toString());
            request.put("vCompany", evCompany.getText().toString());
            request.put("vSchool", evSchool.getText().toString());
            // Inverted mapping: a checked "don't show age" switch sends vShowMyAge "No", the
            // reverse of what setData reads.
            if (swDontShowAge.isChecked()) {
                request.put("vShowMyAge", "No");
            } else {
                request.put("vShowMyAge", "Yes");
            }
            if (swMakeMyDistanceInvisible.isChecked()) {
                request.put("vDistanceInvisible", "Yes");
            } else {
                request.put("vDistanceInvisible", "No");
            }
            request.put("vSchool", evSchool.getText().toString());
            // Gender comes from swMen alone: checked sends "Male", anything else sends "Female".
            if (swMen.isChecked()) {
                request.put("vGender", "Male");
            } else {
                request.put("vGender", "Female");
            }
            RetrofitBuilder.getInstance().getRetrofit().updateProfile(request).enqueue(new Callback<UpdateProfileResponse>() {
                @Override
                public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate's cached fill and again on return from the picker, so server data
        // replaces whatever the form was showing.
        getProfileData();
    }

    public void getProfileData() {
        if (isConnectedToInternet()) {
            // The spinner appears only when there is no cached profile; otherwise cached data is
            // already on screen and the refresh runs silently.
            if (!Hawk.contains(OfflineConstants.PROFILE)) {
                showProgress();
            }
            RetrofitBuilder.getInstance().getRetrofit().getProfileData().enqueue(new Callback<UserDataResponse>() {
                @Override
                public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        UserDataResponse res = response.body();
                        // The form is filled first and then the copy is cached, so the next
                        // onCreate shows this version.
                        setData(res.getUserData());
                        Hawk.put(OfflineConstants.PROFILE, res.getUserData());
                    }
                }

                @Override
                public void onFailure(Call<UserDataResponse> call, Throwable t) {
                    hideProgress();
                }
            });
        }
    }

    /**
     * Each text field is set only when its value is non-empty and not the literal "null", so an
     * empty server value leaves the field as it was. Gender and both switches are always set.
     * Slots missing from the image list are not cleared here; deleteImage blanks its own slot.
     */
    public void setData(UserData userData) {
        if (!TextUtils.isEmpty(userData.getVAbout()) && !userData.getVAbout().equalsIgnoreCase("null")) {
            evAbout.setText(userData.getVAbout());
        }
        if (!TextUtils.isEmpty(userData.getVCompany()) && !userData.getVCompany().equalsIgnoreCase("null")) {
            evCompany.setText(userData.getVCompany());
        }
        if (!TextUtils.isEmpty(userData.getVJobTitle()) && !userData.getVJobTitle().equalsIgnoreCase("null")) {
            evJobTitle.setText(userData.getVJobTitle());
        }
        if (!TextUtils.isEmpty(userData.getVSchool()) && !userData.getVSchool().equalsIgnoreCase("null")) {
            evSchool.setText(userData.getVSchool());
        }
        // Any value other than "Male", ignoring case, checks the female button.
        if (userData.getVGender().equalsIgnoreCase("Male")) {
            swMen.setChecked(true);
        } else {
            swFemale.setChecked(true);
        }
        if (userData.getVDistanceInvisible().equalsIgnoreCase("Yes")) {
            swMakeMyDistanceInvisible.setChecked(true);
        } else {
            swMakeMyDistanceInvisible.setChecked(false);
        }
        // "No" checks the "don't show age" switch, matching how updateProfile writes this field.
        if (userData.getVShowMyAge().equalsIgnoreCase("No")) {
            swDontShowAge.setChecked(true);
        } else {
            swDontShowAge.setChecked(false);
        }
        // A null or empty list leaves every slot unchanged. Each image goes to the slot equal to
        // its vPhotoID and other ids are skipped: images with ids 2 and 5 fill img2 and img5 and
        // show their cancel icons.
        if (userData.getImages() != null)
            if (!userData.getImages().isEmpty()) {
                for (int i = 0; i < userData.getImages().size(); i++) {
                    if (userData.getImages().get(i).getVPhotoID() == 1) {
                        Glide.with(this).load(userData.getImages().get(i).getVPhoto()).into(img1);
                        ivCancel1.setVisibility(View.VISIBLE);
                    } else if (userData.getImages().get(i).getVPhotoID() == 2) {
                        Glide.with(this).load(userData.getImages().get(i).getVPhoto()).into(img2);
                        ivCancel2.setVisibility(View.VISIBLE);
                    } else if (userData.getImages().get(i).getVPhotoID() == 3) {
                        Glide.with(this).load(userData.getImages().get(i).getVPhoto()).into(img3);
                        ivCancel3.setVisibility(View.VISIBLE);

                    } else if (userData.getImages().get(i).getVPhotoID() == 4) {
                        Glide.with(this).load(userData.getImages().get(i).getVPhoto()).into(img4);
                        ivCancel4.setVisibility(View.VISIBLE);

                    } else if (userData.getImages().get(i).getVPhotoID() == 5) {
                        Glide.with(this).load(userData.getImages().get(i).getVPhoto()).into(img5);
                        ivCancel5.setVisibility(View.VISIBLE);
                    } else if (userData.getImages().get(i).getVPhotoID() == 6) {
                        Glide.with(this).load(userData.getImages().get(i).getVPhoto()).into(img6);
                        ivCancel6.setVisibility(View.VISIBLE);
                    }
                }
            }
    }


    /**
     * Deletes the photo with this slot id. On a successful response the slot shows the blank
     * placeholder, its cancel icon is hidden and the profile is reloaded. An unsuccessful response
     * or a failure only hides the progress and leaves the slot as it was. When offline nothing
     * happens and no progress is shown.
     */
    public void deleteImage(final String id) {

        if (isConnectedToInternet()) {
            showProgress();
            Map<String, Object> request = new HashMap<>();
            request.put("vPhotoID", id);
            RetrofitBuilder.getInstance().getRetrofit().deleteImage(request).enqueue(new Callback<DeleteImageResponse>() {
                @Override
                public void onResponse(Call<DeleteImageResponse> call, Response<DeleteImageResponse> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (id.equalsIgnoreCase("1")) {
                            img1.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
                            ivCancel1.setVisibility(View.GONE);
                        } else if (id.equalsIgnoreCase("2")) {
                            img2.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
                            ivCancel2.setVisibility(View.GONE);
                        } else if (id.equalsIgnoreCase("3")) {
                            img3.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
                            ivCancel3.setVisibility(View.GONE);
                        } else if (id.equalsIgnoreCase("4")) {
                            img4.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
                            ivCancel4.setVisibility(View.GONE);
                        } else if (id.equalsIgnoreCase("5")) {
                            img5.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
                            ivCancel5.setVisibility(View.GONE);
                        } else if (id.equalsIgnoreCase("6")) {
                            img6.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
                            ivCancel6.setVisibility(View.GONE);
                        }
                        // Reloading refreshes the form and overwrites the Hawk cache with the
                        // server's state after the delete.
                        getProfileData();

                    }
                }

                @Override
                public void onFailure(Call<DeleteImageResponse> call, Throwable t) {
                    hideProgress();
                }
            });
        }
    }

}
