/*
 * Sends a verification code when created and checks the typed code with PhoneSignIn, using the
 * number built by getFullNumber both times. The result reaches the caller under
 * PhoneNumberActivity.PHONE_VERIFICATION. A wrong code keeps the screen open for another try, and
 * backing out returns RESULT_CANCELED because no result is set.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lormetor.meetvit.R;

import phonesignin.PhoneSignIn;

/**
 * Sends a code to the number from PhoneNumberActivity and checks the one typed. The right code
 * returns RESULT_OK with "cc" and "phonenumber".
 */
public class OTPActivity extends BaseAppCompatActivity {

    TextView tvNumber;
    EditText etCode;
    Button btnVerify;

    String cc = "";
    String phonenumber = "";

    /**
     * Uses PhoneNumberActivity.PHONE_VERIFICATION as the request code, which is the code
     * LoginActivity matches when it reads "cc" and "phonenumber".
     */
    public static void startActivityForResult(Activity activity, String cc, String phonenumber) {
        Intent intent = new Intent(activity, OTPActivity.class);
        intent.putExtra("cc", cc);
        intent.putExtra("phonenumber", phonenumber);
        activity.startActivityForResult(intent, PhoneNumberActivity.PHONE_VERIFICATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        tvNumber = findViewById(R.id.tv_number);
        etCode = findViewById(R.id.et_code);
        btnVerify = findViewById(R.id.btn_verify);

        // Both extras must be present, as startActivityForResult puts them; with no extras,
        // getExtras returns null.
        cc = getIntent().getExtras().getString("cc");
        phonenumber = getIntent().getExtras().getString("phonenumber");
        tvNumber.setText(getFullNumber());

        // The code is sent on every onCreate, so a recreation such as a rotation sends another
        // one.
        PhoneSignIn.sendCode(getFullNumber());

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty rejects only an empty field; a code of spaces is passed on to verify.
                if (TextUtils.isEmpty(etCode.getText())) {
                    showToast("Code must not be empty.");
                } else if (!PhoneSignIn.verify(getFullNumber(), etCode.getText().toString())) {
                    showOKAlert("You have entered wrong code.", null);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("cc", cc);
                    intent.putExtra("phonenumber", phonenumber);
                    // The result carries the same cc and phonenumber that came in, unchanged.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * PhoneNumberActivity passes the country code without "+", e.g. "91" and "9876543210" give
     * "+919876543210".
     */
    String getFullNumber() {
        return "+" + cc + phonenumber;
    }
}
