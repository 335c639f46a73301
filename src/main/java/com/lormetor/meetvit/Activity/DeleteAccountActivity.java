/*
 * Inflates its layout and nothing else; it extends AppCompatActivity directly, so none of the
 * base-class helpers apply.
 */
package com.lormetor.meetvit.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lormetor.meetvit.R;

public class DeleteAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
    }
}
