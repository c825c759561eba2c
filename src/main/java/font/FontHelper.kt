/*
 * Sets an asset font on a view and on every TextView beneath it. Each Typeface is cached by asset
 * path in a singleton, so each file is loaded once.
 */
package font

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * 给弹窗里的所有文字设置 assets 中的字体（字体按文件名缓存）
 */
class FontHelper private constructor() {

    private val typefaces = HashMap<String, Typeface>()

    fun applyFont(root: View, assetFont: String) {
        val typeface = typefaces.getOrPut(assetFont) { Typeface.createFromAsset(root.context.assets, assetFont) }
        apply(root, typeface)
    }

    fun setFont(root: View, assetFont: String) = applyFont(root, assetFont)

    private fun apply(view: View, typeface: Typeface) {
        // Keeps the view's bold or italic style, and a view with no typeface gets NORMAL.
        if (view is TextView) view.setTypeface(typeface, view.typeface?.style ?: Typeface.NORMAL)
        // Recurses depth first through the whole subtree.
        if (view is ViewGroup) for (i in 0 until view.childCount) apply(view.getChildAt(i), typeface)
    }

    companion object {
        private val instance = FontHelper()

        @JvmStatic
        fun getInstance(): FontHelper = instance
    }
}
