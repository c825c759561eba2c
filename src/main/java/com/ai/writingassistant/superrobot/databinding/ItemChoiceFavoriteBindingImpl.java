/*
 * Binds a FavoriteInfo to a row made of a linear layout, a text label and an avatar. setFavorite,
 * or setVariable with the matching id, stores the value, marks bit 0x1 dirty and requests a
 * rebind. executeBindings then clears the flags and copies the favorite's name into the label. The
 * avatar is only located here and is never written.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.R;

public class ItemChoiceFavoriteBindingImpl extends ItemChoiceFavoriteBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar is mapped by id, into slot 2; the constructor reads slots 0 and 1 for
        // the root and the label.
        sViewsWithIds.put(R.id.avatar, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemChoiceFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers slots 0 to 2: the root layout, the name label and the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemChoiceFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ai.writingassistant.superrobot.widget.RoundImage) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFavorite(@Nullable com.ai.writingassistant.superrobot.model.main.FavoriteInfo favorite) {
        this.mFavorite = favorite;
        synchronized(this) {
            // Marks the value as changed before requestRebind, so the scheduled executeBindings
            // finds work pending.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the folder name
        this.mboundView1.setText(mFavorite != null ? mFavorite.getName() : null);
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
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        if (com.ai.writingassistant.superrobot.BR.favorite == variableId) {
            setFavorite((com.ai.writingassistant.superrobot.model.main.FavoriteInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
