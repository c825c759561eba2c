// Stand-in for XPopup (com.lxj.xpopup, not served here): confirm callback that carries the entered or chosen text.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
