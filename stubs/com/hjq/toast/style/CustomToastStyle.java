// Stand-in for the Toaster library (com.hjq.toast, not served here): a toast view inflated from a layout.
package com.hjq.toast.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.toast.config.IToastStyle;

public class CustomToastStyle implements IToastStyle<View> {

    private final int mLayoutId;

    public CustomToastStyle(int id) {
        mLayoutId = id;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(mLayoutId, null);
    }
}
