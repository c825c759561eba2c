// Stand-in for XPopup (com.lxj.xpopup, not served here): the options an XPopup.Builder gives its popup.
package com.lxj.xpopup.core;

import android.view.View;
import androidx.lifecycle.Lifecycle;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Only read by the popups themselves: whether a confirm closes them. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean isDestroyOnDismiss;
    public boolean isViewMode;
    public boolean isClickThrough;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public int popupWidth;
    /** Read when the show animation starts, so popups may still change it in onCreate or doAttach. */
    public PopupAnimation popupAnimation;
    public int animationDuration = 300;
    public Lifecycle hostLifecycle;
    public boolean enableDrag = true;
    public boolean isThreeDrag;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public int navigationBarColor;
    public boolean isLightNavigationBar;
    public XPopupCallback xPopupCallback;
}
