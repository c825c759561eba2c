/*
 * Exposes four views of the free coin pop-up as final typed fields, a LinearLayout, two CardViews
 * and a FrameLayout, each found by id and set once through the constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the first free coins pop-up.
 */
public abstract class PopFirstGoFreeCoinBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout heightAnchor;
    @NonNull
    public final androidx.cardview.widget.CardView receiveCard;
    @NonNull
    public final androidx.cardview.widget.CardView closeCard;
    @NonNull
    public final android.widget.FrameLayout rewardFrame;

    /**
     * Only stores the references; the argument order must match the casts in the subclass, where
     * heightAnchor comes from bindings[1] and rewardFrame from bindings[4].
     */
    public PopFirstGoFreeCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout heightAnchor, androidx.cardview.widget.CardView receiveCard, androidx.cardview.widget.CardView closeCard, android.widget.FrameLayout rewardFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.heightAnchor = heightAnchor;
        this.receiveCard = receiveCard;
        this.closeCard = closeCard;
        this.rewardFrame = rewardFrame;
    }
}
