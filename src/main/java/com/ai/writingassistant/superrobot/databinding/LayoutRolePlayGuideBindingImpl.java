/*
 * Concrete binding for the first-run guide layout. mapBindings walks the inflated tree into a
 * fifteen-slot array: slot 0 is the RelativeLayout root and slots 1 to 14 hold the views whose ids
 * sViewsWithIds maps there. The long constructor casts each slot to the type the parent expects,
 * in parameter order. The layout has no expressions, so binding state is only mDirtyFlags: set by
 * invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class LayoutRolePlayGuideBindingImpl extends LayoutRolePlayGuideBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.card_female maps to slot 3, which the long constructor casts to
        // LinearLayout and passes to the parent as cardFemale.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.body_image, 1);
        sViewsWithIds.put(R.id.card_male, 2);
        sViewsWithIds.put(R.id.card_female, 3);
        sViewsWithIds.put(R.id.card_non_binary, 4);
        sViewsWithIds.put(R.id.edit_name_input, 5);
        sViewsWithIds.put(R.id.ll_next, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
        sViewsWithIds.put(R.id.next_icon, 8);
        sViewsWithIds.put(R.id.male_icon, 9);
        sViewsWithIds.put(R.id.female_icon, 10);
        sViewsWithIds.put(R.id.non_binary_icon, 11);
        sViewsWithIds.put(R.id.tv_male, 12);
        sViewsWithIds.put(R.id.tv_female, 13);
        // The highest slot is 14, so the array needs 15 entries counting the root.
        sViewsWithIds.put(R.id.tv_non_binary, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public LayoutRolePlayGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus fourteen ids; any id added above needs both a new slot number and a
        // larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public LayoutRolePlayGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in the layout; for example, if card_male
        // became a CardView, slot 2 would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is always the root that mapBindings found through its tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears that tag now that the root has been placed.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Sets the flags from all ones to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is changed.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Kept outside the synchronized block; the base class later runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has run.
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
        // The local field count is 0, so there are no observed fields and the answer is always
        // false.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
