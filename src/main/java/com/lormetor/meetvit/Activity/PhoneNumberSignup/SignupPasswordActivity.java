/*
 * Signup step that checks a password's length, stores the password in the shared PhoneNumberSignup
 * singleton and opens the first-name step. It uses the common request code
 * SignupEmailActivity.PHONE_SIGNUP both to start itself and to recognise a successful return from
 * later steps. It relays that success back with RESULT_OK and then finishes.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

/**
 * Signup step that collects the password.
 */
public class SignupPasswordActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Password input, bound by the id ev_email that the email and first-name steps also use.
     */
    @BindView(R.id.ev_email)
    TextInputEditText evPassword;
    @BindView(R.id.btn_signup)
    Button btnSignup;

    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, SignupPasswordActivity.class);
        activity.startActivityForResult(intent, SignupEmailActivity.PHONE_SIGNUP);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_previous, R.id.btn_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                finish();
                break;
            case R.id.btn_signup:
                // Empty is checked first, so an empty field gets its own message instead of the
                // length message.
                if (TextUtils.isEmpty(evPassword.getText())) {
                    showToast("Password must not be empty.");
                } else if (evPassword.getText().length() < 6 || evPassword.getText().length() > 10) {
                    showToast("Password length must be 6 to 10 ");
                } else {
                    // Saved to the singleton so later steps can read it. Nothing is stored while
                    // validation fails.
                    PhoneNumberSignup.getInstance().setPassword(evPassword.getText().toString());
                    SignupFirstNameActivity.startActivityForResult(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A later signup step finished successfully: pass the result back and close this step
        if (resultCode == RESULT_OK && requestCode == SignupEmailActivity.PHONE_SIGNUP) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
