/*
 * Concrete binding for a RelativeLayout-rooted layout that includes layout_no_data inside another
 * view and maps six more views by id. mapBindings fills a nine-slot array that holds the included
 * layout's own binding at slot 2. The constructor registers that binding as a child with
 * setContainedBinding. The parent forwards invalidation, pending checks, passes and its lifecycle
 * owner to the child, and a BR._all change reported by the child dirties the parent.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.BR;
import com.ai.writingassistant.superrobot.R;

public class FragmentRolePlayerBindingImpl extends FragmentRolePlayerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count given to mapBindings. setIncludes puts one include of layout_no_data
        // inside the view at slot 1 and its binding at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_data"},
            new int[] {2},
            new int[] {com.ai.writingassistant.superrobot.R.layout.layout_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 3 to 8, after the root, the include's parent and the included binding.
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.list_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.description_text, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentRolePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentRolePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the one observed slot that setContainedBinding uses for
        // the included binding; its changes reach onFieldChange as id 0.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ai.writingassistant.superrobot.databinding.LayoutNoDataBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.contentLayout.setTag(null);
        setContainedBinding(this.noDataBinding);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(noDataBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts with bit 1 only; onChangeMboundView05 may add bit 0, for example 0x2 |
                // 0x1 = 0x3 when the child reports a change before the first pass.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind here also redoes the included layout.
        noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the parent, even when the
        // parent's own flags are 0.
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner as the parent.
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView05((com.ai.writingassistant.superrobot.databinding.LayoutNoDataBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMboundView05(LayoutNoDataBinding MboundView05, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled: it sets bit 0 and returns true so the parent schedules a
            // pass. Any other fieldId returns false and leaves the flags unchanged.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flag: bit 0 marks a change in the included layout, bit 1 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
