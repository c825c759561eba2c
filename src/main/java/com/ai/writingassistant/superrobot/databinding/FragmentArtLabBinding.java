/*
 * Holds final references to fifteen views of a tab. They include three PAGView animation views, a
 * SmartRefreshLayout, a RecyclerView and a PlusTitleLinearView, alongside plain views, a
 * LinearLayout, an ImageView and a TextView. The subclass finds the views and passes them to the
 * constructor in a fixed order. The constructor stores each one in the field of the same name once
 * the base binding is set up.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the Art Lab tab.
 */
public abstract class FragmentArtLabBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView b;
    @NonNull
    public final android.view.View c;
    @NonNull
    public final android.widget.LinearLayout f;
    @NonNull
    public final org.libpag.PAGView g;
    @NonNull
    public final android.view.View h;
    @NonNull
    public final org.libpag.PAGView i;
    @NonNull
    public final org.libpag.PAGView j;
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.PlusTitleLinearView k;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout l;
    @NonNull
    public final android.view.View m;
    @NonNull
    public final android.view.View n;
    @NonNull
    public final android.view.View o;
    @NonNull
    public final android.view.View p;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView q;
    @NonNull
    public final android.widget.TextView r;

    /**
     * Parameter order matches the subclass's slots 1 to 15. A view's position is set by this list,
     * not by its letter name, so adding a view means editing the list, the fields and the subclass
     * call together.
     */
    public FragmentArtLabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView b, android.view.View c, android.widget.LinearLayout f, org.libpag.PAGView g, android.view.View h, org.libpag.PAGView i, org.libpag.PAGView j, com.ai.writingassistant.superrobot.widget.PlusTitleLinearView k, com.scwang.smart.refresh.layout.SmartRefreshLayout l, android.view.View m, android.view.View n, android.view.View o, android.view.View p, androidx.recyclerview.widget.RecyclerView q, android.widget.TextView r
    ) {
        // The subclass passes zero here, so the base class tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }
}
