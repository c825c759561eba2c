/*
 * Holds the views of a list layout: a refresh layout, a PAG animation, a RecyclerView, a
 * LinearLayout and the binding of an included no-data layout. Two extra fields point at the same
 * objects under other names, so either name reaches the same view.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRoleChatPlayedBinding extends ViewDataBinding {
    @NonNull
    public final org.libpag.PAGView animationView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout innerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final LayoutNoDataBinding noDataBinding;

    /** The names RoleChatPlayedFragment uses for the list and the no-data container. */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;
    @NonNull
    public final LinearLayout llNoData;

    /**
     * The included layout arrives as its own binding object through the noData parameter. rvBody
     * and llNoData are plain aliases of recyclerView and innerLayout, assigned from the same
     * arguments.
     */
    public FragmentRoleChatPlayedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout innerLayout, LayoutNoDataBinding noData, org.libpag.PAGView animationView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.refreshLayout = refreshLayout;
        this.innerLayout = innerLayout;
        this.recyclerView = recyclerView;
        this.noDataBinding = noData;
        this.rvBody = recyclerView;
        this.llNoData = innerLayout;
    }
}
