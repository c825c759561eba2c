/*
 * An anonymous object can extend this class and override one callback instead of implementing all
 * three TextWatcher methods.
 */
package com.selvenor.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * 空实现的 TextWatcher，子类只重写需要的方法
 */
open class DefaultTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
