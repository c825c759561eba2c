/*
 * Holds final references to the views of a layout with image and avatar views, two PAG animations,
 * a blur view, a MagicIndicator, a NoScrollViewPager, seven item layouts and the binding of an
 * included guide layout. Each view is passed to the constructor once and stored under a
 * descriptive field, and fourteen of them are stored again under a second name. Both names refer
 * to the same object, so state set through one is seen through the other.
 */
package com.ai.writingassistant.superrobot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ai.writingassistant.superrobot.widget.NoScrollViewPager;
import com.ai.writingassistant.superrobot.widget.TopCropImageView;

public abstract class FragmentRolePlayBinding extends ViewDataBinding {
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.blurview.RealtimeBlurView blurView;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final org.libpag.PAGView secondAnimation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final RelativeLayout seventhItemLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout firstItemLayout;
    @NonNull
    public final RelativeLayout secondItemLayout;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator tabIndicator;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstAvatar;
    @NonNull
    public final RelativeLayout fifthItemLayout;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TopCropImageView topCropImage;
    @NonNull
    public final RelativeLayout fourthItemLayout;
    @NonNull
    public final NoScrollViewPager viewPager;
    @NonNull
    public final org.libpag.PAGView firstAnimation;
    @NonNull
    public final com.ai.writingassistant.superrobot.widget.PlusTitleLinearView plusTitleView;
    @NonNull
    public final RelativeLayout sixthItemLayout;
    @NonNull
    public final TextView subtitleText;
    /**
     * The generated subclass fills this from the view with the footer_layout id.
     */
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondAvatar;
    /**
     * This is a binding object rather than a view; the views of the included guide layout are
     * reached through it.
     */
    @NonNull
    public final LayoutRolePlayGuideBinding guideBinding;
    @NonNull
    public final RelativeLayout thirdItemLayout;

    /** The names RolePlayFragment uses for the views above. */
    @NonNull
    public final android.widget.ImageView ivLvTitle;
    /**
     * Same object as secondAvatar.
     */
    @NonNull
    public final android.widget.ImageView ivPlusTop;
    /**
     * Same object as leftLayout.
     */
    @NonNull
    public final LinearLayout llBody;
    /**
     * Same object as firstAnimation.
     */
    @NonNull
    public final org.libpag.PAGView pagGrowthUpBgView;
    /**
     * Same object as secondAnimation.
     */
    @NonNull
    public final org.libpag.PAGView pagTitleGrowthView;
    /**
     * Same object as bottomLayout.
     */
    @NonNull
    public final RelativeLayout rlChartSet;
    /**
     * Same object as firstItemLayout, which in the generated subclass is the layout that holds the
     * included guide.
     */
    @NonNull
    public final RelativeLayout rlGuideRoot;
    /**
     * Same object as secondItemLayout.
     */
    @NonNull
    public final RelativeLayout rlLoading;
    /**
     * Same object as thirdItemLayout.
     */
    @NonNull
    public final RelativeLayout rlOldChart;
    /**
     * Same object as fourthItemLayout.
     */
    @NonNull
    public final RelativeLayout rlSetting;
    /**
     * Same object as fifthItemLayout.
     */
    @NonNull
    public final RelativeLayout rlTitleCoin;
    /**
     * Same object as sixthItemLayout.
     */
    @NonNull
    public final RelativeLayout rlTitleCoinRoot;
    /**
     * Same object as seventhItemLayout.
     */
    @NonNull
    public final RelativeLayout rlTopC;
    /**
     * Same binding object as guideBinding, not a view.
     */
    @NonNull
    public final LayoutRolePlayGuideBinding rlGuideBody;

    /**
     * Takes twenty-six arguments in a fixed order that the generated subclass must match. Several
     * neighbouring arguments share a type, such as the seven RelativeLayout item arguments, so a
     * swapped pair compiles and silently binds the wrong view.
     */
    public FragmentRolePlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ai.writingassistant.superrobot.widget.blurview.RealtimeBlurView blurView, TopCropImageView topCropImage, ImageView firstImage, androidx.appcompat.widget.AppCompatImageView firstAvatar, ImageView secondImage, ImageView thirdImage, androidx.appcompat.widget.AppCompatImageView secondAvatar, RelativeLayout headerLayout, LinearLayout leftLayout, LinearLayout rightLayout, org.libpag.PAGView firstAnimation, org.libpag.PAGView secondAnimation, com.ai.writingassistant.superrobot.widget.PlusTitleLinearView plusTitleView, RelativeLayout bottomLayout, LayoutRolePlayGuideBinding guideBinding, RelativeLayout firstItemLayout, RelativeLayout secondItemLayout, RelativeLayout thirdItemLayout, RelativeLayout fourthItemLayout, RelativeLayout fifthItemLayout, RelativeLayout sixthItemLayout, RelativeLayout seventhItemLayout, net.lucode.hackware.magicindicator.MagicIndicator tabIndicator, androidx.appcompat.widget.AppCompatTextView titleText, TextView subtitleText, NoScrollViewPager viewPager
    ) {
        // Every field is final, so these assignments are the only place any of them is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.topCropImage = topCropImage;
        this.firstImage = firstImage;
        this.firstAvatar = firstAvatar;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.secondAvatar = secondAvatar;
        this.headerLayout = headerLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.plusTitleView = plusTitleView;
        this.bottomLayout = bottomLayout;
        this.guideBinding = guideBinding;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.fifthItemLayout = fifthItemLayout;
        this.sixthItemLayout = sixthItemLayout;
        this.seventhItemLayout = seventhItemLayout;
        this.tabIndicator = tabIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
        // From here on, each alias gets the same argument as a field above. ivLvTitle is declared
        // as ImageView but holds the AppCompatImageView passed as firstAvatar.
        this.ivLvTitle = firstAvatar;
        this.ivPlusTop = secondAvatar;
        this.llBody = leftLayout;
        this.pagGrowthUpBgView = firstAnimation;
        this.pagTitleGrowthView = secondAnimation;
        this.rlChartSet = bottomLayout;
        this.rlGuideRoot = firstItemLayout;
        this.rlLoading = secondItemLayout;
        this.rlOldChart = thirdItemLayout;
        this.rlSetting = fourthItemLayout;
        this.rlTitleCoin = fifthItemLayout;
        this.rlTitleCoinRoot = sixthItemLayout;
        this.rlTopC = seventhItemLayout;
        this.rlGuideBody = guideBinding;
    }
}
