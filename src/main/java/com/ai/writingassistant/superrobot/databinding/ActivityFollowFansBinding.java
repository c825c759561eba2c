/*
 * Declares final references to twelve parts of a layout: eleven views and one nested binding for
 * an included title layout. A subclass passes them to the constructor in parameter order, and each
 * is stored once in the field of the same position. Because titleToolbar is a binding rather than
 * a View, the subclass must also forward invalidation, pending checks, rebinds and the lifecycle
 * owner to it.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the followers and following lists (FollowFansActivity).
 */
public abstract class ActivityFollowFansBinding extends ViewDataBinding {
    /**
     * A nested binding object rather than a view. Its views are reached through its own fields,
     * and its binding cycle runs only when the containing binding forwards to it.
     */
    @NonNull
    public final com.ai.writingassistant.superrobot.databinding.LayoutCloseTitleBinding titleToolbar;
    @NonNull
    public final android.widget.TextView rlFinishBaseTitle;
    /**
     * Typed as the MagicIndicator library view, so the layout must use that class at the matching
     * position.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final android.widget.LinearLayout llSearchType;
    @NonNull
    public final android.widget.TextView tvSearchType;
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView rlSearch;
    @NonNull
    public final android.widget.TextView rlSort;
    @NonNull
    public final org.libpag.PAGView pagView;
    @NonNull
    public final android.widget.TextView llNoData;
    /**
     * Typed as SmartRefreshLayout, so the matching layout element must be that class or a subclass
     * of it.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBody;

    public ActivityFollowFansBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ai.writingassistant.superrobot.databinding.LayoutCloseTitleBinding titleToolbar, android.widget.TextView rlFinishBaseTitle, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, android.widget.LinearLayout llSearchType, android.widget.TextView tvSearchType, android.widget.EditText etContent, android.widget.TextView rlSearch, android.widget.TextView rlSort, org.libpag.PAGView pagView, android.widget.TextView llNoData, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, androidx.recyclerview.widget.RecyclerView rvBody
    ) {
        // _localFieldCount comes from the subclass and sizes the base class's observed-field table
        // before the fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleToolbar = titleToolbar;
        this.rlFinishBaseTitle = rlFinishBaseTitle;
        this.magicIndicator = magicIndicator;
        this.llSearchType = llSearchType;
        this.tvSearchType = tvSearchType;
        this.etContent = etContent;
        this.rlSearch = rlSearch;
        this.rlSort = rlSort;
        this.pagView = pagView;
        this.llNoData = llNoData;
        this.smartRefreshLayout = smartRefreshLayout;
        this.rvBody = rvBody;
    }
}
