/*
 * Abstract holder for the push-permission pop-up's close card, a LinearLayout, two text views and
 * a divider View. A subclass supplies these views from the inflated tree.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the push-permission pop-ups.
 */
public abstract class PopPushPermissionsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardClose;
    @NonNull
    public final LinearLayout llAuto;
    @NonNull
    public final TextView tvAutoStart;
    @NonNull
    public final TextView tvNotification;
    @NonNull
    public final View viewCut;

    /**
     * Order matters: tvAutoStart and tvNotification share a type, so swapping them at the call
     * site compiles and silently crosses the two.
     */
    public PopPushPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardClose, LinearLayout llAuto, TextView tvAutoStart, TextView tvNotification, View viewCut
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardClose = cardClose;
        this.llAuto = llAuto;
        this.tvAutoStart = tvAutoStart;
        this.tvNotification = tvNotification;
        this.viewCut = viewCut;
    }
}
