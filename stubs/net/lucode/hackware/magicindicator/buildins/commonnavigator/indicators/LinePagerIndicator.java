// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a rounded line under the selected tab title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import java.util.Arrays;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is lineWidth wide (else as wide as the title). */
    public static final int MODE_WRAP_CONTENT = 1;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int mode;
    private List<Integer> colors;
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public float getLineHeight() { return lineHeight; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; }

    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The titles are the first child of the layer this indicator shares with them.
        if (!(getParent() instanceof ViewGroup) || !(((ViewGroup) getParent()).getChildAt(0) instanceof ViewGroup)) return;
        // The library learns where each title sits from its navigator through
        // onPositionDataProvide, but this stub reads the laid-out children of its parent's first
        // child instead.
        ViewGroup titles = (ViewGroup) ((ViewGroup) getParent()).getChildAt(0);
        View current = titles.getChildAt(position);
        if (current == null) return;
        View next = titles.getChildAt(position + 1);
        float center = current.getLeft() + current.getWidth() / 2f;
        if (next != null) center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        center += titles.getLeft();
        float width = mode == MODE_WRAP_CONTENT && lineWidth > 0 ? lineWidth : current.getWidth();
        // This stub gives each page one colour, cycling through the list, whereas the library
        // blends the two pages' colours while a scroll is in progress.
        paint.setColor(colors == null || colors.isEmpty() ? 0xFF000000 : colors.get(position % colors.size()));
        canvas.drawRoundRect(new RectF(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight()), roundRadius, roundRadius, paint);
    }
}
