/*
 * Concrete binding for the contest page layout. A static table assigns 23 view ids to slots 1 to
 * 23, mapBindings fills a 24-slot array from the inflated root, and the second constructor casts
 * each slot to the type the parent expects before storing the root FrameLayout. The layout has no
 * variables and no observed fields, so executeBindings only clears the dirty flag.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityActiveMainBindingImpl extends ActivityActiveMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked case: the view with id scroll_view lands in bindings[1], is cast to
        // NestedScrollView, and becomes the first view argument of the parent constructor.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.iv_top_image, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_now, 4);
        sViewsWithIds.put(R.id.tv_limit, 5);
        sViewsWithIds.put(R.id.tv_day_tens, 6);
        sViewsWithIds.put(R.id.tv_day_units, 7);
        sViewsWithIds.put(R.id.tv_hour_tens, 8);
        sViewsWithIds.put(R.id.tv_hour_units, 9);
        sViewsWithIds.put(R.id.tv_minute_tens, 10);
        sViewsWithIds.put(R.id.tv_minute_units, 11);
        sViewsWithIds.put(R.id.tv_second_tens, 12);
        sViewsWithIds.put(R.id.tv_second_units, 13);
        sViewsWithIds.put(R.id.btn_join, 14);
        sViewsWithIds.put(R.id.iv_status_bg, 15);
        sViewsWithIds.put(R.id.tv_status, 16);
        sViewsWithIds.put(R.id.view_l, 17);
        sViewsWithIds.put(R.id.btn_query, 18);
        sViewsWithIds.put(R.id.v_rules_anchor, 19);
        sViewsWithIds.put(R.id.rv_rules, 20);
        sViewsWithIds.put(R.id.view_h, 21);
        sViewsWithIds.put(R.id.btn_back, 22);
        // The highest slot is 23, which with slot 0 for the root gives the 24 used below.
        sViewsWithIds.put(R.id.pag_loading, 23);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityActiveMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the array constructor once mapBindings has collected the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityActiveMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (org.libpag.PAGView) bindings[23]
            );
        // Slot 0 holds the root. It is cast to FrameLayout, so a different root type throws
        // ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root, and invalidateAll then schedules the first
        // pass, which is empty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flag to bit 0 alone, replacing the all-ones start value that the
                // field initializer sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any dirty bit is set; all reads and writes of mDirtyFlags hold this
        // object's lock.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
