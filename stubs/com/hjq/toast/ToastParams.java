// Stand-in for the Toaster library (com.hjq.toast, not served here): what one toast shows.
package com.hjq.toast;

import com.hjq.toast.config.IToastStyle;

public class ToastParams {

    public CharSequence text;

    public IToastStyle<?> style;
}
