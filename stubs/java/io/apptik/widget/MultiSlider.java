// Stand-in for io.apptik.widget.MultiSlider (the served 1.2 lacks setOnTrackingChangeListener): a
// two-thumb range slider. Touch moves the nearest thumb, kept between its neighbours; tracking
// starts on touch down and stops on touch up. From XML it reads android:min and android:max; the
// range and thumbs take the theme's accent colour.
package io.apptik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class MultiSlider extends View {

    // Sorted, as obtainStyledAttributes needs: android:max (0x01010136), android:min (0x01010583).
    private static final int[] ATTRS = {android.R.attr.max, android.R.attr.min};

    /**
     * Fixed at two thumbs; the apptik MultiSlider lets the number of thumbs be set.
     */
    private final Thumb[] mThumbs = {new Thumb(), new Thumb()};
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private int mMin = 0;
    private int mMax = 100;
    private Thumb mDragged;
    private OnThumbValueChangeListener mOnThumbValueChangeListener;
    private OnTrackingChangeListener mOnTrackingChangeListener;

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int thumbIndex);

        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int thumbIndex);
    }

    public class Thumb {

        private int value;

        public int getValue() {
            return value;
        }

        /** Sets the value, clamped to the slider's min and max. */
        public Thumb setValue(int value) {
            setThumbValue(this, value);
            return this;
        }
    }

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mTrackPaint.setColor(Color.LTGRAY);
        mTrackPaint.setStrokeWidth(2 * density);
        TypedValue accent = new TypedValue();
        int color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.DKGRAY;
        mRangePaint.setColor(color);
        mRangePaint.setStrokeWidth(4 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            mMax = a.getInt(0, mMax);
            mMin = a.getInt(1, mMin);
            a.recycle();
        }
        mThumbs[0].value = mMin;
        mThumbs[1].value = mMax;
    }

    public void setMin(int min) {
        mMin = min;
        for (Thumb thumb : mThumbs) {
            setThumbValue(thumb, thumb.value);
        }
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        for (Thumb thumb : mThumbs) {
            setThumbValue(thumb, thumb.value);
        }
        invalidate();
    }

    public Thumb getThumb(int index) {
        return mThumbs[index];
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        mOnThumbValueChangeListener = listener;
    }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) {
        mOnTrackingChangeListener = listener;
    }

    private void setThumbValue(Thumb thumb, int value) {
        value = Math.max(mMin, Math.min(mMax, value));
        if (thumb.value == value) {
            return;
        }
        thumb.value = value;
        invalidate();
        if (mOnThumbValueChangeListener != null) {
            mOnThumbValueChangeListener.onValueChanged(this, thumb, indexOf(thumb), value);
        }
    }

    private int indexOf(Thumb thumb) {
        return thumb == mThumbs[0] ? 0 : 1;
    }

    private float left() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - mThumbRadius - left());
    }

    private float xOf(int value) {
        return left() + trackWidth() * (value - mMin) / Math.max(1, mMax - mMin);
    }

    private int valueAt(float x) {
        return mMin + Math.round((x - left()) / trackWidth() * (mMax - mMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * mThumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left(), y, left() + trackWidth(), y, mTrackPaint);
        canvas.drawLine(xOf(mThumbs[0].value), y, xOf(mThumbs[1].value), y, mRangePaint);
        for (Thumb thumb : mThumbs) {
            canvas.drawCircle(xOf(thumb.value), y, mThumbRadius, mRangePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The nearer thumb moves; on a tie the one on the side of the touch does.
                float d0 = Math.abs(x - xOf(mThumbs[0].value));
                float d1 = Math.abs(x - xOf(mThumbs[1].value));
                mDragged = d0 < d1 || (d0 == d1 && x < xOf(mThumbs[0].value)) ? mThumbs[0] : mThumbs[1];
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mOnTrackingChangeListener != null) {
                    mOnTrackingChangeListener.onStartTrackingTouch(this, mDragged, indexOf(mDragged));
                }
                moveDragged(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragged != null) {
                    moveDragged(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragged != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveDragged(event.getX());
                    }
                    Thumb thumb = mDragged;
                    mDragged = null;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (mOnTrackingChangeListener != null) {
                        mOnTrackingChangeListener.onStopTrackingTouch(this, thumb, indexOf(thumb));
                    }
                }
                return true;
        }
        return false;
    }

    // The lower thumb stays at or below the upper one, and the upper at or above the lower.
    private void moveDragged(float x) {
        int value = valueAt(x);
        if (mDragged == mThumbs[0]) {
            value = Math.min(value, mThumbs[1].value);
        } else {
            value = Math.max(value, mThumbs[0].value);
        }
        setThumbValue(mDragged, value);
    }
}
