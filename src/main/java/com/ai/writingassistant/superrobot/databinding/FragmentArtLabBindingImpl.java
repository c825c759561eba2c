/*
 * Creates the tab's binding. A static table maps fifteen ids to slots 1 to 15, and the base class
 * fills a sixteen-slot array by walking the view tree. The second constructor casts each slot into
 * the field at the same position, records the binding on the root and requests one rebind. No
 * variables or observable fields are bound, so the dirty flag is the only shared state and a pass
 * only clears it.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class FragmentArtLabBindingImpl extends FragmentArtLabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so no include table is needed.
        sIncludes = null;
        // Table order gives slot order: the first id goes to slot 1 and the fifteenth to slot 15,
        // the same order as the super call's arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_level, 1);
        sViewsWithIds.put(R.id.iv_plus, 2);
        sViewsWithIds.put(R.id.ll_coin, 3);
        sViewsWithIds.put(R.id.pag_growth_bg, 4);
        sViewsWithIds.put(R.id.v_token_dot, 5);
        sViewsWithIds.put(R.id.pag_growth_value, 6);
        sViewsWithIds.put(R.id.pag_refresh, 7);
        sViewsWithIds.put(R.id.plus_title_view, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.rl_history, 10);
        sViewsWithIds.put(R.id.rl_setting, 11);
        sViewsWithIds.put(R.id.rl_title_coin, 12);
        sViewsWithIds.put(R.id.rl_title_coin_root, 13);
        sViewsWithIds.put(R.id.rv_body, 14);
        sViewsWithIds.put(R.id.tv_coin, 15);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentArtLabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus fifteen ids; if an id is absent from the tree, its
        // field is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentArtLabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view class. PAGView, SmartRefreshLayout, RecyclerView
        // and PlusTitleLinearView come from their own libraries or widget package, and a mismatch
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (org.libpag.PAGView) bindings[4]
            , (android.view.View) bindings[5]
            , (org.libpag.PAGView) bindings[6]
            , (org.libpag.PAGView) bindings[7]
            , (com.ai.writingassistant.superrobot.widget.PlusTitleLinearView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Here the root slot is cast to RelativeLayout, while the other bindings cast theirs to
        // LinearLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after mDirtyFlags is initialized to all ones, so the flag ends at 1 and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is pushed into views, so a pass only marks the binding clean.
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
            // Returns true from construction or invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and the value and returns true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because no observable fields were registered.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
