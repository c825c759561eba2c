// Stand-in for XPopup (com.lxj.xpopup, not served here): the cancel callback of the project's confirm popups.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
