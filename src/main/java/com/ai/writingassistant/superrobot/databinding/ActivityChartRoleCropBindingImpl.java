/*
 * Binds the crop screen's layout using only view ids. mapBindings gathers six views plus the root
 * LinearLayout into a seven-slot array, and the second constructor casts them into the parent's
 * fields. A single dirty flag tracks whether a rebind is pending. There are no included layouts,
 * variables or observed fields.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityChartRoleCropBindingImpl extends ActivityChartRoleCropBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 6, and slot 0 is the root, giving the 7 passed to mapBindings.
        // Changing the layout's ids means changing this table, the count and the casts together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_next, 1);
        sViewsWithIds.put(R.id.u_crop_view, 2);
        sViewsWithIds.put(R.id.rl_finish_base_title, 3);
        sViewsWithIds.put(R.id.iv_role, 4);
        sViewsWithIds.put(R.id.iv_role_header, 5);
        sViewsWithIds.put(R.id.second_text_view, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityChartRoleCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityChartRoleCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cardNext and rlFinishBaseTitle are cast only to View, so any widget type with those ids
        // fits.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.yalantis.ucrop.view.UCropView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.ai.writingassistant.superrobot.widget.RoundImage) bindings[4]
            , (com.ai.writingassistant.superrobot.widget.RoundImage) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After construction the flag is 0x1, so hasPendingBindings returns true until the
        // scheduled executeBindings clears it.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
