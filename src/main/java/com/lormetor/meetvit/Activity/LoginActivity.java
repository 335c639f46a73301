/*
 * Drives phone login. The button opens PhoneNumberActivity, whose verified number returns through
 * onActivityResult to checkMobile. The server's answer then chooses between MainActivity and
 * SignupEmailActivity. Before sign-up starts, the number is stored in the PhoneNumberSignup
 * singleton. The sign-up result also returns here, under SignupEmailActivity.PHONE_SIGNUP, and
 * this screen finishes after either successful path.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lormetor.meetvit.Activity.PhoneNumberSignup.InvitationCodeActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.SignupEmailActivity;
import com.lormetor.meetvit.App;
import com.lormetor.meetvit.Model.Register.RegisterResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone login. A verified number that the server knows logs in; an unknown one starts the sign-up
 * steps, which end in InvitationCodeActivity.
 */
public class LoginActivity extends BaseAppCompatActivity {

    /**
     * Starts this screen without a request code, so the caller gets no result from it.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findViewById(R.id.btn_phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The verified number comes back in onActivityResult with request code
                // PhoneNumberActivity.PHONE_VERIFICATION and the extras "cc" and "phonenumber".
                PhoneNumberActivity.startActivityForResult(LoginActivity.this);
            }
        });
    }

    /**
     * Asks the server whether the number belongs to an account. With no connection it returns at
     * once and shows no progress.
     */
    public void checkMobile(final String cc, final String phonenumber) {
        if (!isConnectedToInternet())
            return;

        // Every callback path below calls hideProgress, so the indicator shown here is always
        // removed.
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phonenumber);
        map.put("country_code", cc);

        RetrofitBuilder.getInstance().getRetrofit().CheckMobile(map).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // A known number comes back with its user and token; an unknown one without a
                    // user.
                    if (response.body().getUser() != null) {
                        // MainActivity reads the login flag and the stored response as soon as it
                        // is created, so both must be set before it starts or it sends the user to
                        // the intro.
                        HawkAppUtils.getInstance().setIsLogin(true);
                        HawkAppUtils.getInstance().setUSER(response.body());
                        ((App) getApplication()).subscribeToMessagingChannel();
                        MainActivity.startActivity(LoginActivity.this);
                        // Finishing removes the login screen, so Back from MainActivity does not
                        // return to it.
                        finish();
                    } else {
                        // The number goes into the PhoneNumberSignup singleton before sign-up
                        // starts; it is not passed in the intent.
                        PhoneNumberSignup.getInstance().setPhone(phonenumber);
                        PhoneNumberSignup.getInstance().setCountrycode(cc);
                        SignupEmailActivity.startActivityForResult(LoginActivity.this);
                    }
                } else {
                    // A non-2xx reply shows the HTTP status message as a toast.
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // A network failure only removes the progress indicator; the user stays on this
                // screen.
                hideProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, so a cancelled phone step or sign-up leaves this screen as
        // it is.
        if (resultCode == RESULT_OK && requestCode == PhoneNumberActivity.PHONE_VERIFICATION) {
            checkMobile(data.getStringExtra("cc"), data.getStringExtra("phonenumber"));
        } else if (resultCode == RESULT_OK && requestCode == SignupEmailActivity.PHONE_SIGNUP) {
            // SignupProfilePicActivity has registered and logged the user in.
            ((App) getApplication()).subscribeToMessagingChannel();
            InvitationCodeActivity.startActivity(this);
            finish();
        }
    }
}
