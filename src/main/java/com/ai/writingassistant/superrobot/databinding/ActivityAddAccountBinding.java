/*
 * Abstract binding that keeps final references to six views, three TextViews and three
 * LinearLayouts, passed in once by ActivityAddAccountBindingImpl.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the first-launch account offer.
 */
public abstract class ActivityAddAccountBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWhy;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvRestore;
    @NonNull
    public final LinearLayout llConnect;
    @NonNull
    public final LinearLayout llLogin;

    /**
     * Parameter order matches slots 1 to 6 of the Impl's id table. _localFieldCount is 0 there, so
     * no observable fields are tracked.
     */
    public ActivityAddAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvWhy, LinearLayout llTips, TextView tvSkip, TextView tvRestore, LinearLayout llConnect, LinearLayout llLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWhy = tvWhy;
        this.llTips = llTips;
        this.tvSkip = tvSkip;
        this.tvRestore = tvRestore;
        this.llConnect = llConnect;
        this.llLogin = llLogin;
    }
}
