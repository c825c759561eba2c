package com.ai.writingassistant.superrobot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.youth.banner.Banner;

/**
 * Holds the views of the home banners tab: the running events (with their countdown) and the other banners.
 */
public abstract class FragmentHomeBannerBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerNow;
    @NonNull
    public final Banner bannerHead;

    public FragmentHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner bannerNow, Banner bannerHead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerNow = bannerNow;
        this.bannerHead = bannerHead;
    }
}
