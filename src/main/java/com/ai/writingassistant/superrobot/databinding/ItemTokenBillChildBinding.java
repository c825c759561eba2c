/*
 * Keeps the avatar view, a RoundImage, and the title TextView of one bill entry as final fields,
 * set from views that a subclass passes to the constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one token bill.
 */
public abstract class ItemTokenBillChildBinding extends ViewDataBinding {
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.RoundImage avatar;
    @NonNull
    public final android.widget.TextView titleText;

    public ItemTokenBillChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ai.writingassistant.superrobot.widget.RoundImage avatar, android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.titleText = titleText;
    }
}
