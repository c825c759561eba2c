/*
 * Stores the three TextViews of a level details layout, tvClose, tvLevel and tvGrowth, in final
 * fields. ActivityLevelDetailsBindingImpl passes them in that order.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the level details screen.
 */
public abstract class ActivityLevelDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvGrowth;

    /**
     * The three arguments share one type, so their order alone decides which field gets which
     * view.
     */
    public ActivityLevelDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvClose, TextView tvLevel, TextView tvGrowth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClose = tvClose;
        this.tvLevel = tvLevel;
        this.tvGrowth = tvGrowth;
    }
}
