// Stand-in for SuperToasts 2.0's SuperActivityToast (com.github.johnpersano.supertoasts.library).
// Shows the text for the duration through android.widget.Toast; frame, colour and animations
// have no Toast counterpart and are accepted without effect.
package com.github.johnpersano.supertoasts.library;

import android.content.Context;
import android.widget.Toast;

public class SuperActivityToast {

    private final Context mContext;
    private String mText = "";
    private int mDuration = 2000;
    private int mGravity = -1;

    private SuperActivityToast(Context context) {
        mContext = context;
    }

    public static SuperActivityToast create(Context context, Style style, int type) {
        return new SuperActivityToast(context);
    }

    public SuperActivityToast setText(String text) {
        mText = text;
        return this;
    }

    /** Duration in milliseconds: 3500 or more shows a long Toast, less a short one. */
    public SuperActivityToast setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public SuperActivityToast setFrame(int frame) {
        return this;
    }

    public SuperActivityToast setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public SuperActivityToast setColor(int color) {
        return this;
    }

    public SuperActivityToast setAnimations(int animations) {
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(mContext, mText,
                mDuration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (mGravity != -1) {
            toast.setGravity(mGravity, 0, 0);
        }
        toast.show();
    }
}
