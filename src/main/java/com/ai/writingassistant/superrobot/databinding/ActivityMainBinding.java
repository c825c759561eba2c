/*
 * Holds the two views of the main layout: flContainer, a FrameLayout, and the Material
 * BottomNavigationView. ActivityMainBindingImpl supplies both to the constructor.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the home's tab container and its bottom navigation.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * flContainer must come first and bottomNavigation second, matching slots 1 and 2 of the
     * subclass's array.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer, BottomNavigationView bottomNavigation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.bottomNavigation = bottomNavigation;
    }
}
