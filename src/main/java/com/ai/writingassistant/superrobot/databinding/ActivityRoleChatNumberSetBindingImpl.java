/*
 * Builds the settings screen's binding from an inflated view tree. A static table maps each view
 * id to an array slot, and the first constructor asks the base class to walk the tree and fill a
 * 30-slot array from it. The second constructor casts each slot into its field, records the
 * binding on the root and requests one binding pass. No data variables or observable fields are
 * bound, so the dirty flag is the only state the methods share, and a pass just clears it.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ActivityRoleChatNumberSetBindingImpl extends ActivityRoleChatNumberSetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so the tree walk gets no include table.
        sIncludes = null;
        // Slot 0 is kept for the root and is not in the table. Ids take slots 1 to 29 in the order
        // of the super call's arguments, so a new view needs an entry here, a larger array size
        // below and an argument in the matching position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_next, 1);
        sViewsWithIds.put(R.id.nifty_slider, 2);
        sViewsWithIds.put(R.id.nifty_past_slider, 3);
        sViewsWithIds.put(R.id.tv_response_coin, 4);
        sViewsWithIds.put(R.id.tv_past_coin, 5);
        sViewsWithIds.put(R.id.edit_role_des_input, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.rl_role_des_clear, 9);
        sViewsWithIds.put(R.id.rl_res_tips, 10);
        sViewsWithIds.put(R.id.rl_past_tips, 11);
        sViewsWithIds.put(R.id.ll_male, 12);
        sViewsWithIds.put(R.id.iv_male, 13);
        sViewsWithIds.put(R.id.tv_male, 14);
        sViewsWithIds.put(R.id.ll_female, 15);
        sViewsWithIds.put(R.id.iv_female, 16);
        sViewsWithIds.put(R.id.tv_female, 17);
        sViewsWithIds.put(R.id.ll_non_binary, 18);
        sViewsWithIds.put(R.id.iv_non_binary, 19);
        sViewsWithIds.put(R.id.tv_non_binary, 20);
        sViewsWithIds.put(R.id.ll_your_male, 21);
        sViewsWithIds.put(R.id.iv_your_male, 22);
        sViewsWithIds.put(R.id.tv_your_male, 23);
        sViewsWithIds.put(R.id.ll_your_female, 24);
        sViewsWithIds.put(R.id.iv_your_female, 25);
        sViewsWithIds.put(R.id.tv_your_female, 26);
        sViewsWithIds.put(R.id.ll_your_non_binary, 27);
        sViewsWithIds.put(R.id.iv_your_non_binary, 28);
        sViewsWithIds.put(R.id.tv_your_non_binary, 29);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityRoleChatNumberSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 30: the root slot plus 29 id slots. If an id is absent from the inflated
        // tree, its slot stays null and that null passes on to the field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public ActivityRoleChatNumberSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or a ClassCastException is thrown
        // while the binding is built.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.litao.slider.NiftySlider) bindings[2]
            , (com.litao.slider.NiftySlider) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root was inflated with, before the next line records this binding on
        // the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, so the flag ends
        // at 1 and a rebind is requested. If the call came from a superclass constructor, the
        // initializer would overwrite the flag afterwards.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables to push into views, a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending, and bit 0 is the only flag this binding
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings, and false
            // afterwards.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variable fields, so the id and value are ignored and true is returned
        // for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because zero observable fields were registered with the
        // base class.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
