/*
 * Finds twenty-five views of a layout rooted in a RelativeLayout, plus the binding of a
 * layout_role_play_guide layout included inside the first item layout, and passes them to its base
 * class. The views come from a 27-slot array built by mapBindings and are cast in the base
 * constructor's parameter order. The guide binding is kept in step with this one: it is registered
 * as contained, invalidated together with this binding, executed after this binding clears its
 * flags, checked by hasPendingBindings and given the same lifecycle owner. There are no variables,
 * so no expressions of its own are evaluated.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.BR;
import com.ai.writingassistant.superrobot.R;

public class FragmentRolePlayBindingImpl extends FragmentRolePlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the first item layout holding the include, slot 2 is the
        // guide binding, and slots 3 to 26 are the ids mapped below, for 27 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"layout_role_play_guide"},
            new int[] {2},
            new int[] {com.ai.writingassistant.superrobot.R.layout.layout_role_play_guide});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.second_item_layout, 3);
        sViewsWithIds.put(R.id.left_layout, 4);
        sViewsWithIds.put(R.id.first_image, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.header_layout, 7);
        sViewsWithIds.put(R.id.top_crop_image, 8);
        // blurView is filled from background_blur_view and bottomLayout from footer_layout, so
        // field names do not always match id names.
        sViewsWithIds.put(R.id.background_blur_view, 9);
        sViewsWithIds.put(R.id.fourth_item_layout, 10);
        sViewsWithIds.put(R.id.sixth_item_layout, 11);
        sViewsWithIds.put(R.id.fifth_item_layout, 12);
        sViewsWithIds.put(R.id.plus_title_view, 13);
        sViewsWithIds.put(R.id.first_animation, 14);
        sViewsWithIds.put(R.id.right_layout, 15);
        sViewsWithIds.put(R.id.first_avatar, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.third_image, 18);
        sViewsWithIds.put(R.id.second_animation, 19);
        sViewsWithIds.put(R.id.footer_layout, 20);
        sViewsWithIds.put(R.id.second_avatar, 21);
        sViewsWithIds.put(R.id.third_item_layout, 22);
        sViewsWithIds.put(R.id.tab_indicator, 23);
        sViewsWithIds.put(R.id.second_image, 24);
        sViewsWithIds.put(R.id.view_pager, 25);
        sViewsWithIds.put(R.id.seventh_item_layout, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentRolePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public FragmentRolePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the guide binding. Slot indices must match
        // the id map: for example, slot 20 is footer_layout and is passed as bottomLayout, and
        // slot 1 is passed as firstItemLayout.
        super(bindingComponent, root, 1
            , (com.ai.writingassistant.superrobot.widget.blurview.RealtimeBlurView) bindings[9]
            , (com.ai.writingassistant.superrobot.widget.TopCropImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (org.libpag.PAGView) bindings[14]
            , (org.libpag.PAGView) bindings[19]
            , (com.ai.writingassistant.superrobot.widget.PlusTitleLinearView) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.ai.writingassistant.superrobot.databinding.LayoutRolePlayGuideBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[26]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (com.ai.writingassistant.superrobot.widget.NoScrollViewPager) bindings[25]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Comes after super, because that is where guideBinding is stored.
        setContainedBinding(this.guideBinding);
        // firstItemLayout has no id entry and was matched by its binding tag, so that tag is
        // cleared like the root's.
        this.firstItemLayout.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll dereferences guideBinding, so every field must already
        // be set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the guide binding's pending work within this pass, after this
        // binding has cleared its own flags.
        executeBindingsOn(guideBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set here; the guide binding is invalidated next so
                // that it is rebound on the same request.
                mDirtyFlags = 0x2L;
        }
        guideBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guideBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is answered with true, the value is dropped, and
        // nothing is passed to the guide binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        guideBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the guide binding, is handled; any other local field returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView01((com.ai.writingassistant.superrobot.databinding.LayoutRolePlayGuideBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMboundView01(LayoutRolePlayGuideBinding MboundView01, int fieldId) {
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

    // dirty flag: bit 0 marks a change in the included guide layout, bit 1 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
