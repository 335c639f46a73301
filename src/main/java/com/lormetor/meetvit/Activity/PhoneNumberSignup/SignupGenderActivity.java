/*
 * Signup step where the user picks one of two gender options, shown as selectable text views, and
 * then moves on to the profile picture step. The choice lives only in the views' selected state
 * until signup is pressed. At that point it is written to the PhoneNumberSignup singleton as
 * "Female" or "Male". Like the other steps, it is launched with SignupEmailActivity.PHONE_SIGNUP
 * and passes a RESULT_OK from any later step back to its caller.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

public class SignupGenderActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.btn_signup)
    Button btnSignup;

    /**
     * Starts the step under the shared request code, which this class's own onActivityResult also
     * matches on.
     */
    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, SignupGenderActivity.class);
        activity.startActivityForResult(intent, SignupEmailActivity.PHONE_SIGNUP);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_gender);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_previous, R.id.tv_male, R.id.tv_female, R.id.btn_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                finish();
                break;
            case R.id.tv_male:
                // Selecting one option clears the other, so at most one is ever selected. Tapping
                // an option that is already selected changes nothing, so both can never be cleared
                // again.
                if(!tvMale.isSelected()){
                    tvMale.setSelected(true);
                    tvFemale.setSelected(false);
                }
                break;
            case R.id.tv_female:
                if(!tvFemale.isSelected()){
                    tvFemale.setSelected(true);
                    tvMale.setSelected(false);
                }
                break;
            case R.id.btn_signup:
                // Neither option can be selected only before the first tap, since the option
                // handlers never clear both.
                if (!tvFemale.isSelected() && !tvMale.isSelected()) {
                    showToast("Select you gender");
                } else {
                    // Female is checked first. Because selection is exclusive, the else branch
                    // always means male was chosen.
                    if(tvFemale.isSelected())
                        PhoneNumberSignup.getInstance().setGender("Female");
                    else
                        PhoneNumberSignup.getInstance().setGender("Male");
                    // The gender is stored before the next step opens, so that step and later ones
                    // can read it from the singleton.
                    SignupProfilePicActivity.startActivityForResult(this);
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
