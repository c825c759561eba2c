/*
 * Declares final references to sixteen views of a layout and leaves the inflation and binding
 * cycle to a subclass. The constructor stores each argument in the field of the same position, so
 * a subclass must pass the views in exactly that order. If the order is wrong, a field points at
 * the wrong view, or a cast in the subclass fails. The class declares no bindable variables.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a favourite folder's screen.
 */
public abstract class ActivityFavoriteDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View b;
    @NonNull
    public final androidx.cardview.widget.CardView c;
    @NonNull
    public final android.view.View d;
    @NonNull
    public final android.view.View e;
    @NonNull
    public final android.view.View f;
    @NonNull
    public final android.widget.ImageView g;
    @NonNull
    public final android.view.View i;
    @NonNull
    public final android.view.View j;
    /**
     * Typed as a libpag view, so the layout must inflate that class at the matching position.
     */
    @NonNull
    public final org.libpag.PAGView l;
    /**
     * Typed as the SmartRefreshLayout container, so the matching layout view must be that class or
     * a subclass of it.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout n;
    @NonNull
    public final android.view.View o;
    @NonNull
    public final android.view.View p;
    @NonNull
    public final android.view.View q;
    @NonNull
    public final android.view.View r;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView s;
    @NonNull
    public final android.widget.TextView u;

    public ActivityFavoriteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View b, androidx.cardview.widget.CardView c, android.view.View d, android.view.View e, android.view.View f, android.widget.ImageView g, android.view.View i, android.view.View j, org.libpag.PAGView l, com.scwang.smart.refresh.layout.SmartRefreshLayout n, android.view.View o, android.view.View p, android.view.View q, android.view.View r, androidx.recyclerview.widget.RecyclerView s, android.widget.TextView u
    ) {
        // _localFieldCount sizes the base class's table of observed fields. It has to reach the
        // superclass before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.i = i;
        this.j = j;
        this.l = l;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.u = u;
    }
}
