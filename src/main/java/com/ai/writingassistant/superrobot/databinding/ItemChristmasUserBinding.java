/*
 * Gives typed access to six views of one list row, two images and four text views, among them a
 * nickname and a reward with its unit. A concrete subclass locates the views and passes them to
 * the constructor, which stores each in a final field.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one winner of the Christmas wheel.
 */
public abstract class ItemChristmasUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    /**
     * Declared as a TextView, not an ImageView, so callers must treat it as text.
     */
    @NonNull
    public final TextView ivPlusHead;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final ImageView ivLevelLogo;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvRewardUnit;

    public ItemChristmasUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar, TextView ivPlusHead, TextView tvNickname, ImageView ivLevelLogo, TextView tvReward, TextView tvRewardUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.ivPlusHead = ivPlusHead;
        this.tvNickname = tvNickname;
        this.ivLevelLogo = ivLevelLogo;
        this.tvReward = tvReward;
        this.tvRewardUnit = tvRewardUnit;
    }
}
