/*
 * Keeps final references to eleven views of the Christmas screen, supplied already cast by a
 * subclass constructor. Their types are one NestedScrollView, one plain View, two ImageViews, five
 * TextViews, an AutoScrollRecyclerView and a RecyclerView.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.writingassistant.superrobot.widget.AutoScrollRecyclerView;

/**
 * Holds the views of the Christmas lucky wheel: the wheel and its pointer, chances, play, winners and rules.
 */
public abstract class ActivityChristmasActiveBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView l;
    @NonNull
    public final View g;
    @NonNull
    public final ImageView h;
    @NonNull
    public final ImageView e;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView c;
    @NonNull
    public final AutoScrollRecyclerView j;
    @NonNull
    public final TextView n;
    @NonNull
    public final RecyclerView k;
    @NonNull
    public final TextView d;

    /**
     * Each parameter is stored into the field of the same name. The parameter order, which is
     * neither alphabetical nor field-name order, must match the caller's argument order.
     */
    public ActivityChristmasActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView l, View g, ImageView h, ImageView e, TextView m, TextView f, TextView c, AutoScrollRecyclerView j, TextView n, RecyclerView k, TextView d
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.l = l;
        this.g = g;
        this.h = h;
        this.e = e;
        this.m = m;
        this.f = f;
        this.c = c;
        this.j = j;
        this.n = n;
        this.k = k;
        this.d = d;
    }
}
