/*
 * Gives callers final references to the invite-code input field, a close image and the cancel and
 * confirm texts. The subclass constructor fills them once, and no binding writes to these views.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the invite-code input pop-up.
 */
public abstract class PopEditInviteCodeBinding extends ViewDataBinding {
    @NonNull
    public final EditText inviteCodeEdit;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvCancelConfirmSurePop;
    @NonNull
    public final TextView tvSureConfirmSurePop;

    /**
     * The two TextViews share a type, so swapping their parameters would compile yet wire cancel
     * and confirm the wrong way round.
     */
    public PopEditInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inviteCodeEdit, ImageView ivClose, TextView tvCancelConfirmSurePop, TextView tvSureConfirmSurePop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteCodeEdit = inviteCodeEdit;
        this.ivClose = ivClose;
        this.tvCancelConfirmSurePop = tvCancelConfirmSurePop;
        this.tvSureConfirmSurePop = tvSureConfirmSurePop;
    }
}
