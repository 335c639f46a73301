/*
 * Asks for the birth date in the phone signup flow, stores the derived age in the shared
 * PhoneNumberSignup holder and moves on to the gender screen. onCreate fills the field with the
 * latest allowed date and stores a default age of 18. It then installs a picker bounded by 1
 * January 1920 and that latest date. Each picked date updates myCalendar, the stored age and the
 * field text. A success result that comes back under PHONE_SIGNUP is passed up to the caller and
 * closes this screen.
 */
package com.lormetor.meetvit.Activity.PhoneNumberSignup;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meetvit.Activity.BaseAppCompatActivity;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SignupBirthdayActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.tv_public_age)
    TextView tvPublicAge;
    @BindView(R.id.btn_birthdate)
    Button btnBirthdate;
    /**
     * Holds the picked date and seeds the picker; until a date is picked it holds the current date
     * and time.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar myCalendar_min = Calendar.getInstance();
    Calendar myCalendar_max = Calendar.getInstance();
    /**
     * Captured once when the activity is created and used as today's date in the age calculation.
     */
    Calendar myCalendar_current = Calendar.getInstance();
    String dateFormat = "dd/MM/yyyy";
    /**
     * Locale.US keeps the formatted digits ASCII whatever the device language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
    int Date, Month, Year;

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SignupBirthdayActivity.class), SignupEmailActivity.PHONE_SIGNUP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_birthday);
        ButterKnife.bind(this);
        // Users must be at least 18 years old
        myCalendar_max.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 18);

        // Matches the prefilled date, so continuing without opening the picker still leaves an age
        // stored.
        PhoneNumberSignup.getInstance().setYears("18");
        long maxdate = myCalendar_max.getTimeInMillis();

        // For example, on 15/06/2024 the field shows 15/06/2006.
        String datemax = sdf.format(maxdate);
        etBirthday.setText(datemax);
        // The time of day stays at the current time.
        myCalendar_min.set(Calendar.YEAR, 1920);
        myCalendar_min.set(Calendar.MONTH, Calendar.JANUARY);
        myCalendar_min.set(Calendar.DAY_OF_MONTH, 1);
        datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Age counts whole years: one less while this year's birthday is still to come. A
                // birth on 20/12/2000 picked on 15/06/2024 gives 23.
                int age_dif = myCalendar_current.get(Calendar.YEAR) - year;
                if (month > myCalendar_current.get(Calendar.MONTH) || (month == myCalendar_current.get(Calendar.MONTH)
                        && dayOfMonth > myCalendar_current.get(Calendar.DAY_OF_MONTH))) {
                    age_dif--;
                }
                // The age is stored as a string, and 18 or less is stored as "18"; because the
                // picker stops at the 18-year limit, this covers a date picked exactly on that
                // limit.
                if (age_dif > 18) {
                    PhoneNumberSignup.getInstance().setYears("" + age_dif);
                } else {
                    PhoneNumberSignup.getInstance().setYears("18");
                }
                updateDate();


            }
        };

        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the last picked date, or on today's date before any pick.
                DatePickerDialog dialog = new DatePickerDialog(SignupBirthdayActivity.this, datePickerListener,
                        myCalendar.get(Calendar.YEAR), myCalendar
                        .get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH));

                // The bounds are set on each new dialog, so no date before 1920 or after the
                // 18-year limit can be chosen.
                dialog.getDatePicker().setMinDate(myCalendar_min.getTimeInMillis());
                dialog.getDatePicker().setMaxDate(myCalendar_max.getTimeInMillis());
                dialog.show();
            }
        });
    }

    private void updateDate() {
        String date = sdf.format(myCalendar.getTime());
        etBirthday.setText(date);

    }

    DatePickerDialog.OnDateSetListener datePickerListener;

    @OnClick({R.id.iv_previous, R.id.btn_birthdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                finish();
                break;
            case R.id.btn_birthdate:
                // The field is prefilled in onCreate, so this fires only if its text has been
                // removed.
                if (TextUtils.isEmpty(etBirthday.getText())) {
                    showToast("Birth date must not be empty.");
                } else {
                    SignupGenderActivity.startActivityForResult(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a success from the next step so the whole chain closes back to the screen that
        // started it.
        if (resultCode == Activity.RESULT_OK && requestCode == SignupEmailActivity.PHONE_SIGNUP) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
