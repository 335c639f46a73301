/*
 * Collects an optional invitation code after phone signup and sends it to the server, opening the
 * main screen on success or when the user skips. A tap on the validate button first checks the
 * entered text locally in onViewClicked, and only then calls applyInvitationCode, which posts the
 * code asynchronously through the shared Retrofit instance. The progress indicator is shown before
 * the request and hidden in both callbacks.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Model.UnLockFeatureResponse.UnLockFeatureResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitationCodeActivity extends BaseAppCompatActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ev_invitationcode)
    EditText evInvitationcode;
    @BindView(R.id.btnValidate)
    Button btnValidate;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvitationCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
    }

    public void applyInvitationCode() {

        // Returns before the progress indicator is shown, so this path needs no matching hide
        // call.
        if (!isConnectedToInternet())
            return;

        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        // The server receives the raw field text under the key inviteCode, with nothing trimmed or
        // reformatted.
        map.put("inviteCode", evInvitationcode.getText().toString());

        Call<UnLockFeatureResponse> call = RetrofitBuilder.getInstance().getRetrofit().applyInvitationCode(map);
        call.enqueue(new Callback<UnLockFeatureResponse>() {
            @Override
            public void onResponse(Call<UnLockFeatureResponse> call, Response<UnLockFeatureResponse> response) {
                hideProgress();
                // Only a successful HTTP status leads to an alert; any other status just closes
                // the progress indicator with no message.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        showOKAlert("Points added successfully.", new onDialogClickListener() {
                            @Override
                            public void onPositive() {

                                // The main screen opens only after the user confirms the alert,
                                // and finish removes this screen so Back does not return to it.
                                MainActivity.startActivity(InvitationCodeActivity.this);
                                finish();
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    } else {
                        showOKAlert("You have entered wrong invitation code.", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<UnLockFeatureResponse> call, Throwable t) {
                hideProgress();
            }


        });
    }

    @OnClick({R.id.tvSkip, R.id.btnValidate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSkip:
                MainActivity.startActivity(this);
                finish();
                break;
            case R.id.btnValidate:
                // Both checks use the raw text length: an empty field and any code shorter than
                // six characters stop here, while six or more characters, for example seven, go on
                // to the server.
                if (evInvitationcode.getText().length() == 0) {
                    showOKAlert("Please enter invitation code.", null);
                } else if (evInvitationcode.getText().length() < 6) {
                    showOKAlert("Invitation code must be of 6 digits", null);
                } else {
                    applyInvitationCode();
                }
                break;
        }
    }
}
