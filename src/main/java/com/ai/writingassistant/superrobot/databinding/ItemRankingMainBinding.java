/*
 * Holds the views of a ranking row and the UserInfo it shows. The subclass decides how setUserInfo
 * marks the row for rebinding. getUserInfo returns whatever was last stored, or null before any
 * set.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import com.ai.writingassistant.superrobot.model.main.UserInfo;

/**
 * Holds the views of one user of a ranking below the top three; userInfo fills the name.
 */
public abstract class ItemRankingMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final CardView cardHead;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView ivPlusHead;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivLevelLogo;

    /**
     * Protected so the subclass can write it in setUserInfo and read it when binding; null is
     * allowed and kept.
     */
    @Nullable
    protected UserInfo mUserInfo;

    public ItemRankingMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvRank, CardView cardHead, ImageView imageView, TextView ivPlusHead, TextView tvName, ImageView ivLevelLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRank = tvRank;
        this.cardHead = cardHead;
        this.imageView = imageView;
        this.ivPlusHead = ivPlusHead;
        this.tvName = tvName;
        this.ivLevelLogo = ivLevelLogo;
    }

    /**
     * Implementations must store the value in mUserInfo for getUserInfo to return it.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
