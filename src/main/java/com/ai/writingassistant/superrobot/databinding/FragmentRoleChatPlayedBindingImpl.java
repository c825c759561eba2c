/*
 * Binds a layout rooted in a LinearLayout that includes a no-data layout inside an inner
 * LinearLayout, and keeps the child binding in step with this one. The included binding is
 * registered as contained, invalidated together with the parent, executed after the parent clears
 * its flags, given the same lifecycle owner and consulted by hasPendingBindings. There are no
 * variables, so executeBindings does no work of its own besides clearing flags and running the
 * child.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.BR;
import com.ai.writingassistant.superrobot.R;

public class FragmentRoleChatPlayedBindingImpl extends FragmentRoleChatPlayedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses six slots: 0 is the root, 1 is the inner LinearLayout holding the include, 2 is the
        // included binding, and 3 to 5 are the views mapped by id. setIncludes records that slot 1
        // contains layout_no_data and that its binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_data"},
            new int[] {2},
            new int[] {com.ai.writingassistant.superrobot.R.layout.layout_no_data});
        sViewsWithIds = new android.util.SparseIntArray();
        // The refreshLayout field is filled from the view with the refresh_view id.
        sViewsWithIds.put(R.id.refresh_view, 3);
        sViewsWithIds.put(R.id.animation_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentRoleChatPlayedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentRoleChatPlayedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included binding is tracked as field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.ai.writingassistant.superrobot.databinding.LayoutNoDataBinding) bindings[2]
            , (org.libpag.PAGView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // The inner layout has no id entry and was matched by its binding tag, so that tag is
        // cleared like the root's.
        this.innerLayout.setTag(null);
        // Must come after the super call, because noDataBinding is only set there.
        setContainedBinding(this.noDataBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind of this binding also refreshes the
        // included layout.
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
        // Checked after the lock on this binding is released; the method returns true if either
        // binding still has work pending.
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
    /**
     * Only a BR._all change sets bit 0 and returns true; any other field id returns false and
     * leaves the flags unchanged.
     */
    public final boolean onChangeMboundView05(LayoutNoDataBinding MboundView05, int fieldId) {
        switch (fieldId) {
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
