/*
 * Declares final references to twenty views of a layout and leaves inflation and binding to a
 * subclass. Of these, four are RoundImage widgets, one is a RecyclerView, three are TextViews, and
 * the rest are plain Views. The constructor stores each argument in the field of the same
 * position. A subclass must therefore supply the views in exactly this parameter order, or fields
 * will point at the wrong views or its casts will fail.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the face swap screen.
 */
public abstract class ActivityHeaderChangeBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View b;
    @NonNull
    public final android.view.View c;
    @NonNull
    public final android.view.View d;
    /**
     * A RoundImage field needs that project widget to be inflated at the matching layout position.
     * A plain ImageView there would make the subclass cast fail.
     */
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.RoundImage e;
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.RoundImage f;
    @NonNull
    public final android.view.View g;
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.RoundImage h;
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.RoundImage i;
    @NonNull
    public final android.view.View l;
    @NonNull
    public final android.view.View m;
    @NonNull
    public final android.view.View n;
    @NonNull
    public final android.view.View p;
    @NonNull
    public final android.view.View q;
    @NonNull
    public final android.view.View r;
    @NonNull
    public final android.view.View s;
    /**
     * The only RecyclerView field. Its adapter and layout manager are set outside this class.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView t;
    @NonNull
    public final android.widget.TextView u;
    @NonNull
    public final android.widget.TextView v;
    @NonNull
    public final android.view.View w;
    @NonNull
    public final android.widget.TextView x;

    public ActivityHeaderChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View b, android.view.View c, android.view.View d, com.ai.writingassistant.superrobot.widget.RoundImage e, com.ai.writingassistant.superrobot.widget.RoundImage f, android.view.View g, com.ai.writingassistant.superrobot.widget.RoundImage h, com.ai.writingassistant.superrobot.widget.RoundImage i, android.view.View l, android.view.View m, android.view.View n, android.view.View p, android.view.View q, android.view.View r, android.view.View s, androidx.recyclerview.widget.RecyclerView t, android.widget.TextView u, android.widget.TextView v, android.view.View w, android.widget.TextView x
    ) {
        // _localFieldCount comes from the subclass and sizes the base class's observed-field
        // table. It must reach the superclass before the twenty assignments below.
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.l = l;
        this.m = m;
        this.n = n;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
    }
}
