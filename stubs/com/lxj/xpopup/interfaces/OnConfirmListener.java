// Stand-in for XPopup (com.lxj.xpopup, not served here): the confirm callback of the project's popups.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
