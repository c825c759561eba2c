/*
 * Gives typed access to an image and a card for one history item; a concrete subclass finds both
 * views in the inflated layout and passes them to the constructor, which keeps them in final
 * fields.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a picked image in the face swap history.
 */
public abstract class ItemConvertImageHistoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHistory;
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;

    public ItemConvertImageHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHistory, androidx.cardview.widget.CardView cardClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHistory = ivHistory;
        this.cardClose = cardClose;
    }
}
