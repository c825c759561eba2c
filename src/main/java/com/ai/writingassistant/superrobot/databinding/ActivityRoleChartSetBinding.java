/*
 * Declares the views of the character editing screen as final non-null fields. The constructor
 * takes 38 of them and fills 8 more from those 38. Most carry letter names and View, TextView,
 * ImageView, EditText or RecyclerView types; there is also one NiftySlider from the
 * com.litao.slider library and two arrow image views. A subclass finds the views and calls the
 * constructor, and nothing else writes these fields.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.litao.slider.NiftySlider;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the character screen (create or edit your own character). The named fields used by the
 * helper classes point at the same views as their letter twins: roleDesEdit is c, roleNameEdit d, rvDialogueTone F,
 * rvStoryTone G, rlRoleDesClear B, rlRoleNameClear D, ivRoleBackground k and ivRoleAvatar l.
 */
public abstract class ActivityRoleChartSetBinding extends ViewDataBinding {
    @NonNull
    public final View A;
    @NonNull
    public final View B;
    @NonNull
    public final View C;
    @NonNull
    public final View D;
    @NonNull
    public final View E;
    @NonNull
    public final RecyclerView F;
    @NonNull
    public final RecyclerView G;
    @NonNull
    public final View H;
    @NonNull
    public final TextView I;
    @NonNull
    public final TextView J;
    @NonNull
    public final TextView K;
    @NonNull
    public final TextView L;
    @NonNull
    public final TextView M;
    @NonNull
    public final TextView N;
    @NonNull
    public final View b;
    @NonNull
    public final EditText c;
    @NonNull
    public final EditText d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final ImageView g;
    @NonNull
    public final ImageView h;
    @NonNull
    public final ImageView i;
    @NonNull
    public final ImageView j;
    @NonNull
    public final ImageView k;
    @NonNull
    public final ImageView l;
    @NonNull
    public final View n;
    @NonNull
    public final View o;
    @NonNull
    public final View p;
    @NonNull
    public final View q;
    @NonNull
    public final View r;
    @NonNull
    public final View s;
    @NonNull
    public final View t;
    @NonNull
    public final View u;
    @NonNull
    public final View v;
    @NonNull
    public final View w;
    @NonNull
    public final View x;
    @NonNull
    public final NiftySlider y;
    /**
     * One of the two arrow image views passed after the NiftySlider; these three are the last
     * parameters, matching slots 36 to 38 in the subclass.
     */
    @NonNull
    public final ImageView ivDialogueToneArrow;
    @NonNull
    public final ImageView ivStoryToneArrow;
    /**
     * This is not taken as a parameter: it shares its EditText with c, so a listener or text set
     * through either field acts on the same view.
     */
    @NonNull
    public final EditText roleDesEdit;
    @NonNull
    public final EditText roleNameEdit;
    @NonNull
    public final RecyclerView rvDialogueTone;
    @NonNull
    public final RecyclerView rvStoryTone;
    @NonNull
    public final View rlRoleDesClear;
    @NonNull
    public final View rlRoleNameClear;
    /**
     * Shares its ImageView with k, so an image loaded through either name shows in one view.
     */
    @NonNull
    public final ImageView ivRoleBackground;
    @NonNull
    public final ImageView ivRoleAvatar;

    /**
     * Takes 38 views: 14 capital-letter ones, 10 from b to l, 11 from n to x, then the NiftySlider
     * y and the two arrows. The subclass supplies them from slots 1 to 38 in exactly this order,
     * so moving a parameter shifts every later view into the wrong field.
     */
    public ActivityRoleChartSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View A, View B, View C, View D, View E, RecyclerView F, RecyclerView G, View H, TextView I, TextView J, TextView K, TextView L, TextView M, TextView N, View b, EditText c, EditText d, ImageView e, ImageView g, ImageView h, ImageView i, ImageView j, ImageView k, ImageView l, View n, View o, View p, View q, View r, View s, View t, View u, View v, View w, View x, NiftySlider y, ImageView ivDialogueToneArrow, ImageView ivStoryToneArrow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
        this.N = N;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.ivDialogueToneArrow = ivDialogueToneArrow;
        this.ivStoryToneArrow = ivStoryToneArrow;
        // The aliases are assigned after every letter field, each from its constructor argument.
        // Changing which parameter feeds c, d, F, G, B, D, k or l therefore also changes what the
        // matching named field points at.
        this.roleDesEdit = c;
        this.roleNameEdit = d;
        this.rvDialogueTone = F;
        this.rvStoryTone = G;
        this.rlRoleDesClear = B;
        this.rlRoleNameClear = D;
        this.ivRoleBackground = k;
        this.ivRoleAvatar = l;
    }
}
