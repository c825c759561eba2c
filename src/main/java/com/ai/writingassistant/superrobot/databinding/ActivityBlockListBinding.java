/*
 * Keeps final references to the block list's views so callers read them as fields instead of
 * searching the hierarchy. A subclass constructor has already located and cast each view before
 * handing it in. The references are fixed for the life of the binding.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the block list (BlockListActivity).
 */
public abstract class ActivityBlockListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llSearchType;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.TextView rlSearch;
    @NonNull
    public final org.libpag.PAGView pagView;
    @NonNull
    public final android.widget.LinearLayout llNoData;
    /**
     * This is the binding of an included layout, not a view. Its root sits inside llNoData.
     */
    @NonNull
    public final com.ai.writingassistant.superrobot.databinding.LayoutBlockNoDataBinding noDataLayout;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    /**
     * The local field count goes straight to ViewDataBinding, which sizes its observer slots from
     * it. Each view argument is stored unchanged.
     */
    public ActivityBlockListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llSearchType, android.widget.TextView textView, android.widget.EditText editText, android.widget.TextView rlSearch, org.libpag.PAGView pagView, android.widget.LinearLayout llNoData, com.ai.writingassistant.superrobot.databinding.LayoutBlockNoDataBinding noDataLayout, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSearchType = llSearchType;
        this.textView = textView;
        this.editText = editText;
        this.rlSearch = rlSearch;
        this.pagView = pagView;
        this.llNoData = llNoData;
        this.noDataLayout = noDataLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.rvBody = rvBody;
    }
}
