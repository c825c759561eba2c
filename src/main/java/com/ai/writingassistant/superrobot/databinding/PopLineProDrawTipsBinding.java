/*
 * Gives typed, final access to the pro draw tips pop-up's tvTitle and tvContent TextViews and its
 * cardClose CardView, set once by the subclass constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the line art pro draw pop-up.
 */
public abstract class PopLineProDrawTipsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final androidx.cardview.widget.CardView cardClose;

    /**
     * Stores the three references as given; their order matches slots 1 to 3 of the subclass's
     * bindings array.
     */
    public PopLineProDrawTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle, android.widget.TextView tvContent, androidx.cardview.widget.CardView cardClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.cardClose = cardClose;
    }
}
