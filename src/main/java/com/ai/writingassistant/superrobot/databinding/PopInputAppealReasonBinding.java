/*
 * Gives typed, final access to the appeal pop-up's reasonInput EditText and its tvCancel and
 * tvAppeal TextViews, set once by the subclass constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the appeal pop-up.
 */
public abstract class PopInputAppealReasonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText reasonInput;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvAppeal;

    /**
     * Stores the three references unchanged; the argument order follows slots 1 to 3 of the
     * subclass array.
     */
    public PopInputAppealReasonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText reasonInput, android.widget.TextView tvCancel, android.widget.TextView tvAppeal
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonInput = reasonInput;
        this.tvCancel = tvCancel;
        this.tvAppeal = tvAppeal;
    }
}
