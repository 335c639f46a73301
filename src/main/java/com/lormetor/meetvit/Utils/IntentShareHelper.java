/*
 * Builds an ACTION_SEND Intent with the text, plus an image stream when a file Uri is given. The
 * public methods differ only in the package they pass, and null means no preferred app. A named
 * app that is installed gets the Intent directly; otherwise the Intent goes through a chooser.
 */
package com.lormetor.meetvit.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a text, and an optional file, with one app when it is installed, otherwise through the
 * system chooser.
 */
public class IntentShareHelper {

    public static void shareOnAll(Activity activity, String textBody, Uri fileUri) {
        share(activity, null, textBody, fileUri);
    }

    public static void shareOnFacebook(Activity activity, String textBody, Uri fileUri) {
        share(activity, "com.facebook.katana", textBody, fileUri);
    }

    public static void shareOnTwitter(Activity activity, String textBody, Uri fileUri) {
        share(activity, "com.twitter.android", textBody, fileUri);
    }

    public static void shareOnWhatsapp(Activity activity, String textBody, Uri fileUri) {
        share(activity, "com.whatsapp", textBody, fileUri);
    }

    private static void share(Activity activity, String packageName, String textBody, Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, textBody);
        if (fileUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (packageName != null) {
            intent.setPackage(packageName);
            // Returns null when no installed activity in that package accepts the Intent, for
            // example when the app is not installed.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
            // Clearing the package lets the chooser list every matching app instead of none.
            intent.setPackage(null);
        }
        activity.startActivity(Intent.createChooser(intent, "Share with friends"));
    }
}
