/*
 * Exposes a card, its image and a check icon as final fields, so code can reach them without
 * looking up view ids; a concrete subclass locates the three views in an inflated layout and hands
 * them to the constructor in that order.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

/**
 * Holds the views of one of the user's images in the contest's artwork chooser.
 */
public abstract class ItemChoiceActiveImageBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView selectedImage;
    @NonNull
    public final ImageView checkIcon;

    public ItemChoiceActiveImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ImageView selectedImage, ImageView checkIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.selectedImage = selectedImage;
        this.checkIcon = checkIcon;
    }
}
