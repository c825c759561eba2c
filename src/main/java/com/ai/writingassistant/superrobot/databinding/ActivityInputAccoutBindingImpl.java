/*
 * Builds an ActivityInputAccoutBinding from an inflated account input view tree. The static
 * sViewsWithIds table maps 23 layout ids to slots 1 to 23, and mapBindings fills a 24-slot array
 * by walking root. The array constructor casts slot 0 to the FrameLayout root and every other slot
 * to the matching parent field. No variables or observed fields exist, so executeBindings,
 * invalidateAll and hasPendingBindings only move a single dirty flag between set and clear.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityInputAccoutBindingImpl extends ActivityInputAccoutBinding  {

    /**
     * Null since no included layouts need their own bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are positional links to the constructor. R.id.tv_send maps to 5, so
        // mapBindings stores the view with that id at bindings[5], which is cast to TextView and
        // passed fifth, becoming tvSend.
        sViewsWithIds.put(R.id.edit_email, 1);
        sViewsWithIds.put(R.id.edit_code, 2);
        sViewsWithIds.put(R.id.edit_password, 3);
        sViewsWithIds.put(R.id.edit_confirm_password, 4);
        sViewsWithIds.put(R.id.tv_send, 5);
        sViewsWithIds.put(R.id.rl_clear, 6);
        sViewsWithIds.put(R.id.rl_clear_code, 7);
        sViewsWithIds.put(R.id.ll_input_email, 8);
        sViewsWithIds.put(R.id.ll_input_code, 9);
        sViewsWithIds.put(R.id.ll_input_password, 10);
        sViewsWithIds.put(R.id.ll_input_confirm_password, 11);
        sViewsWithIds.put(R.id.tv_code_tips, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tv_top_tips, 14);
        sViewsWithIds.put(R.id.tv_tips, 15);
        sViewsWithIds.put(R.id.ll_code_again, 16);
        sViewsWithIds.put(R.id.rl_about, 17);
        sViewsWithIds.put(R.id.rl_see_passowrd, 18);
        sViewsWithIds.put(R.id.rl_see_confirm_passowrd, 19);
        sViewsWithIds.put(R.id.iv_see_password, 20);
        sViewsWithIds.put(R.id.iv_see_confirm_password, 21);
        sViewsWithIds.put(R.id.rl_finish, 22);
        sViewsWithIds.put(R.id.ll_next, 23);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityInputAccoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, 23, with index 0 reserved for the root; the size
        // must grow whenever a mapped id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityInputAccoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            );
        // A FrameLayout cast means the layout's outermost view must be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then links root to this binding for later
        // lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right away, so the first pass runs
        // without any caller asking.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flag; that stops hasPendingBindings
            // reporting work.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because there are no variables needing their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used by the writers, so a change made in another
            // method is seen here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set although nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps field-change callbacks from dirtying this binding.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
