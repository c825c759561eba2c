// Stand-in for XPopup (com.lxj.xpopup, not served here): an attached popup placed left (PopupPosition.Left) or right of its anchor, centred on it vertically.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import com.lxj.xpopup.enums.PopupPosition;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    public void doAttach() {
        Rect anchor = anchorRect();
        if (anchor == null) return;
        int width = contentBox.getWidth(), height = contentBox.getHeight();
        boolean left = popupInfo.popupPosition == PopupPosition.Left || anchor.right + width > getWidth();
        int x = left ? anchor.left - width - defaultOffsetX : anchor.right + defaultOffsetX;
        place(x, anchor.centerY() - height / 2 + defaultOffsetY);
    }
}
