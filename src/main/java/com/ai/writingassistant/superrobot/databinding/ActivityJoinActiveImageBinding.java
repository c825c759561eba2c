/*
 * Stores references to the fifteen views of a contest entries layout: the viewBg background, the
 * cardFinish control, the llTimeRoot row of eight digit TextViews, a SmartRefreshLayout around the
 * rvBody RecyclerView, the llNoData text and a PAGView. The day, hour, minute and second digits
 * each have one tens view and one units view. ActivityJoinActiveImageBindingImpl resolves the
 * views and passes them to the constructor, which assigns them once to public final fields.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.libpag.PAGView;

/**
 * Holds the views of a contest's entries: voting countdown, the grid of entries and its refresh.
 */
public abstract class ActivityJoinActiveImageBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so the layout may use any view class for this id.
     */
    @NonNull
    public final View viewBg;
    @NonNull
    public final TextView cardFinish;
    @NonNull
    public final LinearLayout llTimeRoot;
    /**
     * Each time part has one TextView for its tens digit and one for its units digit, so callers
     * write the two digits separately.
     */
    @NonNull
    public final TextView tvDayTens;
    @NonNull
    public final TextView tvDayUnits;
    @NonNull
    public final TextView tvHourTens;
    @NonNull
    public final TextView tvHourUnits;
    @NonNull
    public final TextView tvMinuteTens;
    @NonNull
    public final TextView tvMinuteUnits;
    @NonNull
    public final TextView tvSecondTens;
    @NonNull
    public final TextView tvSecondUnits;
    /**
     * The refresh container comes from the scwang SmartRefreshLayout library; the view with id
     * refresh_layout must be that class.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvBody;
    /**
     * Declared as a TextView, so the view with id ll_no_data must be a TextView or the subclass's
     * cast throws ClassCastException.
     */
    @NonNull
    public final TextView llNoData;
    /**
     * Comes from libpag; the layout must use org.libpag.PAGView for this id.
     */
    @NonNull
    public final PAGView pagView;

    /**
     * Arguments match slots 1 to 15 of the subclass's bindings array. Ten are TextViews, so two of
     * them can swap places without a compile error.
     */
    public ActivityJoinActiveImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewBg, TextView cardFinish, LinearLayout llTimeRoot, TextView tvDayTens, TextView tvDayUnits, TextView tvHourTens, TextView tvHourUnits, TextView tvMinuteTens, TextView tvMinuteUnits, TextView tvSecondTens, TextView tvSecondUnits, SmartRefreshLayout refreshLayout, RecyclerView rvBody, TextView llNoData, PAGView pagView
    ) {
        // The base class is set up before the fields are assigned; the subclass passes 0 observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewBg = viewBg;
        this.cardFinish = cardFinish;
        this.llTimeRoot = llTimeRoot;
        this.tvDayTens = tvDayTens;
        this.tvDayUnits = tvDayUnits;
        this.tvHourTens = tvHourTens;
        this.tvHourUnits = tvHourUnits;
        this.tvMinuteTens = tvMinuteTens;
        this.tvMinuteUnits = tvMinuteUnits;
        this.tvSecondTens = tvSecondTens;
        this.tvSecondUnits = tvSecondUnits;
        this.refreshLayout = refreshLayout;
        this.rvBody = rvBody;
        this.llNoData = llNoData;
        this.pagView = pagView;
    }
}
