/*
 * Holds final references to the views of a layout with a Banner, a RecyclerView, title and
 * description texts, several container layouts and the binding of an included no-data layout. Six
 * of them are stored a second time under other field names, so two names share one object.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class FragmentRolePlayerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout listLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final LayoutNoDataBinding noDataBinding;

    /** The names RolePlayerFragment and MyRolePlayerFragment use for the views above. */
    @NonNull
    public final RelativeLayout llBody;
    @NonNull
    public final LinearLayout llNoData;
    @NonNull
    public final RelativeLayout rlRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChoicePoint;
    @NonNull
    public final TextView tvNumber1;
    @NonNull
    public final TextView tvNumber2;

    /**
     * The parameter order is banner, top layout, content layout, no-data binding, list layout,
     * list, title and description. The two TextView arguments and the two RelativeLayout arguments
     * can be swapped without a compile error.
     */
    public FragmentRolePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner, RelativeLayout topLayout, LinearLayout contentLayout, LayoutNoDataBinding noData, RelativeLayout listLayout, androidx.recyclerview.widget.RecyclerView recyclerView, TextView titleText, TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.noDataBinding = noData;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        // llBody holds topLayout, llNoData holds contentLayout, rlRefresh holds listLayout and
        // rvChoicePoint holds recyclerView; tvNumber1 and tvNumber2 hold the title and description
        // texts.
        this.llBody = topLayout;
        this.llNoData = contentLayout;
        this.rlRefresh = listLayout;
        this.rvChoicePoint = recyclerView;
        this.tvNumber1 = titleText;
        this.tvNumber2 = descriptionText;
    }
}
