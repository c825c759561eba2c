// Stand-in for libpag (org.libpag, a native renderer Robolectric cannot load): a view that shows nothing animated, only its file's still image (fitted inside, centred) where the file has one; play() reports start and, for a finite repeat count, the end.
package org.libpag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private PAGFile composition;
    private int repeatCount = 1;
    private int scaleMode;
    private double progress;
    private boolean playing;
    private final List<PAGViewListener> listeners = new ArrayList<>();

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap still = composition == null ? null : composition.still;
        if (still == null) return;
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, still.getWidth(), still.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(still, fit, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /** 0 repeats for ever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int repeatCount() {
        return repeatCount;
    }

    /**
     * The mode is stored but ignored, because onDraw always fits the still image centred inside
     * the view, whereas libpag scales by the chosen mode.
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (playing) return;
        playing = true;
        for (PAGViewListener listener : new ArrayList<>(listeners)) listener.onAnimationStart(this);
        if (repeatCount > 0) {
            // The stub does not play for the file's duration times the repeat count. It ends on
            // the next main-thread pass and jumps progress to 1, with no update or repeat
            // callbacks.
            post(() -> {
                if (!playing) return;
                playing = false;
                progress = 1.0;
                for (PAGViewListener listener : new ArrayList<>(listeners)) listener.onAnimationEnd(this);
            });
        }
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) listener.onAnimationCancel(this);
    }
}
