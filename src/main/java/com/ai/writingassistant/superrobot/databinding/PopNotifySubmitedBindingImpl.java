/*
 * Builds a PopNotifySubmitedBinding from an inflated tree. The public constructor has mapBindings
 * sort the root and fifteen id-matched views into a sixteen-slot array. The array constructor
 * casts slots 1 to 15 in the order the base constructor expects, then keeps slot 0 as mboundView0.
 * The binding carries no expressions, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear mDirtyFlags, each inside synchronized(this) so that a rebind on one
 * thread and a check on another see the same value.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class PopNotifySubmitedBindingImpl extends PopNotifySubmitedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the base constructor's parameter order; for example, tv_hour_tens is
        // 7 because it is the seventh view after the root. Renumbering here without moving the
        // matching cast hands the wrong view to a field, or throws ClassCastException where the
        // types differ (slot 2 is a FrameLayout and slot 14 is a plain View).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.image_container, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_day_tens, 5);
        sViewsWithIds.put(R.id.tv_day_units, 6);
        sViewsWithIds.put(R.id.tv_hour_tens, 7);
        sViewsWithIds.put(R.id.tv_hour_units, 8);
        sViewsWithIds.put(R.id.tv_minute_tens, 9);
        sViewsWithIds.put(R.id.tv_minute_units, 10);
        sViewsWithIds.put(R.id.tv_second_tens, 11);
        sViewsWithIds.put(R.id.tv_second_units, 12);
        sViewsWithIds.put(R.id.tv_cancel, 13);
        sViewsWithIds.put(R.id.view_cancel_line, 14);
        sViewsWithIds.put(R.id.tv_sure, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public PopNotifySubmitedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the root slot plus the 15 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public PopNotifySubmitedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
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
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root; setRootTag then links the
        // root back to this binding.
        this.mboundView0.setTag(null);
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
