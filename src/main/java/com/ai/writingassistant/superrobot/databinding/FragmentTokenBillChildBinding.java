/*
 * Abstract base keeping five parts of one layout as public final fields: an included
 * LayoutBillTopBinding, a PAGView, a TextView, a SmartRefreshLayout and a RecyclerView.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a token bill list (TokenBillChildFragment).
 */
public abstract class FragmentTokenBillChildBinding extends ViewDataBinding {
    @NonNull
    public final com.ai.writingassistant.superrobot.databinding.LayoutBillTopBinding c;
    @NonNull
    public final org.libpag.PAGView d;
    @NonNull
    public final android.widget.TextView b;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout e;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView f;

    /**
     * Parameters come in the order c, d, b, e, f rather than alphabetically, and each is assigned
     * to the field of the same name. A subclass must pass its views in exactly this order.
     */
    public FragmentTokenBillChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ai.writingassistant.superrobot.databinding.LayoutBillTopBinding c, org.libpag.PAGView d, android.widget.TextView b, com.scwang.smart.refresh.layout.SmartRefreshLayout e, androidx.recyclerview.widget.RecyclerView f
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.d = d;
        this.b = b;
        this.e = e;
        this.f = f;
    }
}
