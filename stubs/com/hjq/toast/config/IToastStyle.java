// Stand-in for the Toaster library (com.hjq.toast, not served here): the view a toast shows.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {

    /** The returned view holds a TextView with id android.R.id.message for the text. */
    V createView(Context context);
}
