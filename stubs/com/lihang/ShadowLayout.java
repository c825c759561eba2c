// Stand-in for ShadowLayout (com.lihang, not served here): a frame with a rounded, elevated background whose four corners can be set apart.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Radii in px; the background keeps its colour (white when it has none) and casts a shadow. */
    public ShadowLayout setSpecialCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        int color = Color.WHITE;
        if (getBackground() instanceof ColorDrawable) color = ((ColorDrawable) getBackground()).getColor();
        else if (getBackground() instanceof GradientDrawable && ((GradientDrawable) getBackground()).getColor() != null) color = ((GradientDrawable) getBackground()).getColor().getDefaultColor();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
        setBackground(shape);
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        if (getElevation() == 0) setElevation(4 * getResources().getDisplayMetrics().density);
        return this;
    }
}
