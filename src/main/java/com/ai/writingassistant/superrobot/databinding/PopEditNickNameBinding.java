/*
 * Exposes the four views of the name pop-up as final typed fields, the tvTitle and tvCancel and
 * tvSure TextViews and the editName EditText, each set once by the subclass constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the name input pop-up.
 */
public abstract class PopEditNickNameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.EditText editName;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvSure;

    /**
     * Stores the views as passed without checking them; the subclass passes 0 for
     * _localFieldCount.
     */
    public PopEditNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle, android.widget.EditText editName, android.widget.TextView tvCancel, android.widget.TextView tvSure
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.editName = editName;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }
}
