/*
 * Gives callers a ranking tab's root layout and title as final fields; here the root layout itself
 * is one of the exposed views.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one ranking tab.
 */
public abstract class ItemRankingMainTopBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass supplies the root from slot 0 and the title from slot 1.
     */
    public ItemRankingMainTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
