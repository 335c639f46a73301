/*
 * Collects an optional email in the phone signup flow and saves it in the shared PhoneNumberSignup
 * holder before opening the password screen. onCreate restores an email saved earlier, taps are
 * validated in onViewClicked, and onActivityResult forwards a success from later screens back to
 * the caller. Skipping opens the password screen without changing the stored email.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

public class SignupEmailActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.ev_email)
    EditText evEmail;

    @BindView(R.id.btn_signup)
    Button btnSignup;

    public static String PHONENUMBER = "PHONENUMBER";

    String phonenumber = "";
    /**
     * Request code for the whole signup chain; the birthday screen also starts its screen with it
     * and checks results against it.
     */
    public static int PHONE_SIGNUP = 123;

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SignupEmailActivity.class), PHONE_SIGNUP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_email);
        ButterKnife.bind(this);
        // Restores an email entered earlier in the same signup, for example after coming back from
        // the password screen.
        if (PhoneNumberSignup.getInstance().getEmail() != null) {
            evEmail.setText(PhoneNumberSignup.getInstance().getEmail());

        }
    }

    @OnClick({R.id.iv_previous, R.id.text_skip, R.id.btn_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                // Reports a cancel so the caller knows this step was left without finishing.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.text_skip:
                SignupPasswordActivity.startActivityForResult(this);
                break;
            case R.id.btn_signup:
                if (TextUtils.isEmpty(evEmail.getText())) {
                    showToast("Email must not be empty.");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(evEmail.getText()).matches()) {
                    showToast("Email must be valid.");
                } else {
                    PhoneNumberSignup.getInstance().setEmail(evEmail.getText().toString());
                    SignupPasswordActivity.startActivityForResult(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success from the password step closes this screen too and reports success upward.
        if (resultCode == Activity.RESULT_OK && requestCode == PHONE_SIGNUP) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
