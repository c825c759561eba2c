/*
 * Abstract holder for the result pop-up's image and two text views. A subclass pulls them out of
 * the inflated tree and passes them to the constructor, which keeps them in final fields and hands
 * the local field count straight to ViewDataBinding.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the pop-up about a contest's result.
 */
public abstract class PopNotifyRankingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSureConfirmSurePop;

    public PopNotifyRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage, TextView tvContent, TextView tvSureConfirmSurePop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvContent = tvContent;
        this.tvSureConfirmSurePop = tvSureConfirmSurePop;
    }
}
