/*
 * One step of a multi-screen phone signup: it checks that a first name is not empty, stores it in
 * the shared PhoneNumberSignup singleton and opens the birthday step. Every step is started with
 * the same request code, SignupEmailActivity.PHONE_SIGNUP. When a later step returns RESULT_OK,
 * this screen also sets RESULT_OK and finishes, which unwinds the whole chain back to its first
 * caller.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

/**
 * Signup step that collects the first name.
 */
public class SignupFirstNameActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Bound to the view with id ev_email, the same id the email step uses for its input.
     */
    @BindView(R.id.ev_email)
    EditText evFirstName;
    @BindView(R.id.btn_signup)
    Button btnSignup;

    /**
     * Launches this step for a result under the shared request code so the caller's
     * onActivityResult can recognise it.
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, SignupFirstNameActivity.class);
        activity.startActivityForResult(intent, SignupEmailActivity.PHONE_SIGNUP);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_first_name);
        ButterKnife.bind(this);

        // Refills the field from the singleton, so coming back to this step shows the name entered
        // before.
        if (PhoneNumberSignup.getInstance().getName() != null)
            evFirstName.setText(PhoneNumberSignup.getInstance().getName());
    }


    @OnClick({R.id.iv_previous, R.id.btn_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                // Back only finishes, without a result, so the caller sees no RESULT_OK and stays
                // open.
                finish();
                break;
            case R.id.btn_signup:
                // TextUtils.isEmpty treats both null and zero-length text as empty. Input made
                // only of spaces, such as "  ", passes.
                if (TextUtils.isEmpty(evFirstName.getText())) {
                    showToast("First name must not be empty.");
                } else {
                    // The name is saved before moving on so later screens can read it from the
                    // singleton.
                    PhoneNumberSignup.getInstance().setName(evFirstName.getText().toString());
                    SignupBirthdayActivity.startActivityForResult(this);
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
