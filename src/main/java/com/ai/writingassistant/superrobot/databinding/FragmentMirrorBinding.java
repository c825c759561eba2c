/*
 * Abstract base that keeps thirteen views of one layout as public final fields, each assigned once
 * by the constructor. Most of them are typed only as View, so callers need a cast to reach any
 * widget-specific method. The TextView, LinearLayout, PAGView, SmartRefreshLayout and RecyclerView
 * fields carry their concrete types.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the mirror tab.
 */
public abstract class FragmentMirrorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCoin;
    @NonNull
    public final android.view.View rlTitleCoin;
    @NonNull
    public final android.widget.LinearLayout llCoin;
    @NonNull
    public final android.view.View titleIvGold;
    @NonNull
    public final android.view.View titleIvGold2;
    @NonNull
    public final android.view.View ivPlusTitle;
    @NonNull
    public final android.view.View cardPlusBg;
    @NonNull
    public final android.view.View titlePlusBg;
    @NonNull
    public final org.libpag.PAGView pagRefresh;
    @NonNull
    public final android.view.View rlHistory;
    @NonNull
    public final android.view.View rlSetting;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    /**
     * Thirteen positional arguments, six of them typed View. Swapping two of those compiles and
     * silently binds the wrong view to each field, so a subclass must pass them in exactly this
     * order. FragmentMirrorBindingImpl passes bindings[1] to bindings[13] in this order.
     */
    public FragmentMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCoin, android.view.View rlTitleCoin, android.widget.LinearLayout llCoin, android.view.View titleIvGold, android.view.View titleIvGold2, android.view.View ivPlusTitle, android.view.View cardPlusBg, android.view.View titlePlusBg, org.libpag.PAGView pagRefresh, android.view.View rlHistory, android.view.View rlSetting, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCoin = tvCoin;
        this.rlTitleCoin = rlTitleCoin;
        this.llCoin = llCoin;
        this.titleIvGold = titleIvGold;
        this.titleIvGold2 = titleIvGold2;
        this.ivPlusTitle = ivPlusTitle;
        this.cardPlusBg = cardPlusBg;
        this.titlePlusBg = titlePlusBg;
        this.pagRefresh = pagRefresh;
        this.rlHistory = rlHistory;
        this.rlSetting = rlSetting;
        this.refreshLayout = refreshLayout;
        this.rvBody = rvBody;
    }
}
