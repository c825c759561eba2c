/*
 * Exposes a round avatar image and a bindable FavoriteInfo value for one list row; the concrete
 * subclass supplies the avatar view and implements setFavorite, which feeds the value into the
 * row's text.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a folder row of the add-to-favorite pop-up; the folder name is bound from favorite.
 */
public abstract class ItemChoiceFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.RoundImage avatar;

    /**
     * Protected so the subclass can read it when binding; getFavorite returns it, and it stays
     * null until setFavorite is called.
     */
    @Bindable
    protected com.ai.writingassistant.superrobot.model.main.FavoriteInfo mFavorite;

    public ItemChoiceFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ai.writingassistant.superrobot.widget.RoundImage avatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }

    public abstract void setFavorite(@Nullable com.ai.writingassistant.superrobot.model.main.FavoriteInfo favorite);

    @Nullable
    public com.ai.writingassistant.superrobot.model.main.FavoriteInfo getFavorite() {
        return mFavorite;
    }
}
