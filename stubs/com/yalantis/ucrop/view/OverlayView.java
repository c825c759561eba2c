// Stand-in for uCrop (com.yalantis.ucrop, not served here): the crop frame over the image: the largest rectangle of the target ratio inside the padding, the rest dimmed (outside a circle when asked).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    interface CropRectListener {
        void onCropRectChanged(RectF rect);
    }

    private final RectF cropRect = new RectF();
    private float targetAspectRatio = 1f;
    private boolean showCropGrid = true, circleDimmedLayer;
    private int dimmedColor = 0x8C000000;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG), gridPaint = new Paint(), dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    CropRectListener listener;

    public OverlayView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        gridPaint.setColor(0x80FFFFFF);
    }

    RectF getCropViewRect() {
        return cropRect;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        updateCropRect();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    /**
     * The frame is always the centred rectangle computed here and touch never moves or resizes it,
     * unlike uCrop's OverlayView, which lets the user drag it when freestyle crop is turned on.
     */
    private void updateCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight(), height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || targetAspectRatio <= 0) return;
        float cropWidth = Math.min(width, height * targetAspectRatio), cropHeight = cropWidth / targetAspectRatio;
        float left = getPaddingLeft() + (width - cropWidth) / 2, top = getPaddingTop() + (height - cropHeight) / 2;
        cropRect.set(left, top, left + cropWidth, top + cropHeight);
        if (listener != null) listener.onCropRectChanged(cropRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropRect.isEmpty()) return;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) outside.addOval(cropRect, Path.Direction.CW);
        else outside.addRect(cropRect, Path.Direction.CW);
        dimPaint.setColor(dimmedColor);
        canvas.drawPath(outside, dimPaint);
        if (showCropGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3, y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
        }
        if (circleDimmedLayer) canvas.drawOval(cropRect, framePaint);
        else canvas.drawRect(cropRect, framePaint);
    }
}
