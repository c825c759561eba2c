/*
 * Abstract binding with 23 final view references in one-letter fields: fifteen TextViews, two
 * plain Views, and one each of NestedScrollView, ImageView, LinearLayout, FrameLayout,
 * RecyclerView and PAGView. ActivityActiveMainBindingImpl supplies them through the single
 * constructor, which stores each argument once.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import org.libpag.PAGView;

/**
 * Holds the views of a contest page: top image, registrations now/limit, sign-up countdown, the
 * join button with its status, and the rules.
 */
public abstract class ActivityActiveMainBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView n;
    @NonNull
    public final ImageView f;
    @NonNull
    public final LinearLayout g;
    @NonNull
    public final TextView o;
    @NonNull
    public final TextView z;
    @NonNull
    public final TextView p;
    @NonNull
    public final TextView q;
    @NonNull
    public final TextView r;
    @NonNull
    public final TextView s;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView u;
    @NonNull
    public final TextView w;
    @NonNull
    public final TextView x;
    @NonNull
    public final FrameLayout i;
    /**
     * Declared as a plain View, so callers need a cast for anything beyond View methods; h below
     * is the same.
     */
    @NonNull
    public final View k;
    @NonNull
    public final TextView y;
    @NonNull
    public final TextView l;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView v;
    @NonNull
    public final RecyclerView m;
    @NonNull
    public final View h;
    @NonNull
    public final TextView d;
    /**
     * PAGView comes from the libpag library, so that dependency is needed wherever this binding
     * compiles.
     */
    @NonNull
    public final PAGView j;

    /**
     * Arguments are not in alphabetical order; they follow slots 1 to 23 of the Impl's id table. A
     * new view must therefore be inserted at the same position in both the parameter list and the
     * cast list.
     */
    public ActivityActiveMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView n, ImageView f, LinearLayout g, TextView o, TextView z, TextView p, TextView q, TextView r, TextView s, TextView t, TextView u, TextView w, TextView x, FrameLayout i, View k, TextView y, TextView l, TextView c, TextView v, RecyclerView m, View h, TextView d, PAGView j
    ) {
        // _localFieldCount is the count of observable fields; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.f = f;
        this.g = g;
        this.o = o;
        this.z = z;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.w = w;
        this.x = x;
        this.i = i;
        this.k = k;
        this.y = y;
        this.l = l;
        this.c = c;
        this.v = v;
        this.m = m;
        this.h = h;
        this.d = d;
        this.j = j;
    }
}
