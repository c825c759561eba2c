/*
 * Declares the purchase screen's close, title and info text views and a LinearLayout for offers as
 * final fields. The constructor sets them once, from views a subclass finds.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the purchase screens (wallet and Plus offer).
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final LinearLayout llOffers;

    /**
     * Parameter order matches the subclass's casts of array slots 1 to 4.
     */
    public ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvClose, TextView tvTitle, TextView tvInfo, LinearLayout llOffers
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
        this.tvInfo = tvInfo;
        this.llOffers = llOffers;
    }
}
