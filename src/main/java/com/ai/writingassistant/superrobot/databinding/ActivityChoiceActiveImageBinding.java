/*
 * Keeps final references to the chooser's six views, supplied already cast by a subclass
 * constructor so activity code reaches them as fields. rlFinishBaseTitle and llNoData are plain
 * TextViews despite their names. A SmartRefreshLayout, a RecyclerView, a PAGView and a CardView
 * make up the rest.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.libpag.PAGView;

/**
 * Holds the views of the artwork chooser of a contest: the grid of the user's images and Next.
 */
public abstract class ActivityChoiceActiveImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView rlFinishBaseTitle;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvBody;
    @NonNull
    public final TextView llNoData;
    @NonNull
    public final PAGView pagView;
    @NonNull
    public final CardView cardNext;

    /**
     * Arguments are stored unchanged in field order. The local field count goes to
     * ViewDataBinding.
     */
    public ActivityChoiceActiveImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView rlFinishBaseTitle, SmartRefreshLayout refreshLayout, RecyclerView rvBody, TextView llNoData, PAGView pagView, CardView cardNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlFinishBaseTitle = rlFinishBaseTitle;
        this.refreshLayout = refreshLayout;
        this.rvBody = rvBody;
        this.llNoData = llNoData;
        this.pagView = pagView;
        this.cardNext = cardNext;
    }
}
