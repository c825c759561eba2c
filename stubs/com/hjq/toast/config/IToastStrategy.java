// Stand-in for the Toaster library (com.hjq.toast, not served here): how toasts are shown.
package com.hjq.toast.config;

import android.app.Application;

import com.hjq.toast.ToastParams;

public interface IToastStrategy {

    void registerStrategy(Application application);

    void showToast(ToastParams params);
}
