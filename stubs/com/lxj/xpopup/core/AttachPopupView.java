// Stand-in for XPopup (com.lxj.xpopup, not served here): a popup placed below its atView (above it when there is no room or Top is asked).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public abstract class AttachPopupView extends BasePopupView {
    /** Start at the Builder's offsets; subclasses may change them before the popup is placed. */
    protected int defaultOffsetX;
    protected int defaultOffsetY;
    private boolean showUpToTarget;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void initPopupContent() {
        defaultOffsetX = popupInfo.offsetX;
        defaultOffsetY = popupInfo.offsetY;
    }

    protected boolean isShowUpToTarget() {
        return showUpToTarget;
    }

    @Override
    protected void doPosition() {
        doAttach();
    }

    @Override
    protected void prepareDefaultAnimation(View content) {
        content.setAlpha(0f);
        content.setTranslationY(showUpToTarget ? content.getHeight() / 3f : -content.getHeight() / 3f);
    }

    /** Places the content by the anchor: its left edge at the anchor's (right edges when the anchor is on the right half). */
    public void doAttach() {
        Rect anchor = anchorRect();
        if (anchor == null) return;
        int width = contentBox.getWidth(), height = contentBox.getHeight();
        PopupPosition position = popupInfo.popupPosition;
        int below = getHeight() - anchor.bottom;
        showUpToTarget = position == PopupPosition.Top
                || (position != PopupPosition.Bottom && height + defaultOffsetY > below && anchor.top > below);
        int x = (anchor.centerX() > getWidth() / 2 ? anchor.right - width : anchor.left) + defaultOffsetX;
        int y = showUpToTarget ? anchor.top - height - defaultOffsetY : anchor.bottom + defaultOffsetY;
        place(x, y);
    }

    /** The anchor's bounds in this layer's coordinates, or null without one. */
    protected Rect anchorRect() {
        View anchor = popupInfo.atView;
        if (anchor == null || anchor.getWindowToken() == null) return null;
        int[] at = new int[2], me = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(me);
        int left = at[0] - me[0], top = at[1] - me[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    protected void place(int x, int y) {
        x = Math.max(0, Math.min(x, getWidth() - contentBox.getWidth()));
        y = Math.max(0, Math.min(y, getHeight() - contentBox.getHeight()));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentBox.getLayoutParams();
        if (params.leftMargin == x && params.topMargin == y) return;
        params.leftMargin = x;
        params.topMargin = y;
        contentBox.setLayoutParams(params);
    }
}
