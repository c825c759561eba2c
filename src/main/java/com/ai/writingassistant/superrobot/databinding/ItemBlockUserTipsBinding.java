/*
 * Abstract binding base holding the single TextView of one tip line, assigned once in the
 * constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one tip of the block pop-up.
 */
public abstract class ItemBlockUserTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTip;

    public ItemBlockUserTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTip = tvTip;
    }
}
