// Stand-in for XPopup (com.lxj.xpopup, not served here): a full-screen viewer paging through images, opened at the tapped one; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages are plain ImageViews here, with no pinch zoom, no drag to close and no opening or closing
 * animation from srcView, unlike XPopup's ImageViewerPopupView, which has all three.
 */
public class ImageViewerPopupView extends BasePopupView {
    protected final List<Object> urls = new ArrayList<>();
    protected ImageView srcView;
    protected int position;
    protected boolean isInfinite;
    protected boolean isShowIndicator = true;
    protected boolean isShowPlaceholder = true;
    protected boolean isShowSaveButton = true;
    protected ViewPager pager;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    /** The image tapped to open the viewer, and its index in the list. */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean infinite) {
        isInfinite = infinite;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        isShowIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        isShowPlaceholder = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        isShowSaveButton = show;
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams getContentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initPopupContent() {
        Context context = getContext();
        contentBox.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        contentBox.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        if (isShowIndicator && urls.size() > 1) contentBox.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (isShowSaveButton) {
            TextView save = new TextView(context);
            save.setText("Save");
            save.setTextColor(Color.WHITE);
            save.setPadding(32, 32, 32, 32);
            save.setOnClickListener(v -> saveCurrent());
            contentBox.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return isInfinite && urls.size() > 1 ? urls.size() * 1000 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                loadImage(page % urls.size(), image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                indicator.setText((page % urls.size() + 1) + "/" + urls.size());
            }
        });
        int start = isInfinite && urls.size() > 1 ? urls.size() * 500 + position : position;
        pager.setCurrentItem(start, false);
        if (!urls.isEmpty()) indicator.setText((position % urls.size() + 1) + "/" + urls.size());
    }

    /** Paths, URLs, URIs, files and resource ids are loaded; any other item shows the tapped image at its index. */
    private void loadImage(int index, ImageView image) {
        // Glide is called directly here, unlike XPopup's viewer, which hands each item to the
        // XPopupImageLoader set on it.
        Object item = urls.get(index);
        Drawable source = srcView != null && index == position ? srcView.getDrawable() : null;
        if (item instanceof String || item instanceof Uri || item instanceof File || item instanceof Integer) {
            Glide.with(image).load(item).placeholder(isShowPlaceholder ? source : null).into(image);
        } else {
            image.setImageDrawable(source);
        }
    }

    private void saveCurrent() {
        // This saves the bitmap already on screen as JPEG with no storage permission request,
        // unlike XPopup's viewer, which asks for that permission before saving.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) page = child;
        }
        if (page instanceof ImageView && ((ImageView) page).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap();
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
        }
    }
}
