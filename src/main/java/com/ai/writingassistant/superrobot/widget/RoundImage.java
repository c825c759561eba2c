/*
 * Clips its image to a rounded rectangle whose corner radius is kept in a field that the outline
 * provider reads. setRadius updates that field, switches clipping on or off and asks for the
 * outline to be rebuilt.
 */
package com.ai.writingassistant.superrobot.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to rounded corners of radius px (0 = square corners).
 */
public class RoundImage extends AppCompatImageView {
    private int radius;

    public RoundImage(Context context) {
        this(context, null);
    }

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline spans the view's current size, so it follows resizes. The radius is
                // read on each call, so later setRadius values take effect.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // A radius of 0 or less turns clipping off entirely.
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
