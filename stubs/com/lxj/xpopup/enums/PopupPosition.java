// Stand-in for XPopup (com.lxj.xpopup, not served here): the side an attached popup is forced to.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Top, Bottom
}
