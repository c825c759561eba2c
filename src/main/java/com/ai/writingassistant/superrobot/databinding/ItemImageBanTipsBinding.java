/*
 * Declares two typed TextView fields for a tip row, the top text and the bottom text. A subclass
 * passes them in after mapping the layout, and the base stores the component, the root and the
 * observable count.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a numbered tip.
 */
public abstract class ItemImageBanTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView bottomText;
    @NonNull
    public final android.widget.TextView topText;

    /**
     * The first TextView becomes bottomText and the second becomes topText, the reverse of their
     * visual naming, so callers of this constructor must pass them in that order.
     */
    public ItemImageBanTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bottomText, android.widget.TextView topText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.topText = topText;
    }
}
