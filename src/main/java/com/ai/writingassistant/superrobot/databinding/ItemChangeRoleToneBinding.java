/*
 * Abstract binding base for one tone item. It keeps the root view plus two TextViews, all assigned
 * once in the constructor. rootLayout is typed as plain View, so callers only get View methods
 * through it.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one tone in the tone lists; rootLayout is the item's root.
 */
public abstract class ItemChangeRoleToneBinding extends ViewDataBinding {
    /**
     * In the subclass this is the same object as the root FrameLayout in slot 0.
     */
    @NonNull
    public final View rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView tvContent;

    public ItemChangeRoleToneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View rootLayout, TextView subtitleText, TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.tvContent = tvContent;
    }
}
