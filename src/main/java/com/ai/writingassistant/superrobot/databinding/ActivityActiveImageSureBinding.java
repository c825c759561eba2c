/*
 * Abstract binding that keeps typed, final references to four views of one layout, set once by its
 * constructor; ActivityActiveImageSureBindingImpl finds the views and passes them in.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the entry confirmation: the chosen image, its description and Submit.
 */
public abstract class ActivityActiveImageSureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView llSubmit;

    /**
     * Parameter order must match the cast order in the Impl constructor, which uses slots 1 to 4.
     * _localFieldCount is the observable-field count, and the Impl passes 0.
     */
    public ActivityActiveImageSureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, RelativeLayout relativeLayout, EditText editText, TextView llSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.editText = editText;
        this.llSubmit = llSubmit;
    }
}
