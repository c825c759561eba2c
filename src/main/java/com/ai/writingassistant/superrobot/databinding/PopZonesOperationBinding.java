package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the row list of the attached operation menu.
 */
public abstract class PopZonesOperationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutContent;

    public PopZonesOperationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
    }
}
