// Stand-in for NiftySlider (com.litao.slider, not served here): a horizontal slider (range, step and start value from the layout's android:valueFrom, valueTo, stepSize, value) with a thumb drawable, an effect, int-value listeners and a tip view that floats above the thumb.
package com.litao.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class NiftySlider extends View {
    private float valueFrom, valueTo = 100f, stepSize = 1f, value;
    private int lastIntValue = Integer.MIN_VALUE;
    private Drawable thumb;
    private SliderEffect<NiftySlider> effect;
    private final List<Function3<NiftySlider, Integer, Boolean, Unit>> intListeners = new ArrayList<>();
    private View tipView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float density = getResources().getDisplayMetrics().density;

    public NiftySlider(Context context) {
        this(context, null);
    }

    public NiftySlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiftySlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] ids = {android.R.attr.value, android.R.attr.stepSize, android.R.attr.valueFrom, android.R.attr.valueTo};
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids, defStyleAttr, 0);
        valueFrom = a.getFloat(Arrays.binarySearch(ids, android.R.attr.valueFrom), valueFrom);
        valueTo = a.getFloat(Arrays.binarySearch(ids, android.R.attr.valueTo), valueTo);
        stepSize = a.getFloat(Arrays.binarySearch(ids, android.R.attr.stepSize), stepSize);
        value = clamp(a.getFloat(Arrays.binarySearch(ids, android.R.attr.value), valueFrom));
        a.recycle();
    }

    public void setThumbCustomDrawable(int drawableRes) {
        thumb = ContextCompat.getDrawable(getContext(), drawableRes);
        requestLayout();
        invalidate();
    }

    public void setEffect(SliderEffect<NiftySlider> effect) {
        this.effect = effect;
        invalidate();
    }

    public void setValue(float value) {
        setValue(value, false);
    }

    /**
     * The animated flag is ignored in this stub, so the thumb jumps straight to the new value,
     * unlike NiftySlider, which slides it there when animated is true.
     */
    public void setValue(float value, boolean animated) {
        update(value, false);
    }

    public void addOnIntValueChangeListener(Function3<NiftySlider, Integer, Boolean, Unit> listener) {
        intListeners.add(listener);
    }

    /** The tip is drawn in the window's overlay, centred above the thumb. */
    public void addCustomTipView(View view) {
        tipView = view;
        if (isAttachedToWindow()) ((ViewGroup) getRootView()).getOverlay().add(view);
        upLoc();
    }

    /** Moves the tip to where the thumb now is on screen (after the slider itself has moved, e.g. scrolled). */
    public void upLoc() {
        if (tipView == null || !isAttachedToWindow()) return;
        tipView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        getLocationInWindow(at);
        int width = tipView.getMeasuredWidth(), height = tipView.getMeasuredHeight();
        int x = at[0] + (int) thumbX() - width / 2, y = at[1] - height;
        tipView.layout(x, y, x + width, y + height);
        getRootView().invalidate();
    }

    private float clamp(float v) {
        v = Math.max(valueFrom, Math.min(valueTo, v));
        if (stepSize > 0) v = valueFrom + Math.round((v - valueFrom) / stepSize) * stepSize;
        return Math.min(v, valueTo);
    }

    private void update(float newValue, boolean fromUser) {
        value = clamp(newValue);
        if (effect != null) effect.onValueChanged(this, value, fromUser);
        int intValue = Math.round(value);
        if (intValue != lastIntValue) {
            lastIntValue = intValue;
            for (Function3<NiftySlider, Integer, Boolean, Unit> listener : new ArrayList<>(intListeners)) listener.invoke(this, intValue, fromUser);
        }
        invalidate();
        upLoc();
    }

    private float thumbRadius() {
        return thumb != null ? Math.max(thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight()) / 2f : 10 * density;
    }

    private float thumbX() {
        float start = getPaddingLeft() + thumbRadius(), end = getWidth() - getPaddingRight() - thumbRadius();
        float fraction = valueTo > valueFrom ? (value - valueFrom) / (valueTo - valueFrom) : 0f;
        return start + (end - start) * fraction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius() + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tipView != null) ((ViewGroup) getRootView()).getOverlay().add(tipView);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tipView != null) ((ViewGroup) getRootView()).getOverlay().remove(tipView);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        upLoc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, half = 2 * density;
        track.set(getPaddingLeft() + thumbRadius(), centerY - half, getWidth() - getPaddingRight() - thumbRadius(), centerY + half);
        float x = thumbX();
        if (effect == null || !effect.onDrawTrack(this, canvas, track, x)) {
            paint.setColor(0xFFE0E0E0);
            canvas.drawRoundRect(track, half, half, paint);
            paint.setColor(0xFF4C8BF5);
            canvas.drawRoundRect(new RectF(track.left, track.top, x, track.bottom), half, half, paint);
        }
        if (thumb != null) {
            int w = thumb.getIntrinsicWidth() / 2, h = thumb.getIntrinsicHeight() / 2;
            thumb.setBounds((int) x - w, (int) centerY - h, (int) x + w, (int) centerY + h);
            thumb.draw(canvas);
        } else {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, centerY, thumbRadius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float start = getPaddingLeft() + thumbRadius(), end = getWidth() - getPaddingRight() - thumbRadius();
                float fraction = end > start ? (event.getX() - start) / (end - start) : 0f;
                update(valueFrom + fraction * (valueTo - valueFrom), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
