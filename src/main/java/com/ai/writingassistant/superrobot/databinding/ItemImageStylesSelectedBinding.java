/*
 * Declares the typed views of a style item plus the StyleBean variable. The variable is stored in
 * mStyle and written to the views by the subclass. setStyle is abstract, so the subclass decides
 * how a new value is marked for rebinding. getStyle returns whatever was last stored, or null
 * before any set.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a painting style; the style's name is bound to tvName.
 */
public abstract class ItemImageStylesSelectedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.ImageView imageLeft;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Protected so the subclass can write it in setStyle and read it in executeBindings; it stays
     * null until a style is set.
     */
    @Nullable
    protected com.ai.writingassistant.superrobot.model.main.RecommendImageInfo.StyleBean mStyle;

    /**
     * layoutRoot, imageLeft and tvName must be passed in that order.
     */
    public ItemImageStylesSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutRoot, android.widget.ImageView imageLeft, android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imageLeft = imageLeft;
        this.tvName = tvName;
    }

    /**
     * Implementations store the value and request a rebind, so tvName shows the new name on the
     * next pass.
     */
    public abstract void setStyle(@Nullable com.ai.writingassistant.superrobot.model.main.RecommendImageInfo.StyleBean style);

    @Nullable
    public com.ai.writingassistant.superrobot.model.main.RecommendImageInfo.StyleBean getStyle() {
        return mStyle;
    }
}
