/*
 * Binds a fragment layout whose root LinearLayout holds a PAGView, a TextView, a
 * SmartRefreshLayout, a RecyclerView and an included layout_bill_top binding. The static tables
 * tell mapBindings which of the six slots each view fills. The constructor then passes the views
 * to the base class, adopts the included binding c as a child and marks itself dirty. This layout
 * declares no variables, so invalidation, pending checks, the lifecycle owner and execution are
 * each passed on to c.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class FragmentTokenBillChildBindingImpl extends FragmentTokenBillChildBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 to 4 are the views with ids, and 5 is the include;
        // setIncludes(0, ...) places the include under the root view in slot 0 and stores its
        // binding in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bill_top"},
            new int[] {5},
            new int[] {R.layout.layout_bill_top});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pag_refresh, 1);
        sViewsWithIds.put(R.id.ll_no_data, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rv_body, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentTokenBillChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must equal the highest slot index plus one, so adding a view with an id
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentTokenBillChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches the slot number given in the static block, so the slot order and the
        // parameter order must change together.
        super(bindingComponent, root, 1
            , (com.ai.writingassistant.superrobot.databinding.LayoutBillTopBinding) bindings[5]
            , (org.libpag.PAGView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Makes c report to this binding as its container, so that c's rebind requests go through
        // this one.
        setContainedBinding(this.c);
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
        // This layout binds nothing itself; running c's bindings here refreshes the included
        // header in the same pass.
        executeBindingsOn(c);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating c as well makes a full rebind reach the included header too.
        c.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, so callers waiting for a clean state
        // also wait for c.
        if (c.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        c.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
