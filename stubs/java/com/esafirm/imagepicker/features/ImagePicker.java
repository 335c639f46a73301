// Stand-in for the esafirm image picker's ImagePicker (com.esafirm.imagepicker.features): start()
// opens the system image picker for a result under the given request code, and getImages turns
// that result into an Image with a file path (a content URI is copied to a file in the cache dir).
// The other builder options have no system-picker counterpart and are accepted without effect.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    // getImages has no context of its own; the one from the last create() serves it.
    private static Context sAppContext;

    private final Activity mActivity;

    private ImagePicker(Activity activity) {
        mActivity = activity;
    }

    public static ImagePicker create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new ImagePicker(activity);
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker enableLog(boolean isEnable) {
        return this;
    }

    public ImagePicker limit(int count) {
        return this;
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** The picked image, or null when the result carries none or it cannot be read. */
    public static List<Image> getImages(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            file = new File(sAppContext.getCacheDir(), "picked_" + System.currentTimeMillis());
            try {
                InputStream in = sAppContext.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                return null;
            }
        }
        List<Image> images = new ArrayList<>();
        images.add(new Image(0, file.getName(), file.getPath()));
        return images;
    }
}
