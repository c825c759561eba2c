/*
 * Gives typed, final access to the one notifySwitch SwitchCompat, found by id in the subclass and
 * passed in once.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the notification switch for a followed user.
 */
public abstract class PopManagerOthersNotifyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat notifySwitch;

    /**
     * Stores the switch reference unchanged after the base class takes the root.
     */
    public PopManagerOthersNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat notifySwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notifySwitch = notifySwitch;
    }
}
