/*
 * Holds final references to fourteen views of a history layout, so fragment code can reach them
 * without lookups; a generated subclass finds the views and passes them in. The fields are set
 * once in the constructor and never change. They include a coordinator layout with an app bar, a
 * refresh layout with a RecyclerView and a PAG animation, a card with a blur view, and three
 * relative layouts alongside three image views.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNewHistoryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final org.libpag.PAGView animationView;
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.blurview.RealtimeBlurView blurView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout middleLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * The parameter order differs from the field order, and subclasses must pass views in this
     * order. Types alone do not tell the three RelativeLayout or three ImageView arguments apart,
     * so swapping topLayout and bottomLayout would compile and silently bind the wrong views.
     */
    public FragmentNewHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView, ImageView firstImage, ImageView secondImage, ImageView thirdImage, CoordinatorLayout coordinatorLayout, LinearLayoutCompat contentLayout, com.google.android.material.appbar.AppBarLayout appBarLayout
        , org.libpag.PAGView animationView, com.ai.writingassistant.superrobot.widget.blurview.RealtimeBlurView blurView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , RelativeLayout topLayout, RelativeLayout middleLayout, RelativeLayout bottomLayout, androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // Hands the local field count to ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.appBarLayout = appBarLayout;
        this.animationView = animationView;
        this.blurView = blurView;
        this.refreshLayout = refreshLayout;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
    }
}
