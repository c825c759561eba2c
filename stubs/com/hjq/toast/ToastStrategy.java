// Stand-in for the Toaster library (com.hjq.toast, not served here): shows toasts on the main thread, queued or replacing the current one.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStrategy;

public class ToastStrategy implements IToastStrategy {

    /** The new toast replaces the one showing. */
    public static final int SHOW_STRATEGY_TYPE_IMMEDIATELY = 0;
    /** The new toast waits until the one showing is gone. */
    public static final int SHOW_STRATEGY_TYPE_QUEUE = 1;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Shared by all strategies, so a replacing toast also replaces one shown by another. */
    private static Toast sLastToast;

    private final int mShowStrategyType;
    private Application mApplication;

    public ToastStrategy(int type) {
        mShowStrategyType = type;
    }

    @Override
    public void registerStrategy(Application application) {
        mApplication = application;
    }

    @Override
    public void showToast(ToastParams params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(params);
        } else {
            HANDLER.post(() -> show(params));
        }
    }

    private void show(ToastParams params) {
        View view = params.style.createView(mApplication);
        TextView message = view.findViewById(android.R.id.message);
        message.setText(params.text);
        if (mShowStrategyType == SHOW_STRATEGY_TYPE_IMMEDIATELY && sLastToast != null) {
            sLastToast.cancel();
        }
        Toast toast = new Toast(mApplication);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
        sLastToast = toast;
    }
}
