// Stand-in for uCrop 2.2.0's UCrop (com.yalantis.ucrop.UCrop); the served AAR is built on the old
// support library. Holds only what the app reads: the request code and the result's output URI.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
    }
}
