/*
 * Abstract base keeping a PAGView, a SmartRefreshLayout and a RecyclerView of one layout as public
 * final fields, assigned once in the constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the favourite folders tab.
 */
public abstract class FragmentImageFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final org.libpag.PAGView animationView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    /**
     * Arguments are positional; a subclass must pass them in the order animationView,
     * refreshLayout, rvBody.
     */
    public FragmentImageFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , org.libpag.PAGView animationView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.refreshLayout = refreshLayout;
        this.rvBody = rvBody;
    }
}
