// Stand-in for XPopup (com.lxj.xpopup, not served here): the show animations the code picks.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, ScaleAlphaFromRightTop, ScrollAlphaFromBottom, ScrollAlphaFromRight, ScrollAlphaFromTop
}
