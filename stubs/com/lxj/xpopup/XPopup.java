// Stand-in for XPopup (com.lxj.xpopup, not served here): the Builder that collects a popup's options and hands them over.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        /**
         * The context is dropped in this stub, unlike XPopup, whose Builder keeps it; here the
         * popup relies only on the context it was built with, through its own getContext().
         */
        public Builder(Context context) {
        }

        public Builder animationDuration(int duration) { popupInfo.animationDuration = duration; return this; }

        public Builder atView(View view) { popupInfo.atView = view; return this; }

        public Builder autoDismiss(boolean autoDismiss) { popupInfo.autoDismiss = autoDismiss; return this; }

        public Builder autoOpenSoftInput(boolean open) { popupInfo.autoOpenSoftInput = open; return this; }

        public Builder customHostLifecycle(Lifecycle lifecycle) { popupInfo.hostLifecycle = lifecycle; return this; }

        public Builder dismissOnBackPressed(boolean dismiss) { popupInfo.isDismissOnBackPressed = dismiss; return this; }

        public Builder dismissOnTouchOutside(boolean dismiss) { popupInfo.isDismissOnTouchOutside = dismiss; return this; }

        public Builder enableDrag(boolean enable) { popupInfo.enableDrag = enable; return this; }

        public Builder hasShadowBg(boolean hasShadowBg) { popupInfo.hasShadowBg = hasShadowBg; return this; }

        public Builder isClickThrough(boolean clickThrough) { popupInfo.isClickThrough = clickThrough; return this; }

        public Builder isDestroyOnDismiss(boolean destroy) { popupInfo.isDestroyOnDismiss = destroy; return this; }

        public Builder isLightNavigationBar(boolean light) { popupInfo.isLightNavigationBar = light; return this; }

        public Builder isThreeDrag(boolean threeDrag) { popupInfo.isThreeDrag = threeDrag; return this; }

        public Builder isViewMode(boolean viewMode) { popupInfo.isViewMode = viewMode; return this; }

        public Builder moveUpToKeyboard(boolean moveUp) { popupInfo.moveUpToKeyboard = moveUp; return this; }

        public Builder navigationBarColor(int color) { popupInfo.navigationBarColor = color; return this; }

        public Builder offsetX(int offsetX) { popupInfo.offsetX = offsetX; return this; }

        public Builder offsetY(int offsetY) { popupInfo.offsetY = offsetY; return this; }

        public Builder popupAnimation(PopupAnimation animation) { popupInfo.popupAnimation = animation; return this; }

        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }

        public Builder popupWidth(int width) { popupInfo.popupWidth = width; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        public Builder shadowBgColor(int color) { popupInfo.shadowBgColor = color; return this; }

        /** Gives the popup these options and returns it, to show. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
