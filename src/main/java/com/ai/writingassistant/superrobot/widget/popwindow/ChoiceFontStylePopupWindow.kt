/*
 * Shows a bottom sheet listing 21 bundled font files so the user can pick one, with the font
 * passed in as selectedFont marked as the current choice. onCreate binds the layout, builds a
 * fixed list and hands it to a SelectFontStyleAdapter. A tap updates the adapter's selection,
 * reports the choice to both listeners and closes the sheet. Cancel closes the sheet without
 * calling either listener.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.SelectFontStyleAdapter
import com.ai.writingassistant.superrobot.databinding.PopChoiceFontStyleBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener

@SuppressLint("ViewConstructor")
class ChoiceFontStylePopupWindow(
    context: Context,
    val selectedFont: String = "",
    val onInputConfirmListener: OnInputConfirmListener,
    val onSelectListenerKey: OnSelectListener
) :
    BottomPopupView(context) {

    /**
     * The binding is kept as a field after onCreate; it stays null before that, or if binding
     * fails.
     */
    private var dataBinding: PopChoiceFontStyleBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_choice_font_style
    }

    /**
     * Caps the sheet at two thirds of the screen height. For example, 1800 gives 1200.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.6666667f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.apply {
            val list = ArrayList<SimpleInfo>()
            list.add(SimpleInfo("baloo.ttf", "Baloo", 0))
            list.add(SimpleInfo("pacifico.ttf", "Pacifico", 0))
            list.add(SimpleInfo("lobster.ttf", "Lobster", 0))
            list.add(SimpleInfo("damion.ttf", "Damion", 0))
            list.add(SimpleInfo("Yesteryear.ttf", "Yesteryear", 0))
            list.add(SimpleInfo("greatvibes.ttf", "Great Vibes", 0))
            list.add(SimpleInfo("carterone.ttf", "Carter One", 0))
            list.add(SimpleInfo("aclonica.ttf", "Aclonica", 0))
            list.add(SimpleInfo("buttersans.otf", "Butter Sans", 0))
            list.add(SimpleInfo("OleoScript.ttf", "Oleo Script", 0))
            list.add(SimpleInfo("lemon.ttf", "Lemon", 0))
            list.add(SimpleInfo("modak.ttf", "Modak", 0))
            list.add(SimpleInfo("jua.ttf", "Jua", 0))
            list.add(SimpleInfo("dob.ttf", "Dob", 0))
            list.add(SimpleInfo("fascinate.ttf", "Fascinate", 0))
            list.add(SimpleInfo("PirataOne.ttf", "Pirata One", 0))
            list.add(SimpleInfo("chomsky.otf", "Chomsky", 0))
            list.add(SimpleInfo("blackopsone.ttf", "Black Ops One", 0))
            list.add(SimpleInfo("monoton.ttf", "Monoton", 0))
            list.add(SimpleInfo("Righteous.ttf", "Righteous", 0))
            list.add(SimpleInfo("limelight.ttf", "Limelight", 0))

            val adapter = SelectFontStyleAdapter()
            rvBody.layoutManager = LinearLayoutManager(context)
            rvBody.removeAllAnimation()
            // Stable ids must be requested before the adapter is set on the RecyclerView, because
            // RecyclerView rejects this change once the adapter has registered observers.
            adapter.setHasStableIds(true)
            rvBody.adapter = adapter
            // The selection is set before setNewInstance so the first bind already reflects the
            // incoming font.
            adapter.selectedFontValue = selectedFont
            adapter.setNewInstance(list)
            adapter.setOnItemClickListener { _, _, position ->
                adapter.selectedFontValue = list[position].value.toString()
                // Every row is rebound so the previously selected row redraws along with the new
                // one; with 21 entries this covers positions 0 to 20.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                // onInputConfirmListener receives the entry's value first, then
                // onSelectListenerKey receives the position and key, and the sheet closes only
                // after both calls.
                onInputConfirmListener.onConfirm(adapter.selectedFontValue)
                onSelectListenerKey.onSelect(position, list[position].key)
                dismiss()
            }

            tvCancel.throttleClicks {
                dismiss()
            }
        }

    }

}
