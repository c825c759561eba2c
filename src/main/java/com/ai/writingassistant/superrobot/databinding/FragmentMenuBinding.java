/*
 * Abstract base holding one RecyclerView and three AppCompatTextView fields from one layout, each
 * assigned once by the constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the Me tab: the rows (b), coins (c), user id (d) and version (e).
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView b;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView c;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView d;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView e;

    /**
     * c, d and e share one type, so passing them out of order still compiles but binds each field
     * to the wrong view; the order must match any subclass's casts.
     */
    public FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView b, androidx.appcompat.widget.AppCompatTextView c, androidx.appcompat.widget.AppCompatTextView d, androidx.appcompat.widget.AppCompatTextView e
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
