/*
 * Holds final references to a picture chooser's cancel text and its three option cards. The
 * subclass finds the views, and the constructor stores them once, after the base binding is set
 * up. The cards are typed as plain View, so callers attach click handling through View methods.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the chooser of a character's picture (camera, album, app gallery).
 */
public abstract class DialogChoiceRolePicBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final View cardCamera;
    @NonNull
    public final View cardAlbum;
    @NonNull
    public final View cardHistory;

    public DialogChoiceRolePicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel, View cardCamera, View cardAlbum, View cardHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.cardCamera = cardCamera;
        this.cardAlbum = cardAlbum;
        this.cardHistory = cardHistory;
    }
}
