/*
 * Abstract holder for the rating pop-up's card, content LinearLayout, title, StarRatingBar and
 * cancel text. The subclass casts these out of the inflated tree, and this constructor stores each
 * in a final field.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the rating pop-up.
 */
public abstract class PopRateAppBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.LinearLayout viewContent;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.StarRatingBar mRatingBar;
    @NonNull
    public final android.widget.TextView cancel;

    /**
     * tvTitle and cancel are both TextViews, so the caller must keep the parameter order or the
     * two fields receive each other's view.
     */
    public PopRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView, android.widget.LinearLayout viewContent, android.widget.TextView tvTitle, com.ai.writingassistant.superrobot.widget.StarRatingBar mRatingBar, android.widget.TextView cancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.viewContent = viewContent;
        this.tvTitle = tvTitle;
        this.mRatingBar = mRatingBar;
        this.cancel = cancel;
    }
}
