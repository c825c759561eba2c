/*
 * Concrete binding for the block and unblock pop-up. mapBindings walks the inflated tree into a
 * nine-slot array: slot 0 is the LinearLayout root and slots 1 to 8 hold the views whose ids
 * sViewsWithIds maps there. The long constructor casts each slot to the type the parent expects,
 * in the parent's parameter order. There are no expressions, so binding state is only mDirtyFlags,
 * set by invalidateAll and cleared by executeBindings. setVariable rejects every variable.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class PopBlockUserBindingImpl extends PopBlockUserBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: card_close goes to slot 1, which is cast to CardView and becomes cardClose;
        // rv_body goes to slot 7 and becomes rvBody.
        sViewsWithIds.put(R.id.card_close, 1);
        sViewsWithIds.put(R.id.first_icon, 2);
        sViewsWithIds.put(R.id.iv_plus_head, 3);
        sViewsWithIds.put(R.id.iv_level_logo, 4);
        sViewsWithIds.put(R.id.action_text, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.rv_body, 7);
        // The highest slot is 8, so the array needs 9 entries counting the root.
        sViewsWithIds.put(R.id.tv_commit, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public PopBlockUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PopBlockUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot types alternate here, so a reordered cast throws ClassCastException at once, except
        // between slots of the same type (2 to 4, or 5 and 6).
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Stores the binding on its root view.
        setRootTag(root);
        // The flags go from all ones to 1, and the first pass is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags change; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released; the base class later runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run after construction or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // False: the layout declares no variables, so every id is unknown here.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
