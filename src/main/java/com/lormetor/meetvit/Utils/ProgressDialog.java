package com.lormetor.meetvit.Utils;

import android.app.Dialog;
import android.content.Context;

import com.lormetor.meetvit.R;

/**
 * A spinner on a transparent dialog, shown while a request runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        setContentView(R.layout.dialog_progress);
    }
}
