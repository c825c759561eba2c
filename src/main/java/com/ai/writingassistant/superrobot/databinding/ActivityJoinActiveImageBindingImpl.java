/*
 * Creates an ActivityJoinActiveImageBinding from an inflated contest entries view tree.
 * sViewsWithIds assigns 15 ids to slots 1 to 15, mapBindings fills a 16-slot array from root, and
 * the array constructor casts each slot, including the library types SmartRefreshLayout and
 * PAGView. Slot 0 is the FrameLayout root. No variables are bound, so the rest of the class only
 * sets, clears and reports one dirty flag.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityJoinActiveImageBindingImpl extends ActivityJoinActiveImageBinding  {

    /**
     * Null because no included layouts exist in this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers are the bindings indices read by the constructor. For example,
        // R.id.refresh_layout maps to 12, and bindings[12] is cast to SmartRefreshLayout and
        // passed twelfth, as refreshLayout.
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.card_finish, 2);
        sViewsWithIds.put(R.id.ll_time_root, 3);
        sViewsWithIds.put(R.id.tv_day_tens, 4);
        sViewsWithIds.put(R.id.tv_day_units, 5);
        sViewsWithIds.put(R.id.tv_hour_tens, 6);
        sViewsWithIds.put(R.id.tv_hour_units, 7);
        sViewsWithIds.put(R.id.tv_minute_tens, 8);
        sViewsWithIds.put(R.id.tv_minute_units, 9);
        sViewsWithIds.put(R.id.tv_second_tens, 10);
        sViewsWithIds.put(R.id.tv_second_units, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.rv_body, 13);
        sViewsWithIds.put(R.id.ll_no_data, 14);
        sViewsWithIds.put(R.id.pag_view, 15);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityJoinActiveImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root at 0 and the views at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityJoinActiveImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (org.libpag.PAGView) bindings[15]
            );
        // The root must be a FrameLayout for this cast to succeed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then ties root to this binding so the library
        // can retrieve it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so a first pass is pending as soon as construction
        // ends.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Without any bound expressions, a pass consists only of resetting the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone marks the binding dirty, since no variables exist to claim other
                // bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because the field begins with all bits set, and stays true until
            // executeBindings writes 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never requests a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
