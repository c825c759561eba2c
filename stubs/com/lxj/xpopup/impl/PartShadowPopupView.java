// Stand-in for XPopup (com.lxj.xpopup, not served here): a popup that drops down from its atView, the shadow covering only what lies below the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void prepareDefaultAnimation(View content) {
        content.setTranslationY(-content.getHeight());
    }

    /** The whole layer starts at the anchor's bottom edge. */
    @Override
    protected void doPosition() {
        View anchor = popupInfo.atView;
        if (anchor == null || !(getParent() instanceof View)) return;
        int[] at = new int[2], host = new int[2];
        anchor.getLocationInWindow(at);
        ((View) getParent()).getLocationInWindow(host);
        int top = Math.max(0, at[1] - host[1] + anchor.getHeight() + popupInfo.offsetY);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params.topMargin == top) return;
        params.topMargin = top;
        setLayoutParams(params);
    }
}
