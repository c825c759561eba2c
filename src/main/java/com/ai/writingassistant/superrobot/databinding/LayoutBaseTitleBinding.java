package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the shared title bar. The letter fields point at the same views as their
 * named twins: e is ivSaveBaseTitle, k is rlTitleCoinRoot and m is rlSaveBaseTitle.
 */
public abstract class LayoutBaseTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivSaveBaseTitle;
    @NonNull
    public final View rlSaveBaseTitle;
    @NonNull
    public final TextView rlCoin;
    @NonNull
    public final View rlTitleCoinRoot;
    @NonNull
    public final ImageView e;
    @NonNull
    public final View k;
    @NonNull
    public final View m;

    public LayoutBaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle, ImageView ivRight, ImageView ivSaveBaseTitle, View rlSaveBaseTitle
        , TextView rlCoin, View rlTitleCoinRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.ivRight = ivRight;
        this.ivSaveBaseTitle = ivSaveBaseTitle;
        this.rlSaveBaseTitle = rlSaveBaseTitle;
        this.rlCoin = rlCoin;
        this.rlTitleCoinRoot = rlTitleCoinRoot;
        this.e = ivSaveBaseTitle;
        this.k = rlTitleCoinRoot;
        this.m = rlSaveBaseTitle;
    }
}
