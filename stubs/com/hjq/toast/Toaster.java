// Stand-in for the Toaster library (com.hjq.toast, not served here): shows a custom-layout toast through the strategy given to init.
package com.hjq.toast;

import android.app.Application;

import com.hjq.toast.config.IToastStrategy;

public final class Toaster {

    private static IToastStrategy sStrategy;

    private Toaster() {
    }

    public static void init(Application application, IToastStrategy strategy) {
        sStrategy = strategy;
        strategy.registerStrategy(application);
    }

    public static void show(ToastParams params) {
        if (sStrategy == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        sStrategy.showToast(params);
    }
}
