/*
 * Collects a phone number with a country picker, checks it with libphonenumber and passes it to
 * OTPActivity for verification. When a RESULT_OK result with request code PHONE_VERIFICATION comes
 * back, it copies the cc and phonenumber extras into its own result and finishes, so its caller
 * receives the verified number. The back arrow returns RESULT_CANCELED instead.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class PhoneNumberActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ev_email)
    EditText evPhoneNumber;
    @BindView(R.id.btn_signup)
    Button btnSignup;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    public static String PHONENUMBER = "PHONENUMBER";
    /**
     * Request code used both by startActivityForResult and by the check in onActivityResult.
     */
    public static int PHONE_VERIFICATION = 987;

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PhoneNumberActivity.class), PHONE_VERIFICATION);
    }

    String phonenumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        ButterKnife.bind(this);

        // Prefills the field with the value that PhoneNumberSignup returns from getEmail, when
        // that value is not null.
        if (PhoneNumberSignup.getInstance().getEmail() != null) {
            evPhoneNumber.setText(PhoneNumberSignup.getInstance().getEmail());
        }
    }

    @OnClick({R.id.iv_previous, R.id.text_skip, R.id.btn_signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_signup:
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(mContext);
                // numberProto starts out holding only the picker's country code. If parsing
                // throws, it has no national number and the validity check below rejects it.
                Phonenumber.PhoneNumber numberProto = new Phonenumber.PhoneNumber();
                numberProto.setCountryCode(ccp.getSelectedCountryCodeAsInt());
                try {
                    // The picker's region code lets a number typed without a leading plus be read
                    // as local. For example, a region of GB gives country code 44 plus the digits
                    // as the national number.
                    numberProto = phoneUtil.parse(evPhoneNumber.getText().toString(), ccp.getSelectedCountryNameCode());
                } catch (NumberParseException e) {
                    e.printStackTrace();
                    System.err.println("NumberParseException was thrown: " + e.toString());
                }

                boolean isValid = phoneUtil.isValidNumber(numberProto);
                if (!isValid) {
                    showToastTop("Please enter correct phone number");
                    return;
                }

                if (TextUtils.isEmpty(evPhoneNumber.getText())) {
                    showToast("Phone number must not be empty.");
                } else {
                    // Passes the picker's country code and the raw text as the user typed it, not
                    // the parsed number.
                    OTPActivity.startActivityForResult(this, ccp.getSelectedCountryCode(), evPhoneNumber.getText().toString());
                }
                break;
            case R.id.text_skip:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this request code is forwarded. A cancelled OTP step leaves
        // this screen open so the number can be edited.
        if (resultCode == RESULT_OK && requestCode == PHONE_VERIFICATION) {
            Intent intent = new Intent();
            intent.putExtra("cc", data.getStringExtra("cc"));
            intent.putExtra("phonenumber", data.getStringExtra("phonenumber"));
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
